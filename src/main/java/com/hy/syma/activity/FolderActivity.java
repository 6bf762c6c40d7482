/*
 * Hosts a two-page media folder browser, with videos at pager index 0 and photos at index 1, and a
 * toolbar that switches between a normal bar, a multi-select delete bar and a create bar with
 * view-mode choices. Tab changes, bound clicks and FolderPagerAdapter callbacks all act on
 * folderPagerAdapter.getCurrentAdapter(). They set its select mode, view mode (1, 2 or 3) and
 * selection, refresh it, and set the title view from the size of the matching list. The iDownLoad
 * flag, fed by the adapter's edit-mode callback, makes back presses and all bound clicks return
 * early. The lifecycle hooks start listening on resume and sending on pause on the shared
 * FlightLinkManager instance.
 */
package com.hy.syma.activity;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hy.f11_mini.R;
import com.hy.syma.adapter.FolderPagerAdapter;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.fragment.GalleryDialogFragment;
import com.hy.syma.fragment.ProgressDialogFragment;

public class FolderActivity extends BaseActivity {
    private static final String TAG = FolderActivity.class.getSimpleName();

    /**
     * sDebug gates the delete-count debug log, and sResumeRefresh is read only in onResume, where
     * it gates a message to handler.
     */
    private static boolean sDebug = true;
    private static boolean sResumeRefresh = false;

    /**
     * True while tab 0 (video) is selected, and set only in onTabSelected. It picks the create
     * limit (10 for video, 3 for photo) and skips the view-mode resets on the video page.
     */
    private boolean videoMode = false;
    /**
     * Mirrors the adapter's onEditModeChanged flag. While it is true, onBackPressed and
     * onViewClicked return without doing anything.
     */
    private boolean iDownLoad = false;

    private FolderPagerAdapter folderPagerAdapter;
    /**
     * Shared FlightLinkManager instance, fetched in onCreate and driven only from onResume and
     * onPause.
     */
    private FlightLinkManager mPlayer;
    private ProgressDialogFragment progressDialog;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.photo_tv)
    TextView photoTv;

    @BindView(R.id.center_line)
    Guideline centerLine;
    @BindView(R.id.video_tv)
    TextView videoTv;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.select_tv)
    TextView selectTv;

    @BindView(R.id.create_tv)
    TextView createTv;

    @BindView(R.id.select_all_img)
    ImageView selectAllImg;
    @BindView(R.id.select_all_tv)
    TextView selectAllTv;

    @BindView(R.id.select_all_layout)
    ConstraintLayout selectAllLayout;

    @BindView(R.id.delete_img)
    ImageView deleteImg;

    @BindView(R.id.delete_tv)
    TextView deleteTv;

    @BindView(R.id.delete_layout)
    ConstraintLayout deleteLayout;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;

    @BindView(R.id.cancel_layout)
    ConstraintLayout cancelLayout;
    @BindView(R.id.cancel_img)
    ImageView cancelImg;

    @BindView(R.id.select_back_tv)
    TextView selectBackTv;

    @BindView(R.id.cancel_create_tv)
    TextView cancelCreateTv;
    @BindView(R.id.cancel_create_layout)
    ConstraintLayout cancelCreateLayout;

    @BindView(R.id.cancel_create_img)
    ImageView cancelCreateImg;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.create_num_tv)
    TextView createNumTv;
    @BindView(R.id.create_next_tv)
    TextView createNextTv;

    @BindView(R.id.p720_layout)
    ConstraintLayout p720Layout;

    @BindView(R.id.k2_tv)
    TextView k2Tv;

    @BindView(R.id.k2_layout)
    ConstraintLayout k2Layout;
    @BindView(R.id.k2_img)
    ImageView k2Img;

    @BindView(R.id.p720_tv)
    TextView p720Tv;

    @BindView(R.id.p720_img)
    ImageView p720Img;

    @BindView(R.id.create_back_tv)
    TextView createBackTv;

    /**
     * Passed to the FolderPagerAdapter constructor in onCreate, so these callbacks report on
     * whichever page adapter is current.
     */
    FolderPagerAdapter.FolderPagerCallback selectListener = new FolderPagerAdapter.FolderPagerCallback() {
        // Flips select mode on the current page. Entering shows the delete bar with a count of 0,
        // and leaving clears the selection and brings back the select and create buttons.
        @Override
        public void onPageChanged(int page) {
            // Toggle select mode unless the adapter is in create mode.
            if (!folderPagerAdapter.getCurrentAdapter().isSingleSelect()) {
                if (folderPagerAdapter.getCurrentAdapter().isSelectMode()) {
                    setSelectMode(false);
                } else {
                    setSelectMode(true);
                }
            }
        }

        @Override
        public void onSelectionChanged(boolean stateChanged, int selectCount) {
            if (!stateChanged) {
                if (folderPagerAdapter.getCurrentAdapter().isSingleSelect()) {
                    updateCreateCount(selectCount);
                } else {
                    updateSelectedCount(selectCount);
                    if (folderPagerAdapter.getCurrentAdapter().isAllSelected()) {
                        selectAllImg.setSelected(true);
                    } else {
                        selectAllImg.setSelected(false);
                    }
                }
            }
        }

        @Override
        public void onEditModeChanged(boolean stateChanged) {
            Log.i(TAG, "onChangeDownLoadStatus inDownLoad:" + stateChanged);
            iDownLoad = stateChanged;
        }
    };

    /**
     * Message 1 runs onBackPressed, so it still passes through the iDownLoad and select-mode
     * checks; any other code falls to default. onPause removes every pending message, so nothing
     * queued runs after the activity pauses.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    onBackPressed();
                    break;
                default:
                    break;
            }
        }
    };

/**
 * Switches the current page to view mode 1 only if it is not already there. It resets the create
 * count to 0, rebuilds the display list, clears the selection and refreshes. The title view is
 * hidden when the first list has entries, and t_12 moves to the p720 icon while t_15 goes to k2.
 */
