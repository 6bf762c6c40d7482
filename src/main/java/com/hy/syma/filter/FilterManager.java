/*
 * Holds the catalogue of selectable image effects. Parallel arrays give each index a thumbnail
 * drawable and a name string, and createFilter builds a BaseFilter for an index. A few indices map
 * to fixed YUV filters, and the rest load a decrypted lookup-table bitmap from a raw resource into
 * a LutFilter. One shared instance is created lazily by getInstance, and release releases every
 * filter held in filterGroups.
 */
package com.hy.syma.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.hy.f11_mini.R;
import com.hy.syma.filter2.BaseFilter;
import com.hy.syma.filter2.EdgeYuvFilter;
import com.hy.syma.filter2.LutFilter;
import com.hy.syma.filter2.MotionDetectFilter;
import com.hy.syma.filter2.ThresholdYuvFilter;
import com.hy.syma.filter2.YuvBlendFilter;
import com.hy.syma.filter2.YuvColorMapFilter;
import com.hy.syma.util.DecryptedBitmapLoader;

import java.util.ArrayList;
import java.util.List;

public class FilterManager {

    private static FilterManager instance;
    /**
     * Parallel to nameIds: both hold 19 entries, so effect indices run from 0 to 18.
     */
    private final int[] thumbnailIds = {
            R.drawable.fil_,
            R.drawable.fil_0,
            R.drawable.fil_1,
            R.drawable.fil_2,
            R.drawable.fil_3,
            R.drawable.fil_4,
            R.drawable.fil_5,
            R.drawable.fil_6,
            R.drawable.fil_7,
            R.drawable.fil_8,
            R.drawable.fil_9,
            R.drawable.fil_10,
            R.drawable.fil_11,
            R.drawable.fil_12,
            R.drawable.fil_13,
            R.drawable.fil_14,
            R.drawable.fil_15,
            R.drawable.fil_16,
            R.drawable.fil_17
    };

    private final int[] nameIds = {
            R.string.fil_,
            R.string.fil_0,
            R.string.fil_1,
            R.string.fil_2,
            R.string.fil_3,
            R.string.fil_4,
            R.string.fil_5,
            R.string.fil_6,
            R.string.fil_7,
            R.string.fil_8,
            R.string.fil_9,
            R.string.fil_10,
            R.string.fil_11,
            R.string.fil_12,
            R.string.fil_13,
            R.string.fil_14,
            R.string.fil_15,
            R.string.fil_16,
            R.string.fil_17
    };

    private List<BaseFilter[]> filterGroups = new ArrayList<>();    // 所有特效组合
    private List<Integer> effectIds = new ArrayList<>();    // 特效图标ID列表
    private int currentIndex = 0;   // 当前选中的特效索引

    /**
     * The context is not used; the thumbnail ids are copied into effectIds in order.
     */
    public FilterManager(Context context) {
        for (int i = 0; i < thumbnailIds.length; i++) {
            effectIds.add(thumbnailIds[i]);
        }
    }

    /**
     * Builds the instance on the first call only; the context passed on later calls is ignored.
     */
    public static FilterManager getInstance(Context context) {
        if (instance == null) {
            instance = new FilterManager(context);
        }
        return instance;
    }
    /**
     * 16 lookup tables; an effect index n that reaches the LUT branch uses entry n-1.
     */
    private int[] lutRawIds = {
            R.raw.lookup_pb_basin,//1
            R.raw.lookup_pb_oaxaca,//2
            R.raw.lookup_pb_oslo,//3
            R.raw.lookup_pb_pocatello,//4
            R.raw.lookup_c8120,
            R.raw.lookup_f6800,
            R.raw.lookup_2strip,
            R.raw.lookup_candlelight,
            R.raw.lookup_foggy_night,
            R.raw.lookup_late_sunset,
            R.raw.lookup_teal_orange,
            R.raw.lookup_folger,
            R.raw.lookup_lenox,
            R.raw.lookup_neon,
            R.raw.lookup_paladin,//15
            R.raw.lookup_soft_elegance_1//16
    };

    /**
     * Builds a new filter on each call and does not store it. Indices 0, 10, 12, 17 and 18 get
     * fixed filters. Any other index from 1 to 16 loads lutRawIds[index - 1], so index 5 loads
     * lookup_c8120. An index of 19 or more yields null, and a negative index fails on the array
     * access.
     */
    public BaseFilter createFilter(Context context, int index) {
        BaseFilter filter = null;
        if (index == 0) {
            // YUV原始色彩
            filter = new YuvBlendFilter();
        }else if (index == 10) {
            //二值化效果
            filter = new ThresholdYuvFilter(0.35f);
        } else if (index==12) {
            //边缘检测效果
            filter = new EdgeYuvFilter(0.03f);
        } else if (index==17) {
            //伪彩
            filter = new YuvColorMapFilter();
        } else if (index == 18) {
            //运动检测
            filter = new MotionDetectFilter();
        } else {
            // 其余索引使用LUT滤镜，index从1开始对应lutRawIds
            if (index <= lutRawIds.length) {
                Bitmap bitmap = DecryptedBitmapLoader.loadDecryptedBitmap(context, lutRawIds[index - 1]);
                filter = new LutFilter(bitmap, 1f);
            }
        }
        return filter;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Taken from nameIds, so 19.
     */
    public int getCount() {
        return nameIds.length;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException outside 0 to 18.
     */
    public int getNameRes(int index) {
        return nameIds[index];
    }

    public int getEffectId(int index) {
        return effectIds.get(index);
    }

    /**
     * Releases each filter of each stored group; the list itself is kept.
     */
    public void release() {
        for (int i = 0; i < filterGroups.size(); i++) {
            BaseFilter[] filters = filterGroups.get(i);
            for (BaseFilter f : filters) {
                f.release();
            }
        }
    }
}
