/*
 * Covers the support entry points from the start-up screen, the unread-count badge, the support
 * page's forms, and filing a warranty extension. The extension is read back from the support
 * library's store through SupportTestUtil.storedRequests. click performs the click and idles the
 * main looper so posted work runs. It then returns the next started intent, or null if none.
 */
package com.hy.syma.activity;

import static com.hy.syma.activity.SupportTestUtil.storedRequests;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hy.f11_mini.R;
import com.hy.syma.controller.FlightLinkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import zendesk.support.requestlist.RequestListActivity;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The messageCount extra is what the page shows in its badge.
     */
    private static SupportActivity open(int messageCount) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SupportActivity.class)
                .putExtra("messageCount", messageCount);
        return Robolectric.buildActivity(SupportActivity.class, start).setup().get();
    }

    @Test
    public void startScreenOpensSupportPage() {
        // The media info lets the start screen's video prepare; finally closes the screen and
        // releases FlightLinkManager so later tests start without its state.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ActivityController<StartUpActivity> start = Robolectric.buildActivity(StartUpActivity.class).setup();
        try {
            Intent support = click(start.get(), R.id.support);
            assertEquals(SupportActivity.class.getName(), support.getComponent().getClassName());
            assertEquals(0, support.getIntExtra("messageCount", -1));
            assertEquals(GetGiftActivity.class.getName(), click(start.get(), R.id.giff).getComponent().getClassName());
        } finally {
            start.pause().stop().destroy();
            FlightLinkManager.getInstance().release();
        }
    }

    @Test
    public void unreadCountOutlastsScreenOnAndReachesSupportPage() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ActivityController<StartUpActivity> start = Robolectric.buildActivity(StartUpActivity.class).setup();
        try {
            // The action is the package name plus ".UnreadMessageCount" with a count of 3; the
            // SCREEN_ON broadcast after it must not clear it, so the red ball stays visible and
            // support gets 3.
            start.get().sendBroadcast(new Intent(start.get().getPackageName() + ".UnreadMessageCount").putExtra("UnreadMessageCount", 3));
            start.get().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, start.get().findViewById(R.id.red_ball).getVisibility());
            assertEquals(3, click(start.get(), R.id.support).getIntExtra("messageCount", -1));
        } finally {
            start.pause().stop().destroy();
            FlightLinkManager.getInstance().release();
        }
    }

    @Test
    public void pageShowsBadgeAndOpensEachForm() {
        SupportActivity support = open(2);
        TextView badge = support.findViewById(R.id.red_ball);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // open(2) shows the badge with the text "2".
        assertEquals("2", badge.getText().toString());

        assertEquals(RequestListActivity.class.getName(), click(support, R.id.support_layout).getComponent().getClassName());
        assertEquals(ReportActivity.class.getName(), click(support, R.id.report_layout).getComponent().getClassName());
        // The replacement form opens GetGiftActivity with typeNameId set to rapid_replacement.
        Intent replacement = click(support, R.id.replacement_layout);
        assertEquals(GetGiftActivity.class.getName(), replacement.getComponent().getClassName());
        assertEquals(R.string.rapid_replacement, replacement.getIntExtra("typeNameId", 0));
        assertEquals(ExtendWarrantyActivity.class.getName(), click(support, R.id.extend_warranty_layout).getComponent().getClassName());
    }

    @Test
    public void warrantyExtensionIsFiled() {
        Intent form = click(open(0), R.id.extend_warranty_layout);
        // The form is built from the intent the page produced, so it starts as the page would
        // start it.
        ExtendWarrantyActivity warranty = Robolectric.buildActivity(ExtendWarrantyActivity.class, form).setup().get();
        ((EditText) warranty.findViewById(R.id.email_et)).setText("pilot@mail.example");
        ((EditText) warranty.findViewById(R.id.order_number_et)).setText("123-4567890-1234567");
        // Ticks the privacy box before send; send must file one request and open
        // ReportSuccessActivity.
        click(warranty, R.id.check_privacy_select);

        Intent next = click(warranty, R.id.send);

        assertEquals("Ruko Mini Extend Warranty", storedRequests().get(0).getSubject());
        assertEquals(ReportSuccessActivity.class.getName(), next.getComponent().getClassName());
    }
}
