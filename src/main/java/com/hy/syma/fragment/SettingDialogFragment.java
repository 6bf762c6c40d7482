/*
 * Hosts the settings as three tabs (parameters, track and more) in a ViewPager tied to a
 * TabLayout. onCreate reads the record and steam option lists and their selected indexes from the
 * arguments. onCreateView then builds new page fragments that receive those values along with the
 * stored callback and radius listener. Listeners set after the view exists therefore do not reach
 * the pages, except that setCallback also updates an existing track page.
 */
package com.hy.syma.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hy.f11_mini.R;
import com.hy.syma.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SettingDialogFragment extends BaseDialogFragment {

    TabLayout tabLayout;
    ViewPager viewPager;
    private String[] tabTitles;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> recordOptions;
    private List<String> steamOptions;
    private int recordIndex;
    private int steamIndex;
    RadiusSettingFragment parameterFragment;
    TrackFragment trackFragment;
    SettingDialogCallback callback;
    private RadiusSettingFragment.RadiusSettingListener radiusListener;

    /**
     * Also forwarded to a track page that already exists. Pages built later get the callback in
     * setupPages.
     */
    public void setCallback(SettingDialogCallback callback) {
        this.callback = callback;
        if (trackFragment != null) {
            trackFragment.setFindDroneListener(callback);
        }
    }

    /**
     * Only stored here. It reaches the parameter page when setupPages runs, so it must be set
     * before the dialog view is created.
     */
    public void setRadiusListener(RadiusSettingFragment.RadiusSettingListener radiusListener) {
        this.radiusListener = radiusListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws if the dialog was created without arguments. A missing int key
        // reads as 0 and a missing list reads as null.
        recordIndex = Objects.requireNonNull(getArguments()).getInt("extra_dialog_record_index");
        steamIndex = Objects.requireNonNull(getArguments()).getInt("extra_dialog_steam_index");
        recordOptions = getArguments().getStringArrayList("extra_dialog_record_data");
        steamOptions = getArguments().getStringArrayList("extra_dialog_steam_data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_setting, container, false);
        applyWindowStyle();
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        view.findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingDialogFragment.this.dismiss();
            }
        });
        setupPages();
        return view;
    }

    private void setupPages() {
        // Clearing first keeps the list at exactly three pages when the view is created again.
        fragments.clear();
        tabTitles = new String[]{getResources().getString(R.string.parameter),
                getResources().getString(R.string.track),
                getResources().getString(R.string.more)};

        parameterFragment = new RadiusSettingFragment();
        parameterFragment.setRecordOptions(recordOptions);
        parameterFragment.setImageOptions(steamOptions);
        parameterFragment.setRecordSelection(recordIndex);
        parameterFragment.setImageSelection(steamIndex);
        parameterFragment.setCallback(callback);
        parameterFragment.setRadiusListener(radiusListener);
        fragments.add(parameterFragment);

        trackFragment = new TrackFragment();
        trackFragment.setFindDroneListener(callback);
        fragments.add(trackFragment);

        fragments.add(new MoreFragment());
        // With three pages, a limit of 2 keeps every page attached while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        // With this behavior only the visible page is resumed. Leaving the parameter tab pauses
        // that page, which saves the limits, and returning to it resumes the page.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // With false, the tabs are not rebuilt automatically when the adapter's content changes.
        // Titles come from getPageTitle.
        tabLayout.setupWithViewPager(viewPager, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skipped if no callback has been set. onClose fires every time the dialog's
        // view is torn down.
        if (callback != null) {
            callback.onClose();
        }
    }

    /**
     * The same object is handed to the track page as its find-drone listener. onClose is called
     * from onDestroyView.
     */
    public interface SettingDialogCallback {
        void confirm();

        void onClose();
    }
}
