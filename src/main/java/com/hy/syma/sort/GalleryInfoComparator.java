/*
 * Orders gallery items by last-modified time, newest first.
 */
package com.hy.syma.sort;

import com.hy.syma.model.GalleryInfo;

import java.util.Comparator;

/**
 * 用于相册中本地视频或图片排序
 */
public class GalleryInfoComparator implements Comparator<GalleryInfo> {
    public int compare(GalleryInfo info1, GalleryInfo info2) {
        // Returns the same 1 that the Long.compare below would give; equal times give 0.
        if (info1.getLastModified() < info2.getLastModified()) {
            return 1;
        }
        return Long.compare(info2.getLastModified(), info1.getLastModified());
    }
}