private void  selectP720Mode(){
    if (folderPagerAdapter.getCurrentAdapter().getViewMode() != 1 ) {
        updateCreateCount(0);
        folderPagerAdapter.getCurrentAdapter().setViewMode(1);
        folderPagerAdapter.getCurrentAdapter().switchDisplayList();
        folderPagerAdapter.getCurrentAdapter().selectAll(false);

        folderPagerAdapter.getCurrentAdapter().notifyDataSetChanged();
        folderPagerAdapter.getTitleView().setVisibility(folderPagerAdapter.getCurrentAdapter().getFirstInfos().size() > 0 ?
                View.INVISIBLE :
                View.VISIBLE);
        p720Img.setImageResource(R.drawable.t_12);
        k2Img.setImageResource(R.drawable.t_15);

    }
}
    /**
     * Returns to the normal bar from either the delete or the create bar. On the photo page it
     * also resets to view mode 3 and rebuilds the list, and if the resulting display list is empty
     * it shows the title view with the empty-folder text.
     */
    private void  exitSelectMode(){
        setCreateButtonsVisibility(View.VISIBLE);
        // The create bar is hidden before the delete bar because each call sets thumbnail
        // visibility; the later delete-bar call leaves thumbnails off.
        setCreateBarVisibility(View.INVISIBLE);
        setDeleteBarVisibility(View.INVISIBLE);
        folderPagerAdapter.getCurrentAdapter().setThumbnailVisible(false);
        folderPagerAdapter.getCurrentAdapter().setSelectMode(false);
        if (!videoMode) {
            folderPagerAdapter.getCurrentAdapter().setViewMode(3);
            folderPagerAdapter.getCurrentAdapter().switchDisplayList();
        }
        folderPagerAdapter.getCurrentAdapter().selectAll(false);
        folderPagerAdapter.getCurrentAdapter().notifyDataSetChanged();
        if (folderPagerAdapter.getCurrentAdapter().getDisplayInfos().size() == 0) {
            TextView mTxtFail = folderPagerAdapter.getTitleView();
            mTxtFail.setVisibility(View.VISIBLE);
            mTxtFail.setText(R.string.there_is_nothing);
        }
    }


    /**
     * Fills createNumTv with the create_num_1 format and the count. That view is shared with the
     * create bar, which writes its own format into it.
     */
    private void updateSelectedCount(int selectedCount) {
        String output = String.format(getResources().getString(R.string.create_num_1), selectedCount);
        createNumTv.setText(output);
    }

    private void updateCreateCount(int selectedCount) {
        // Formats the count against the create limit, so 2 picked photos are formatted with 2 and
        // 3, and 2 videos with 2 and 10. The next label turns white at zero and fold_tx once
        // something is picked.
        String output = String.format(getResources().getString(R.string.create_num_2), selectedCount, videoMode?10:3);
        createNumTv.setText(output);
        if (selectedCount == 0) {
            createNextTv.setTextColor(getResources().getColor(R.color.white));
        } else {
            createNextTv.setTextColor(getResources().getColor(R.color.fold_tx));
        }
    }

    /**
     * The layouts follow the argument, but the four mode icons and labels inside them are set
     * INVISIBLE on every call. Thumbnails are turned on even when the bar is being hidden.
     */
    private void setCreateBarVisibility(int visibility) {
        selectBackTv.setVisibility(visibility);
        cancelCreateLayout.setVisibility(visibility);
        createNumTv.setVisibility(visibility);
        // When hidden, createNextTv uses GONE rather than INVISIBLE, so it gives up its layout
        // space.
        createNextTv.setVisibility(visibility == View.VISIBLE ?
                View.VISIBLE :
                View.GONE);
        p720Layout.setVisibility(visibility);
        k2Layout.setVisibility(visibility);
        p720Img.setVisibility(View.INVISIBLE);
        p720Tv.setVisibility(View.INVISIBLE);
        k2Img.setVisibility(View.INVISIBLE);
        k2Tv.setVisibility(View.INVISIBLE);
        // The null check covers a pager that has no current page adapter yet.
        if (folderPagerAdapter.getCurrentAdapter()!= null) {
            folderPagerAdapter.getCurrentAdapter().setThumbnailVisible(true);
        }
    }

    /**
     * Also resets the select-all icon and turns thumbnails off. Because createNumTv is shared,
     * hiding either bar hides the count.
     */
    private void setDeleteBarVisibility(int visibility) {
        deleteLayout.setVisibility(visibility);
        cancelLayout.setVisibility(visibility);
        createBackTv.setVisibility(visibility);
        createNumTv.setVisibility(visibility);
        selectAllImg.setSelected(false);
        if (folderPagerAdapter.getCurrentAdapter()!= null) {
            folderPagerAdapter.getCurrentAdapter().setThumbnailVisible(false);
        }
    }

    private void setCreateButtonsVisibility(int visibility) {
        createTv.setVisibility(visibility);
        selectTv.setVisibility(visibility);
    }

    /**
     * Entering shows the delete bar with a zero count. Leaving clears the selection before select
     * mode is turned off, then hides the delete bar. Unlike exitSelectMode, it leaves the view
     * mode, the create bar and the title view untouched.
     */
    public void setSelectMode(boolean enter) {
        if (enter) {
            setCreateButtonsVisibility(View.INVISIBLE);
            setDeleteBarVisibility(View.VISIBLE);
            setAdapterSelectMode(true);
            updateSelectedCount(0);
        } else {
            setCreateButtonsVisibility(View.VISIBLE);
            folderPagerAdapter.getCurrentAdapter().selectAll(false);
            setAdapterSelectMode(false);
            setDeleteBarVisibility(View.INVISIBLE);
        }
    }

    /**
     * Call folderAdapter to change the selected mode
     */
    public void setAdapterSelectMode(boolean value) {
        // The refresh follows the mode change so that rebinding sees the new mode.
        folderPagerAdapter.getCurrentAdapter().setSelectMode(value);
        folderPagerAdapter.getCurrentAdapter().notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed downLoad:" + iDownLoad);
        if (iDownLoad) {
            return;
        } else if (folderPagerAdapter.getCurrentAdapter().isSelectMode()) {
            exitSelectMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);
        // Binding must follow setContentView so that the annotated views exist in the inflated
        // layout.
        ButterKnife.bind(this);

        mPlayer = FlightLinkManager.getInstance();

        // The adapter gets selectListener here, which is why the callbacks above can assume
        // folderPagerAdapter is set.
        folderPagerAdapter = new FolderPagerAdapter(getSupportFragmentManager(), selectListener, false);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager.setAdapter(folderPagerAdapter);

        // Links the tabs to the pager pages, so swiping or setCurrentItem also selects a tab and
        // runs the listener below.
        tabLayout.setupWithViewPager(viewPager);

        photoTv.setSelected(true);
        videoTv.setSelected(false);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(folderPagerAdapter!=null){
                    // Leaves select mode on the page still current, before setPosition passes the
                    // new tab index to the adapter.
                    if (folderPagerAdapter.getCurrentAdapter().isSelectMode()) {
                        exitSelectMode();
                    }
                    folderPagerAdapter.setPosition(tab.getPosition());
                    // Tab index 0 is video (the pager's first page); every other index is photo.
                    videoMode = tab.getPosition()==0;
                    if (!videoMode) {
                        videoTv.setTextColor(getResources().getColor(R.color.white));
                        videoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        photoTv.setTextColor(getResources().getColor(R.color.fold_tx));
                        photoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        // Resets the photo page to view mode 3 only when a create mode (1 or 2)
                        // was left active, and restores the default icon pairing.
                        if (folderPagerAdapter.getCurrentAdapter().getViewMode() != 3) {
                            folderPagerAdapter.getCurrentAdapter().setViewMode(3);
                            folderPagerAdapter.getCurrentAdapter().switchDisplayList();
                            folderPagerAdapter.getTitleView().setVisibility(folderPagerAdapter.getCurrentAdapter().getThirdInfos().size() > 0 ?
                                    View.VISIBLE :
                                    View.INVISIBLE);
                            p720Img.setImageResource(R.drawable.t_12);
                            k2Img.setImageResource(R.drawable.t_15);
                        }

                    } else { // select video

                        videoTv.setTextColor(getResources().getColor(R.color.fold_tx));
                        videoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        photoTv.setTextColor(getResources().getColor(R.color.white));
                        photoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    // Each tab change ends on the normal bar with selection cleared. The create
                    // bar is hidden after the delete bar, so its call leaves thumbnails visible on
                    // the new page.
                    setCreateButtonsVisibility(View.VISIBLE);
                    setAdapterSelectMode(false);

                    folderPagerAdapter.getCurrentAdapter().selectAll(false);
                    folderPagerAdapter.getCurrentAdapter().notifyDataSetChanged();
                    setDeleteBarVisibility(View.INVISIBLE);
                    setCreateBarVisibility(View.INVISIBLE);
                    // This check runs last and overrides the title visibility set in the photo
                    // branch: the title is shown only when the display list is empty.
                    folderPagerAdapter.getTitleView().setVisibility(folderPagerAdapter.getCurrentAdapter().getDisplayInfos().size() > 0 ?
                            View.INVISIBLE :
                            View.VISIBLE);
                }else{
                    Log.e(TAG,"folderPagerAdapter NULL!!");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pausing switches the link manager to sending and drops any queued handler messages.
        super.onPause();
        mPlayer.startSending();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        // Resuming starts listening with a null argument. A message goes to handler only when a
        // visible progress dialog exists and sResumeRefresh is set.
        super.onResume();
        mPlayer.startListening(null);
        if (progressDialog != null && progressDialog.isVisible()) {
            if (sResumeRefresh) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * One entry point for all bound toolbar views. The iDownLoad guard comes first, and ids
     * without a case fall to default.
     */
    @OnClick({R.id.video_tv, R.id.back_img, R.id.select_tv, R.id.create_tv, R.id.photo_tv, R.id.select_all_img, R.id.select_all_tv, R.id.delete_img, R.id.delete_tv, R.id.cancel_tv, R.id.cancel_img, R.id.select_back_tv, R.id.cancel_create_tv, R.id.cancel_create_img, R.id.k2_img, R.id.k2_tv, R.id.p720_img, R.id.p720_tv, R.id.create_back_tv, R.id.create_next_tv})
    public void onViewClicked(View view) {
        if (iDownLoad) {
            return;
        }
        switch (view.getId()) {

            case R.id.back_img:
                onBackPressed();
                break;

            // Styles the labels and scrolls to page 1. The tab link then selects tab 1, and
            // onTabSelected performs the full photo-mode reset.
            case R.id.photo_tv:

                            photoTv.setTextColor(getResources().getColor(R.color.fold_tx));
                photoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                videoTv.setTextColor(getResources().getColor(R.color.white));
                videoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewPager.setCurrentItem(1,true);
                break;

            case R.id.video_tv:
                photoTv.setTextColor(getResources().getColor(R.color.white));
                photoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                videoTv.setTextColor(getResources().getColor(R.color.fold_tx));
                videoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewPager.setCurrentItem(0,true);
                break;

            case R.id.select_tv:
                setSelectMode(true);
                break;

            // Toggles based on isAllSelected, then reads the count back from the adapter, so the
            // label shows what the adapter actually selected.
            case R.id.select_all_img:
            case R.id.select_all_tv:
                if (folderPagerAdapter.getCurrentAdapter().isAllSelected()) {
                    folderPagerAdapter.getCurrentAdapter().selectAll(false);
                    folderPagerAdapter.getCurrentAdapter().notifyDataSetChanged();
                    selectAllImg.setSelected(false);
                } else {
                    folderPagerAdapter.getCurrentAdapter().selectAll(true);
                    selectAllImg.setSelected(true);
                    folderPagerAdapter.getCurrentAdapter().notifyDataSetChanged();
                }
                updateSelectedCount(folderPagerAdapter.getCurrentAdapter().getSelectedCount());
                break;
            case R.id.delete_img:
            case R.id.delete_tv:
                if (sDebug) {
                    Log.d(TAG, "delete_img :" + folderPagerAdapter.getCurrentAdapter().getSelectedCount());
                }
                // With no selection a toast asks for files. One selected file uses the singular
                // text, and a count above 1 uses the plural text, so 4 files gives delete_files
                // formatted with 4.
                if (folderPagerAdapter.getCurrentAdapter().getSelectedCount() > 0) {
                    String msg = folderPagerAdapter.getCurrentAdapter().getSelectedCount() > 1 ?
                            getString(R.string.delete_files, folderPagerAdapter.getCurrentAdapter().getSelectedCount()) :
                            getString(R.string.delete_file);
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_dialog_title_key", msg.toString());
                    // The dialog is marked non-cancelable, so it closes only through its confirm
                    // or cancel callbacks.
                    bundle.putBoolean("extra_dialog_cancelable",
                            false);
                    mDialogFactory.showConfirmDialog(bundle,
                            new GalleryDialogFragment.DialogCallback() {
                                @Override
                                public void onConfirm() {
                                    // After confirmation the current page is refreshed first, then
                                    // the normal bar comes back with the selection cleared.
                                    folderPagerAdapter.refreshCurrent();
                                    setCreateButtonsVisibility(View.VISIBLE);
                                    folderPagerAdapter.getCurrentAdapter().selectAll(false);
                                    setAdapterSelectMode(false);
                                    setDeleteBarVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                } else {
                    Toast.makeText(this, R.string.select_files, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cancel_tv:
            case R.id.cancel_img:
                setSelectMode(false);
                break;
            // Steps back from the create bar to the delete bar with a zero count. The title
            // visibility is read before switchDisplayList rebuilds the list for mode 3.
            case R.id.select_back_tv:
                setCreateBarVisibility(View.INVISIBLE);
                setDeleteBarVisibility(View.VISIBLE);
                updateSelectedCount(0);

                folderPagerAdapter.getCurrentAdapter().setViewMode(3);
                folderPagerAdapter.getTitleView().setVisibility(folderPagerAdapter.getCurrentAdapter().getDisplayInfos().size() <= 0 ?
                        View.VISIBLE :
                        View.INVISIBLE);
                folderPagerAdapter.getCurrentAdapter().switchDisplayList();

                folderPagerAdapter.getCurrentAdapter().selectAll(false);
                folderPagerAdapter.getCurrentAdapter().notifyDataSetChanged();

                break;

            // Leaves create mode for the normal bar, rebuilding the list in mode 3. On the photo
            // page the title view is then set from the third list, shown when that list is empty.
            case R.id.cancel_create_tv:
            case R.id.cancel_create_img:
                setCreateButtonsVisibility(View.VISIBLE);
                folderPagerAdapter.getCurrentAdapter().setViewMode(3);
                folderPagerAdapter.getCurrentAdapter().switchDisplayList();
                folderPagerAdapter.getCurrentAdapter().selectAll(false);
                folderPagerAdapter.getCurrentAdapter().notifyDataSetChanged();
                setAdapterSelectMode(false);
                setCreateBarVisibility(View.INVISIBLE);

                if (!videoMode) {
                    folderPagerAdapter.getCurrentAdapter().setViewMode(3);
                    folderPagerAdapter.getCurrentAdapter().switchDisplayList();
                    folderPagerAdapter.getTitleView().setVisibility(folderPagerAdapter.getCurrentAdapter().getThirdInfos().size() <= 0 ?
                            View.VISIBLE :
                            View.INVISIBLE);
                }
                // Restores the default pairing, with t_12 on p720 and t_15 on k2.
                p720Img.setImageResource(R.drawable.t_12);
                k2Img.setImageResource(R.drawable.t_15);

                break;
            case R.id.p720_img:
            case R.id.p720_tv:
                // The p720 option reacts only on the photo page.
                if(!videoMode) selectP720Mode();
                break;
            case R.id.k2_img:
            case R.id.k2_tv:
                // Switches to view mode 2 unless it is already active, and resets the count to 0.
                // The title view shows when the second list is empty, and t_12 moves to the k2
                // icon.
                if (folderPagerAdapter.getCurrentAdapter().getViewMode() != 2) {
                    updateCreateCount(0);
                    folderPagerAdapter.getCurrentAdapter().setViewMode(2);
                    folderPagerAdapter.getCurrentAdapter().switchDisplayList();
                    folderPagerAdapter.getCurrentAdapter().selectAll(false);
                    folderPagerAdapter.getCurrentAdapter().notifyDataSetChanged();
                    folderPagerAdapter.getTitleView().setVisibility(folderPagerAdapter.getCurrentAdapter().getSecondInfos().size() <= 0 ?
                            View.VISIBLE :
                            View.INVISIBLE);
                    p720Img.setImageResource(R.drawable.t_15);
                    k2Img.setImageResource(R.drawable.t_12);
                }

                break;
            // Moves from the delete bar to the create bar. The delete bar is hidden first, so the
            // create bar's call leaves thumbnails visible, and the count restarts at 0 against the
            // current limit.
            case R.id.create_back_tv:
                setDeleteBarVisibility(View.INVISIBLE);
                setCreateBarVisibility(View.VISIBLE);
                updateCreateCount(0);
                folderPagerAdapter.getCurrentAdapter().selectAll(false);
                folderPagerAdapter.getCurrentAdapter().notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
