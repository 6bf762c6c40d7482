/*
 * Walks the problem-report flow from the support screen. The test opens ReportActivity, adds a
 * gallery picture, a camera photo and a log file, fills the form and sends, then follows the
 * success screen to the request list. Storage is reset before each test and filed requests are
 * read back with storedRequests. A second test checks that a removed picture is not attached, and
 * a third that sending is refused without consent or a valid email. Native graphics mode makes
 * Bitmap.compress write a real PNG.
 */
package com.hy.syma.activity;

import static com.hy.syma.activity.SupportTestUtil.idleUntil;
import static com.hy.syma.activity.SupportTestUtil.storedRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hy.f11_mini.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import zendesk.support.Request;
import zendesk.support.requestlist.RequestListActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportActivityTest {

    /**
     * Runs the looper after the click, so posted work and started activities are recorded before
     * the caller asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Before
    public void freshStorage() throws ReflectiveOperationException {
        // Resetting before each test means storedRequests returns only what that test filed.
        SystemLogTest.resetStorage();
    }

    /** Picks a gallery picture for slot 1, the picker dialog's third choice. */
    private static void pickGalleryPicture(ReportActivity report) throws IOException {
        ShadowActivity shadow = shadowOf(report);
        click(report, R.id.img1);
        // The picker is a platform DialogFragment, so it is looked up with the tag "fix_type" in
        // the platform fragment manager.
        DialogFragment picker = (DialogFragment) report.getFragmentManager().findFragmentByTag("fix_type");
        picker.getView().findViewById(R.id.select3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A 4×4 PNG is written to the cache dir, and its file Uri is returned as the gallery
        // result.
        File photo = new File(report.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult hands the result to onActivityResult as the answer to the intent just
        // started.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
    }

    private static ReportActivity openFromSupport() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SupportActivity.class).putExtra("messageCount", 2);
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class, start).setup().get();
        click(support, R.id.report_layout);
        // The click must start ReportActivity, and its intent is reused to build the report
        // screen.
        Intent next = shadowOf(support).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ReportActivity.class, next).setup().get();
    }

    @Test
    public void problemReportWithAttachmentsIsFiledAndListed() throws IOException {
        ReportActivity report = openFromSupport();
        ShadowActivity shadow = shadowOf(report);

        // A picture from the gallery: slot 1, the picker dialog's third choice.
        pickGalleryPicture(report);
        // A photo from the camera: slot 2, the picker dialog's first choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(report, R.id.img2);
        DialogFragment picker = (DialogFragment) report.getFragmentManager().findFragmentByTag("fix_type");
        picker.getView().findViewById(R.id.select1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries no data, yet it still counts as one of the three attachments
        // checked below.
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent());
        // A log file from the log screen.
        click(report, R.id.log_select_card);
        Intent logPick = shadow.getNextStartedActivityForResult().intent;
        // The log screen must be started in file-selection mode.
        assertTrue(logPick.getBooleanExtra("isSelectFile", false));
        File log = new File(report.getCacheDir(), "flight.txt");
        try (FileOutputStream out = new FileOutputStream(log)) {
            out.write("log".getBytes());
        }
        shadow.receiveResult(logPick, Activity.RESULT_OK, new Intent().putExtra("path", log.getPath()));
        // The send button is enabled asynchronously once the attachments are in, so the test waits
        // for it.
        idleUntil(() -> report.findViewById(R.id.send).isEnabled());

        type(report, R.id.email_et, "pilot@mail.example");
        type(report, R.id.order_number_et, "A-1");
        type(report, R.id.describe_et, "Camera stays black");
        click(report, R.id.check_privacy_select);
        click(report, R.id.send);

        List<Request> requests = storedRequests();
        assertEquals(1, requests.size());
        Request filed = requests.get(0);
        assertEquals("Acme Mini question", filed.getSubject());
        assertTrue(filed.getDescription().contains("Describe your question:Camera stays black"));
        // Three attachments: the gallery picture, the camera photo and the log.
        assertEquals(3, filed.getAttachments().size());
        assertEquals("pilot@mail.example", filed.getRequesterEmail());

        Intent success = shadow.getNextStartedActivity();
        assertEquals(ReportSuccessActivity.class.getName(), success.getComponent().getClassName());
        ReportSuccessActivity done = Robolectric.buildActivity(ReportSuccessActivity.class, success).setup().get();
        click(done, R.id.check_tv);
        Intent list = shadowOf(done).getNextStartedActivity();
        assertEquals(RequestListActivity.class.getName(), list.getComponent().getClassName());
        RequestListActivity listScreen = Robolectric.buildActivity(RequestListActivity.class, list).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is found by a depth-first search of the window's view tree.
        ListView listView = findList(listScreen.getWindow().getDecorView());
        assertEquals(1, listView.getAdapter().getCount());
        assertTrue(listView.getAdapter().getItem(0).toString().contains("Acme Mini question"));
    }

    @Test
    public void deletedPictureIsNotAttached() throws IOException {
        ReportActivity report = openFromSupport();
        pickGalleryPicture(report);
        idleUntil(() -> report.findViewById(R.id.send).isEnabled());
        click(report, R.id.delete_img1);

        type(report, R.id.email_et, "pilot@mail.example");
        type(report, R.id.order_number_et, "A-1");
        type(report, R.id.describe_et, "text");
        click(report, R.id.check_privacy_select);
        click(report, R.id.send);

        List<String> attachments = storedRequests().get(0).getAttachments();
        // Accepts either null or an empty list, because both mean no attachment was sent.
        assertTrue(attachments == null || attachments.isEmpty());
    }

    @Test
    public void missingConsentOrEmailIsRefused() {
        ReportActivity report = openFromSupport();
        type(report, R.id.email_et, "");
        type(report, R.id.order_number_et, "A-1");
        type(report, R.id.describe_et, "text");
        click(report, R.id.send);
        // With no consent and an empty email, the consent check fires first.
        assertEquals(report.getString(R.string.please_click_to_agree), ShadowToast.getTextOfLatestToast());

        click(report, R.id.check_privacy_select);
        click(report, R.id.send);
        // With consent given, the empty email triggers the second message.
        assertEquals(report.getString(R.string.please_enter_correct), ShadowToast.getTextOfLatestToast());

        type(report, R.id.email_et, "pilot@mail");
        click(report, R.id.send);
        // An address without a domain suffix is refused too. Nothing is stored and no screen
        // starts, and the toast is not checked here.
        assertTrue(storedRequests().isEmpty());
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    /**
     * Depth-first search that returns the first ListView reached, or null if the tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
