/*
 * Builds a music folder holding a subfolder, two 1-byte .aac files, a .txt file and a 600 KiB
 * .aac. It then starts the picker through FilePickerBuilder from a bare activity, asking for one
 * .aac of at most 500 KiB. The picker is built from the intent the builder started, and its list
 * is laid out so the shown entries can be counted and clicked. The result must be RESULT_OK with
 * the clicked file's path.
 */
package com.hy.syma.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.hy.f11_mini.R;
import com.hy.syma.util.FilePickerBuilder;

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
        for (String name : new String[]{"a.aac", "b.aac", "c.txt", "big.aac"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                // big.aac gets 600 × 1024 = 614400 bytes, above the 500 × 1024 = 512000 limit, so
                // only the size rule excludes it.
                out.write(new byte[name.startsWith("big") ? 600 * 1024 : 1]);
            }
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // As the music screen's "select file" asks for it: one .aac of at most 500 KiB.
        Activity music = Robolectric.buildActivity(Activity.class).setup().get();
        FilePickerBuilder builder = new FilePickerBuilder();
        builder.setActivity(music);
        builder.setRequestCode(1000);
        builder.setStartPath(dir.getPath());
        builder.setMultiSelect(false);
        builder.setMaxFileSize(500 * 1024L);
        builder.setMaxCount(1);
        builder.setFileFilter(new String[]{".aac"});
        builder.start();
        // Takes the intent that builder.start sent for a result with request code 1000.
        Intent start = shadowOf(music).getNextStartedActivityForResult().intent;
        MyLFilePickerActivity picker = Robolectric.buildActivity(MyLFilePickerActivity.class, start).setup().get();
        RecyclerView list = picker.findViewById(R.id.recylerview);
        // Measuring and laying out the RecyclerView makes it bind view holders; without that,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(3, list.getAdapter().getItemCount()); // sub/, a.aac, b.aac; not c.txt or big.aac

        // Position 2 is b.aac, after sub/ and a.aac.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With single select and a maximum count of 1, one click finishes the picker with its
        // result.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(new File(dir, "b.aac").getPath()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("paths"));
    }
}
