/*
 * Lets the user browse device storage and pick files, with every option read from a ParamEntity in
 * the "param" extra. onCreate lists the start directory through FileUtils.getFileList and shows it
 * with a PathAdapter. Taps, the back text, the select-all menu item and the add button then share
 * currentPath, currentFiles, selectedPaths and allSelected. Picking ends in returnResult, which
 * sends back the chosen absolute paths and the shown directory. onCreate must call setTheme before
 * super.onCreate and findViews before anything touches the views. While the screen is visible, the
 * shared FlightLinkManager is switched between startListening and startSending on resume and
 * pause.
 */
package com.hy.syma.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hy.f11_mini.R;
import com.hy.syma.controller.FlightLinkManager;
import com.leon.lfilepickerlibrary.adapter.PathAdapter;
import com.leon.lfilepickerlibrary.filter.LFileFilter;
import com.leon.lfilepickerlibrary.model.ParamEntity;
import com.leon.lfilepickerlibrary.utils.FileUtils;
import com.leon.lfilepickerlibrary.utils.StringUtils;
import com.leon.lfilepickerlibrary.widget.EmptyRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyLFilePickerActivity extends BaseActivity {
    /**
     * Absolute paths chosen so far, returned as "paths". Entries stay when the user enters a
     * subdirectory. Going up or using the menu's cancel clears all of them.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private EmptyRecyclerView recyclerView;
    /**
     * Click positions from the adapter index into this list. It must therefore be replaced
     * together with fileAdapter.setmListData, as openDirectory and the back handler do.
     */
    private List<File> currentFiles;
    private TextView pathTextView;
    private TextView backTextView;
    private Button addButton;
    private View emptyView;
    /**
     * Tracks the select-all menu toggle. Any directory change resets it to false.
     */
    private boolean allSelected = false;
    private Menu optionsMenu;
    private PathAdapter fileAdapter;
    private String currentPath;
    private Toolbar toolbar;

    private ParamEntity pickerConfig;

    private LFileFilter fileFilter;

    private FlightLinkManager recordManager;

    private boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * i must be a position in the current list. The path is read before currentFiles is replaced
     * by the listing of that directory. Each reload uses the same filter and size limits from
     * pickerConfig.
     */
    private void openDirectory(int i) {
        currentPath = currentFiles.get(i).getAbsolutePath();
        showPath(currentPath);

        currentFiles = FileUtils.getFileList(currentPath, fileFilter, pickerConfig.isGreater(), pickerConfig.getFileSize());
        fileAdapter.setmListData(currentFiles);
        fileAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    private void returnResult() {
        // With pickerConfig.isChooseMode() true and getMaxNum() above zero, a result over the limit is refused and
        // the activity stays open. For example, with a limit of 3, four selections show
        // lfile_OutSize. A getMaxNum() of zero or less never blocks.
        if (pickerConfig.isChooseMode() && pickerConfig.getMaxNum() > 0 && selectedPaths.size() > pickerConfig.getMaxNum()) {
            Toast.makeText(MyLFilePickerActivity.this, R.string.lfile_OutSize, Toast.LENGTH_SHORT).show();
            return;
        }
        // "path" is the text shown in pathTextView, trimmed, which is the directory being
        // displayed when the result is sent.
        Intent data = new Intent();
        data.putStringArrayListExtra("paths", selectedPaths);
        data.putExtra("path", pathTextView.getText().toString().trim());
        setResult(RESULT_OK, data);
        finish();
    }

    private void setListeners() {
        backTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getParent returns null at the file system root, so the back text does nothing
                // there.
                File currentFile = new File(currentPath);
                String parentPath;
                parentPath = currentFile.getParent();
                if (parentPath == null) {
                    return;
                }
                currentPath = parentPath;
                currentFiles = FileUtils.getFileList(currentPath, fileFilter, pickerConfig.isGreater(), pickerConfig.getFileSize());
                fileAdapter.setmListData(currentFiles);
                // The adapter's selection marks, the toggle flag and the menu title are reset
                // before the new listing is shown.
                fileAdapter.updateAllSelelcted(false);
                allSelected = false;
                updateSelectAllTitle();
                addButton.setText(getString(R.string.lfile_Selected));
                recyclerView.scrollToPosition(0);
                showPath(currentPath);

                // Going up drops every selection, including ones made in other directories. The
                // button label is then reset from pickerConfig.getAddText() when set.
                selectedPaths.clear();
                if (pickerConfig.getAddText() != null) {
                    addButton.setText(pickerConfig.getAddText());
                } else {
                    addButton.setText(R.string.lfile_Selected);
                }
            }
        });

        fileAdapter.setOnItemClickListener(new PathAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                // With pickerConfig.isMutilyMode() true, a file tap toggles its path in or out of the list.
                // Otherwise a file tap ends picking at once when isChooseMode() is true.
                if (pickerConfig.isMutilyMode()) {
                    // A directory tap resets the select-all state and the label to lfile_Selected
                    // with no count, but earlier entries in selectedPaths are kept.
                    if (currentFiles.get(position).isDirectory()) {
                        openDirectory(position);

                        fileAdapter.updateAllSelelcted(false);
                        allSelected = false;
                        updateSelectAllTitle();
                        addButton.setText(getString(R.string.lfile_Selected));
                        return;
                    } else {
                        // Paths are matched by string equality. Tapping the same file twice
                        // removes it again, leaving the count where it started.
                        if (selectedPaths.contains(currentFiles.get(position).getAbsolutePath())) {
                            selectedPaths.remove(currentFiles.get(position).getAbsolutePath());
                        } else {
                            selectedPaths.add(currentFiles.get(position).getAbsolutePath());
                        }
                        // 更新 check 按钮状态及已选择数量
                        if (pickerConfig.getAddText() != null) {
                            // For example, with getAddText() of "Add" and two chosen paths, the
                            // label reads "Add( 2 )".
                            addButton.setText(pickerConfig.getAddText() + "( " + selectedPaths.size() + " )");
                        } else {
                            addButton.setText(getString(R.string.lfile_Selected) + "( " + selectedPaths.size() + " )");
                        }
                        // 当前选中文件个数与最大允许选择数量进行比对（如果最大数量大于 0 则判断）
                        if (pickerConfig.getMaxNum() > 0 && selectedPaths.size() > pickerConfig.getMaxNum()) {
                            // This only warns; the extra path stays in the list. returnResult then
                            // refuses to finish until the count is back within getMaxNum().
                            Toast.makeText(MyLFilePickerActivity.this, R.string.lfile_OutSize, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (currentFiles.get(position).isDirectory()) {
                        openDirectory(position);
                        return;
                    } else {
                        if (pickerConfig.isChooseMode()) {
                            // The tapped path is added and returnResult is called. Normally that
                            // closes the picker with just this file.
                            selectedPaths.add(currentFiles.get(position).getAbsolutePath());
                            returnResult();
                        } else {
                            // Here file taps only show a hint. The result comes from the add
                            // button, which updateButtons shows with the OK label in this mode.
                            Toast.makeText(MyLFilePickerActivity.this, R.string.lfile_ChooseTip, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list is refused only when isChooseMode() is true. Otherwise an empty "paths"
                // result is returned.
                if (pickerConfig.isChooseMode() && selectedPaths.size() < 1) {
                    // A custom getNotFoundFiles() text is used when it is set; an empty or null
                    // value falls back to lfile_NotFoundBooks.
                    String notFoundBooks = pickerConfig.getNotFoundFiles();
                    if (TextUtils.isEmpty(notFoundBooks)) {
                        Toast.makeText(MyLFilePickerActivity.this, R.string.lfile_NotFoundBooks, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MyLFilePickerActivity.this, notFoundBooks, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    returnResult();
                }
            }
        });
    }

    private void setupToolbar() {
        if (pickerConfig.getTitle() != null) {
            toolbar.setTitle(pickerConfig.getTitle());
        }
        // A style of 0 keeps the toolbar's default title appearance.
        if (pickerConfig.getTitleStyle() != 0) {
            toolbar.setTitleTextAppearance(this, pickerConfig.getTitleStyle());
        }

        // The string must be one Color.parseColor accepts, such as "#FF0000"; anything else throws
        // IllegalArgumentException. The same holds for getBackgroundColor() below.
        if (pickerConfig.getTitleColor() != null) {
            toolbar.setTitleTextColor(Color.parseColor(pickerConfig.getTitleColor()));
        }

        if (pickerConfig.getBackgroundColor() != null) {
            toolbar.setBackgroundColor(Color.parseColor(pickerConfig.getBackgroundColor()));
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() is called without setResult, so the caller receives RESULT_CANCELED.
                finish();
            }
        });
    }

    private void findViews() {
        recyclerView = (EmptyRecyclerView) findViewById(R.id.recylerview);
        pathTextView = (TextView) findViewById(R.id.tv_path);
        backTextView = (TextView) findViewById(R.id.tv_back);
        addButton = (Button) findViewById(R.id.btn_addbook);
        emptyView = findViewById(R.id.empty_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (pickerConfig.getAddText() != null) {
            addButton.setText(pickerConfig.getAddText());
        }
    }

    private void showPath(String path) {
        pathTextView.setText(path);

    }

    /**
     * The second check wins. With isChooseMode() false the button is shown with the OK label even when isMutilyMode() is
     * false.
     */
    private void updateButtons() {
        if (!pickerConfig.isMutilyMode()) {
            addButton.setVisibility(View.GONE);
        }
        if (!pickerConfig.isChooseMode()) {
            addButton.setVisibility(View.VISIBLE);
            addButton.setText(getString(R.string.lfile_OK));
            // Turning off multi mode in the shared config makes later checks see single mode. That
            // covers the tap handler, updateMenuItems and the PathAdapter built in onCreate.
            pickerConfig.setMutilyMode(false);
        }
    }

    private void updateMenuItems(Menu menu) {
        // Reads optionsMenu, so onCreateOptionsMenu must assign it before this call. The
        // select-all item is shown only in multi mode.
        optionsMenu.findItem(R.id.action_selecteall_cancel).setVisible(pickerConfig.isMutilyMode());
    }

    public void updateSelectAllTitle() {
        if (allSelected) {
            // Needs optionsMenu from onCreateOptionsMenu and assumes the select-all item is at
            // index 0 of menu_main_toolbar.
            optionsMenu.getItem(0).setTitle(getString(R.string.lfile_Cancel));
        } else {
            optionsMenu.getItem(0).setTitle(getString(R.string.lfile_SelectAll));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //获取配置
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The "param" extra must be present. setTheme comes before super.onCreate so the theme
        // applies when the layout is inflated.
        pickerConfig = (ParamEntity) bundle.getSerializable("param");
        setTheme(pickerConfig.getTheme());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lfile_picker);

        recordManager = FlightLinkManager.getInstance();

        findViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupToolbar();
        updateButtons();

        // When storage is not mounted, onCreate returns before the list, the adapter and the
        // listeners are set up. fileAdapter then stays null, and onOptionsItemSelected tests for
        // that.
        if (!isExternalStorageMounted()) {
            Toast.makeText(MyLFilePickerActivity.this, R.string.lfile_NotFoundPath, Toast.LENGTH_SHORT).show();
            return;
        }

        currentPath = pickerConfig.getPath();
        // When StringUtils.isEmpty(currentPath) is true, browsing starts at the external storage root instead.
        if (StringUtils.isEmpty(currentPath)) {
            currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        pathTextView.setText(currentPath);
        fileFilter = new LFileFilter(pickerConfig.getFileTypes());
        currentFiles = FileUtils.getFileList(currentPath, fileFilter, pickerConfig.isGreater(), pickerConfig.getFileSize());
        // The adapter receives the same filter and size settings that FileUtils uses, plus
        // isMutilyMode() as updateButtons left it.
        fileAdapter = new PathAdapter(currentFiles, MyLFilePickerActivity.this, fileFilter, pickerConfig.isMutilyMode(),
                pickerConfig.isGreater(), pickerConfig.getFileSize());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fileAdapter.setmIconStyle(pickerConfig.getIconStyle());
        recyclerView.setAdapter(fileAdapter);
        recyclerView.setmEmptyView(emptyView);

        // Listeners are attached last because they use fileAdapter, which exists only from this
        // point.
        setListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_toolbar, menu);
        this.optionsMenu = menu;
        updateMenuItems(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_selecteall_cancel && fileAdapter != null) {
            // The adapter is told the new state before the flag flips, so the argument is the
            // state being switched to.
            fileAdapter.updateAllSelelcted(!allSelected);
            allSelected = !allSelected;
            // 选择全部时，将当前文件列表中尚未选中的文件加入已选项
            if (allSelected) {
                // Directories are skipped and paths already in the list are not added twice. The
                // label is rewritten on each pass, so it ends with the full count, including paths
                // kept from other directories. For example, three files with one already chosen
                // gives "( 3 )".
                for (File file : currentFiles) {
                    if (!file.isDirectory()) {
                        if (!selectedPaths.contains(file.getAbsolutePath())) {
                            selectedPaths.add(file.getAbsolutePath());
                        }
                    }
                    // 更新当前选择文件个数
                    if (pickerConfig.getAddText() != null) {
                        addButton.setText(pickerConfig.getAddText() + "( " + selectedPaths.size() + " )");
                    } else {
                        addButton.setText(getString(R.string.lfile_Selected) + "( " + selectedPaths.size() + " )");
                    }
                }
            } else {
                // Cancelling clears every selection, including those made in other directories.
                selectedPaths.clear();
                addButton.setText(getString(R.string.lfile_Selected));
            }
            updateSelectAllTitle();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the picker calls startSending on the shared manager, and onResume calls
        // startListening(null) when it is shown again.
        recordManager.startSending();
    }

    @Override
    protected void onResume() {
        super.onResume();
        recordManager.startListening(null);
    }
}
