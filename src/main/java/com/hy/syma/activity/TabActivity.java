/*
 * Shows three pages in a ViewPager with matching tabs: a parameter page, a track page and a more
 * page. The parameter page's RadiusSettingFragment is created here. It receives record and image
 * option lists and selected indexes from the launching intent before the pager creates its view.
 * The fragment instances sit in one list that the pager adapter returns by position. The titles
 * are indexed in the same order, so the two must stay aligned.
 */
package com.hy.syma.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.hy.f11_mini.R;
import com.hy.syma.fragment.MoreFragment;
import com.hy.syma.fragment.RadiusSettingFragment;
import com.hy.syma.fragment.TrackFragment;

import java.util.ArrayList;
import java.util.List;

public class TabActivity extends AppCompatActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting);
        ButterKnife.bind(this);
        // These titles must be in the same order as the fragments added below, because
        // getPageTitle and getItem both index by position.
        titles = new String[]{getResources().getString(R.string.parameter),getResources().getString(R.string.track),getResources().getString(R.string.more)};
        // The record and image options come in the extras SettingDialogFragment reads from its
        // arguments; the parameter page needs them on its first resume.
        RadiusSettingFragment radiusSettingFragment = new RadiusSettingFragment();
        radiusSettingFragment.setRecordOptions(getIntent().getStringArrayListExtra("extra_dialog_record_data"));
        radiusSettingFragment.setImageOptions(getIntent().getStringArrayListExtra("extra_dialog_steam_data"));
        // If an index extra is missing, it falls back to 0, the first option.
        radiusSettingFragment.setRecordSelection(getIntent().getIntExtra("extra_dialog_record_index", 0));
        radiusSettingFragment.setImageSelection(getIntent().getIntExtra("extra_dialog_steam_index", 0));
        fragments.add(radiusSettingFragment);
        fragments.add(new TrackFragment());
        fragments.add(new MoreFragment());

        // With three pages, a limit of 2 keeps every page alive once it is created, so swiping
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed and the
        // others stay started. A page's onResume therefore runs when that page becomes current.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the instances built in onCreate rather than new ones.
                // FragmentPagerAdapter calls getItem only when the fragment manager has no
                // fragment for that position yet.
                return fragments.get(position);
            }
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Passing false means the tabs do not follow later adapter changes, so the titles are read
        // from getPageTitle when the tabs are set up.
        tabLayout.setupWithViewPager(viewPager, false);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
