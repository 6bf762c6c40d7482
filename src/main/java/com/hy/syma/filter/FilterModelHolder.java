/*
 * Gives shared static access to a list of PictureTextureInfo; getModels returns the stored
 * reference, or null if the field was never set.
 */
package com.hy.syma.filter;

import com.hy.syma.model.PictureTextureInfo;

import java.util.List;

public class FilterModelHolder {
    private static List<PictureTextureInfo> models;

    public static List<PictureTextureInfo> getModels() {
        return models;
    }
}
