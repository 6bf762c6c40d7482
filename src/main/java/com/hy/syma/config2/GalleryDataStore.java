/*
 * Holds the gallery list and an extra-item list for the whole process in one eagerly created
 * instance. The getters return the stored list objects themselves, so a caller that edits a
 * returned list changes what every other caller sees. The setters replace the stored reference
 * outright.
 */
package com.hy.syma.config2;

import com.hy.syma.model.GalleryInfo;
import com.hy.syma.model.ViewTypeInfo;

import java.util.ArrayList;

public class GalleryDataStore {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final GalleryDataStore instance = new GalleryDataStore();
    private ArrayList<GalleryInfo> galleries = new ArrayList<>();
    private ArrayList<ViewTypeInfo> extraItems = new ArrayList<>();

    public static GalleryDataStore getInstance() {
        return instance;
    }

    // 获取 gallery 列表
    public ArrayList<GalleryInfo> getGalleries() {
        return galleries;
    }

    // 获取额外 item 列表
    public ArrayList<ViewTypeInfo> getExtraItems() {
        return extraItems;
    }

    // 设置 gallery 列表
    public void setGalleries(ArrayList<GalleryInfo> galleries) {
        this.galleries = galleries;
    }

    // 设置额外 item 列表
    public void setExtraItems(ArrayList<ViewTypeInfo> extraItems) {
        this.extraItems = extraItems;
    }
}
