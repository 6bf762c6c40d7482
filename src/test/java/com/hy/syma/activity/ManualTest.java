/*
 * Clicks each of the three manual entries on the settings screen and checks that every click
 * starts the PDF viewer with a file path directly under files/help. It then copies the bundled
 * asset of the same name to that path, so the file exists. The intent from the last click, quick
 * start, is then used to open the viewer, and the test checks the viewer's title and its PDF view.
 */
package com.hy.syma.activity;

import static com.hy.syma.activity.StartTipsFlowTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.hy.f11_mini.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ManualTest {

    @Test
    public void manualsAreBundledAndOpenInThePdfView() throws Exception {
        // setupActivity runs the activity through create, start and resume, so the click listeners
        // are wired before the loop clicks.
        SettingNewActivity setting = Robolectric.setupActivity(SettingNewActivity.class);
        Intent quickStart = null;
        // The order matters: quickStart keeps the intent of the last click, R.id.quick_start, and
        // the viewer is built from it below.
        for (int id : new int[]{R.id.help_manual, R.id.safe, R.id.quick_start}) {
            click(setting, id);
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own intent.
            quickStart = shadowOf(setting).getNextStartedActivity();
            assertEquals(ShowPDFActivity.class.getName(), quickStart.getComponent().getClassName());
            File pdf = new File(quickStart.getStringExtra("fileName"));
            assertEquals(new File(setting.getFilesDir(), "help"), pdf.getParentFile());
            // LauncherActivity copies assets/help into files/help.
            pdf.getParentFile().mkdirs();
            // Files.copy without REPLACE_EXISTING throws if the target exists, so each of the
            // three entries must name a different file.
            try (InputStream in = setting.getAssets().open("help/" + pdf.getName())) {
                Files.copy(in, pdf.toPath());
            }
        }

        // PDFView inflates and fromFile(..).load() hands the file to pdfium, whose native part the
        // host does not have: the error listener logs that.
        ShowPDFActivity show = Robolectric.buildActivity(ShowPDFActivity.class, quickStart).setup().get();
        // The title must be the quick start string, matching the entry clicked last.
        assertEquals(setting.getString(R.string.quick_start),
                ((TextView) show.findViewById(R.id.pdf_title)).getText().toString());
        assertNotNull(show.findViewById(R.id.pdfView));
    }
}
