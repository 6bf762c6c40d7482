package com.hy.syma.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hy.syma.activity.MyLFilePickerActivity;
import com.leon.lfilepickerlibrary.model.ParamEntity;

/**
 * Collects the file picker settings and starts MyLFilePickerActivity for a result. The picked
 * files come back to the activity's onActivityResult under the request code, as "paths".
 */
public class FilePickerBuilder {
    private Activity activity;
    private int requestCode;
    private ParamEntity paramEntity = new ParamEntity();

    public FilePickerBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public FilePickerBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public FilePickerBuilder setStartPath(String path) {
        paramEntity.setPath(path);
        return this;
    }

    public FilePickerBuilder setMultiSelect(boolean multiSelect) {
        paramEntity.setMutilyMode(multiSelect);
        return this;
    }

    /** Files larger than this are not listed. */
    public FilePickerBuilder setMaxFileSize(long size) {
        paramEntity.setFileSize(size);
        paramEntity.setGreater(false);
        return this;
    }

    public FilePickerBuilder setMaxCount(int count) {
        paramEntity.setMaxNum(count);
        return this;
    }

    public FilePickerBuilder setFileFilter(String[] types) {
        paramEntity.setFileTypes(types);
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, MyLFilePickerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", paramEntity);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }
}
