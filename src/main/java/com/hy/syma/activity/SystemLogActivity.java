/*
 * Lists the files in the device storage's database directory, oldest first, and acts on a tapped
 * row in one of two modes. If started with the isSelectFile extra set to true, it returns the
 * chosen file's absolute path to the caller as a result and closes. Otherwise it opens
 * ShareActivity with that path under file_path. The same files list backs both the adapter and
 * onItemClick, so the positions the adapter reports index straight into it.
 */
package com.hy.syma.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.adapter.SystemLogAdapter;
import com.hy.syma.hyclient.ItemClickListener;
import com.hy.syma.util.DeviceStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 分享文件页面
 */

public class SystemLogActivity extends BaseActivity implements ItemClickListener {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SystemLogAdapter adapter;
    private List<File> files;
    /**
     * Read from the launching intent at the end of onCreate. It decides whether a tap returns a
     * result or opens sharing.
     */
    private boolean isSelectFile = false;

    private void setupRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    public List<File> loadFiles(String path) {
        // listFiles returns null when the path is not a readable directory. That case gives an
        // empty list rather than an exception.
        File[] fs = new File(path).listFiles();
        List<File> list = new ArrayList<>();
        if (fs != null) {
            list.addAll(Arrays.asList(fs));
        }
        // Sorting by ascending lastModified puts the oldest file first.
        Collections.sort(list, (o1, o2) -> Long.compare(o1.lastModified(), o2.lastModified()));

        // 不足的位置用空文件补齐
        while (list.size() <= 6) {
            list.add(new File(""));
        }

        return list;
    }


    @Override
    public void onItemClick(View view, int position) {
        if (isSelectFile) {
            Intent intent = new Intent();
            // The caller receives the path under the key path with RESULT_OK. finish() closes this
            // screen, and the return skips the share branch.
            intent.putExtra("path",files.get(position).getAbsolutePath());
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        Intent intent = new Intent(this, ShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("file_path", files.get(position).getAbsolutePath());
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file);
        ButterKnife.bind(this);
        // The files must be loaded before the adapter is built, because the adapter is given this
        // same list.
        files = loadFiles(DeviceStorage.getInstance(this).getDbDir());
        adapter = new SystemLogAdapter(files, this);
        adapter.setClickListener(this);
        setupRecyclerView();
        isSelectFile = getIntent().getBooleanExtra("isSelectFile",false);

    }


    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                onBackPressed();
                break;

            default:
                break;
        }
    }
}
