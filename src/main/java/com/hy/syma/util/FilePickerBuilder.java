package com.hy.syma.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hy.syma.activity.MyLFilePickerActivity;
import com.leon.lfilepickerlibrary.model.ParamEntity;

/**
 * Opens the file picker (MyLFilePickerActivity) for a result. The picked paths come back under
 * "paths" with the given request code.
 */
public class FilePickerBuilder {
    private Activity activity;
    private int requestCode;
    private final ParamEntity param = new ParamEntity();

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setStartPath(String path) {
        param.setPath(path);
    }

    public void setMultiSelect(boolean multiSelect) {
        param.setMutilyMode(multiSelect);
    }

    /** Only files of at most this many bytes are listed. */
    public void setMaxFileSize(long size) {
        param.setFileSize(size);
        param.setGreater(false);
    }

    public void setMaxCount(int count) {
        param.setMaxNum(count);
    }

    public void setFileFilter(String[] types) {
        param.setFileTypes(types);
    }

    public void start() {
        Intent intent = new Intent(activity, MyLFilePickerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", param);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }
}
