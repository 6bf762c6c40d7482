package org.libsdl.app;

import android.util.Log;

/**
 * Stand-in for the vendor's native vision library (CNN person/gesture detection and KCF target
 * tracking), which no served package provides. It keeps what the app hands it so the app's code
 * runs; it detects and tracks nothing.
 */
public final class NativeVision {
    private static String[] detectFiles;
    private static String[] detectModels;
    private static int kcfX = -1;
    private static int kcfY = -1;

    private NativeVision() {
    }

    static void setPersonDetectPath(String[] files, String[] models) {
        detectFiles = files;
        detectModels = models;
        Log.i("NativeVision", "person detection models: " + (models == null ? 0 : models.length));
    }

    static void setKcfClick(int x, int y) {
        kcfX = x;
        kcfY = y;
        Log.i("NativeVision", "tracking target at " + x + "," + y);
    }

    public static String[] getDetectModels() {
        return detectModels;
    }

    public static int[] getKcfClick() {
        return new int[]{kcfX, kcfY};
    }
}
