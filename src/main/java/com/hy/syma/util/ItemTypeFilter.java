/*
 * Classifies a CameraInfo by comparing getUserDesc and getChild with fixed codes; a null argument
 * gives false in every check.
 */
package com.hy.syma.util;

import com.hy.syma.model.CameraInfo;

public class ItemTypeFilter {

	/**
     * 确认产品的类型是不是已知的type
     */
    public static boolean isAnyKnownType(CameraInfo cameraInfo) {
        if (cameraInfo == null) return false;

        // The primary and secondary code sets both lie inside this set; child codes 0x69 and 0x6c
        // are known but neither primary nor secondary.
        return cameraInfo.getUserDesc() == 0x04
            && (cameraInfo.getChild() == 0x65 || cameraInfo.getChild() == 0x68 || cameraInfo.getChild() == 0x69
            || cameraInfo.getChild() == 0x6b || cameraInfo.getChild() == 0x6c || cameraInfo.getChild() == 0x6d
            || cameraInfo.getChild() == 0x6e);
    }
    /**
     * 确认产品是否是主要型号
     */
    public static boolean isPrimaryType(CameraInfo cameraInfo) {
        if (cameraInfo == null) return false;
        return cameraInfo.getUserDesc() == 0x04 && cameraInfo.getChild() == 0x65;
    }
    /**
     * 确认产品是否是次要型号
     */
    public static boolean isSecondaryType(CameraInfo cameraInfo) {
        if (cameraInfo == null) return false;
        // Requires the same user code as the other two checks.
        return cameraInfo.getUserDesc() == 0x04
            && (cameraInfo.getChild() == 0x68 || cameraInfo.getChild() == 0x6b || cameraInfo.getChild() == 0x6d
            || cameraInfo.getChild() == 0x6e);
    }
}
