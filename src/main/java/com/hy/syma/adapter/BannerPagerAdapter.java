/*
 * Serves a fixed list of ImageView pages to a ViewPager, attaching each image directly to the
 * pager when a page is instantiated and detaching it when the page is destroyed. The key returned
 * for a page is the ImageView itself, which isViewFromObject then matches by identity.
 */
package com.hy.syma.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private List<ImageView> images;
    private ViewPager viewPager;

    public BannerPagerAdapter(List<ImageView> imgs, ViewPager viewPager) {
        this.images = imgs;
        this.viewPager = viewPager;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        viewPager.removeView(images.get(position % images.size()));
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The position is reduced modulo the list size, so with 3 images position 4 maps to index
        // 1; getCount equals the list size, so positions normally stay in range already.
        ImageView imageView = images.get(position % images.size());
        viewPager.addView(imageView);
        return imageView;
    }


}
