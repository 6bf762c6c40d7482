/*
 * Robolectric tests of the form screen that files a support request. Each case starts
 * GetGiftActivity, types an e-mail and an order number, taps send, and then checks the requests
 * returned by storedRequests, a preference flag and the next screen started. The intent extra
 * typeNameId picks the request subject; without it the gift subject is used. Both inputs must be
 * well formed before anything is filed or any screen opens.
 */
package com.hy.syma.activity;

import static com.hy.syma.activity.SupportTestUtil.storedRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.hy.f11_mini.R;
import com.hy.syma.config2.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import zendesk.support.Request;

@RunWith(RobolectricTestRunner.class)
public class GetGiftActivityTest {

    /**
     * setup() runs the activity through create, start and resume, so its views exist before text
     * is typed into them.
     */
    private GetGiftActivity fill(Intent intent, String email, String order) {
        GetGiftActivity activity = Robolectric.buildActivity(GetGiftActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.email_et)).setText(email);
        ((EditText) activity.findViewById(R.id.order_number_et)).setText(order);
        activity.findViewById(R.id.send).performClick();
        // Idling the main looper runs the work that the send click posted, so the asserts can see
        // the stored request and the started screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void fastReplacementIsFiledAndSuccessOpens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetGiftActivity.class)
                .putExtra("typeNameId", R.string.rapid_replacement);
        GetGiftActivity activity = fill(intent, "pilot@mail.example", "123-4567890-1234567");

        List<Request> requests = storedRequests();
        assertEquals(1, requests.size());
        assertEquals("Fast Replacement E-mail:pilot@mail.example", requests.get(0).getSubject());
        assertTrue(requests.get(0).getDescription().contains("Order number:123-4567890-1234567"));
        assertEquals(ReportSuccessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void giftIsFiledAndRemembered() {
        GetGiftActivity activity = fill(new Intent(RuntimeEnvironment.getApplication(), GetGiftActivity.class),
                "pilot@mail.example", "123-4567890-1234567");

        // With no typeNameId extra, the subject is "gift:" plus the battery string, and the
        // preferences record that a gift was asked for.
        assertEquals("gift:" + activity.getString(R.string.battery), storedRequests().get(0).getSubject());
        assertTrue(AppPreferences.getInstance(activity).isGetGift());
    }

    @Test
    public void malformedEmailOrOrderNumberIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetGiftActivity.class);
        // One intent serves both activities. The first address has nothing after the at sign; the
        // second order number is 19 plain digits instead of the dashed 3-7-7 form used above.
        GetGiftActivity bad = fill(intent, "pilot@", "123-4567890-1234567");
        GetGiftActivity badOrder = fill(intent, "pilot@mail.example", "1234567890123456789");

        assertTrue(storedRequests().isEmpty());
        assertNull(shadowOf(bad).getNextStartedActivity());
        assertNull(shadowOf(badOrder).getNextStartedActivity());
    }
}
