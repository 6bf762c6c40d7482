package com.hy.syma.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.hy.f11_mini.R;
import com.leon.lfilepickerlibrary.model.ParamEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyLFilePickerActivityTest {

    @Test
    public void picksFilesOfTheWantedTypeAndReturnsTheirPaths() throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "music");
        new File(dir, "sub").mkdirs();
        for (String name : new String[]{"a.aac", "b.aac", "c.txt"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(1);
            }
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ParamEntity param = new ParamEntity();
        param.setPath(dir.getPath());
        param.setFileTypes(new String[]{".aac"});
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MyLFilePickerActivity.class).putExtra("param", param);
        MyLFilePickerActivity picker = Robolectric.buildActivity(MyLFilePickerActivity.class, start).setup().get();
        RecyclerView list = picker.findViewById(R.id.recylerview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(3, list.getAdapter().getItemCount()); // sub/, a.aac, b.aac

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        picker.findViewById(R.id.btn_addbook).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(new File(dir, "b.aac").getPath()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("paths"));
    }
}
