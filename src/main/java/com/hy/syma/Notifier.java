package com.hy.syma;

import android.content.Context;

import com.hy.syma.util.DeviceStorage;

import java.io.File;

/**
 * Checks that the detection models are in the app's files, copying them from the assets, and
 * reports 0 when they are ready, -1 when one cannot be had.
 */
public class Notifier {
    public interface OnEventListener {
        void onEvent(int tag);
    }

    static final String[] MODELS = {"hy_pe_e.caffemodel", "hy_pa_e.caffemodel", "hy_pg_e.caffemodel"};

    private final Context context;
    private OnEventListener listener;

    public Notifier(Context context) {
        this.context = context;
    }

    public void setListener(OnEventListener listener) {
        this.listener = listener;
    }

    /** Runs the check on the calling thread and reports its result. */
    public void notifyListener() {
        int tag = 0;
        DeviceStorage storage = DeviceStorage.getInstance(context);
        for (String model : MODELS) {
            if (storage.findOrCopyAsset(model) == null) {
                tag = -1;
            }
        }
        if (listener != null) {
            listener.onEvent(tag);
        }
    }

    /** The path of the named model in the app's files. */
    public static String loadString(Context context, String name) {
        return new File(context.getFilesDir(), name).getAbsolutePath();
    }
}
