/*
 * Tests log files from writing to sharing: logs written with Utils2.appendLog into DeviceStorage's
 * db dir are listed by SystemLogActivity. ShareActivity sends them as a chooser holding an
 * ACTION_SEND with a FileProvider uri. In select mode the path comes back as a result, and while
 * the drone link is connected nothing is sent. resetStorage runs before each test so cached
 * singletons don't carry roots across tests.
 */
package com.hy.syma.activity;

import static com.hy.syma.activity.StartTipsFlowTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hy.f11_mini.R;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.tcp.TcpDispatcher;
import com.hy.syma.tcp.TcpManager;
import com.hy.syma.util.DeviceStorage;
import com.hy.syma.util.Utils2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.drone.Drone;

@RunWith(RobolectricTestRunner.class)
public class SystemLogTest {

    /**
     * DeviceStorage and FileProvider keep the first test's storage roots; each test has its own.
     */
    @Before
    public void freshStorage() throws ReflectiveOperationException {
        resetStorage();
    }

    static void resetStorage() throws ReflectiveOperationException {
        // Nulls the DeviceStorage singleton and clears FileProvider's static cache, so both are
        // rebuilt on this test's files dir.
        java.lang.reflect.Field f = DeviceStorage.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        f = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        f.setAccessible(true);
        ((java.util.Map<?, ?>) f.get(null)).clear();
    }

    @Test
    public void writtenLogIsListedSharedAndReturnedInSelectMode() {
        // The activity is only the Context passed to appendLog and DeviceStorage.
        Activity app = Robolectric.setupActivity(SettingNewActivity.class);
        Utils2.appendLog(app, "log_1.txt", "status code 7");
        File log = new File(DeviceStorage.getInstance(app).getDbDir() + "log_1.txt");

        SystemLogActivity list = Robolectric.setupActivity(SystemLogActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(7, rows.getAdapter().getItemCount());
        // The share icon on the row for log_1.txt must start ShareActivity with the file's
        // absolute path in file_path.
        rowOf(rows, "log_1.txt").findViewById(R.id.share_img).performClick();
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(log.getAbsolutePath(), share.getStringExtra("file_path"));

        StartTipsFlowTest.allowClick(); // ShareActivity clicks its share button in onCreate
        ShareActivity sharing = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertSent(shadowOf(sharing).getNextStartedActivity(), log);

        // With isSelectFile true, the same icon returns the path as the "path" extra with
        // RESULT_OK and finishes.
        SystemLogActivity select = Robolectric.buildActivity(SystemLogActivity.class,
                new Intent().putExtra("isSelectFile", true)).setup().get();
        rows = select.findViewById(R.id.recyclerView);
        rowOf(rows, "log_1.txt").findViewById(R.id.share_img).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(log.getAbsolutePath(), shadowOf(select).getResultIntent().getStringExtra("path"));
        assertTrue(select.isFinishing());
    }

    @Test
    public void logScreenShowsTheFileAndSharesIt() {
        Activity app = Robolectric.setupActivity(SettingNewActivity.class);
        Utils2.appendLog(app, "log_2.txt", "error code 3");
        File log = new File(DeviceStorage.getInstance(app).getDbDir() + "log_2.txt");

        ShowLogActivity show = Robolectric.buildActivity(ShowLogActivity.class,
                new Intent().putExtra("file_path", log.getAbsolutePath())).setup().get();
        assertEquals("log_2.txt", ((TextView) show.findViewById(R.id.pdf_title)).getText().toString());
        // Only the ending is checked, so text appendLog puts before the entry is allowed.
        assertTrue(((TextView) show.findViewById(R.id.tv)).getText().toString().endsWith("error code 3\n"));
        show.findViewById(R.id.share_img).performClick();
        assertSent(shadowOf(show).getNextStartedActivity(), log);
    }

    @Test
    public void manyLogsSharingModificationTimesAreListed() {
        Activity app = Robolectric.setupActivity(SettingNewActivity.class);
        for (int i = 0; i < 48; i++) {
            Utils2.appendLog(app, "log_" + i + ".txt", "flight " + i);
            // Modification times cycle over three values 1000 ms apart, so log_0, log_3, log_6 and
            // so on share a time; all 48 must still be listed.
            new File(DeviceStorage.getInstance(app).getDbDir() + "log_" + i + ".txt").setLastModified(1_600_000_000_000L + i % 3 * 1000);
        }
        SystemLogActivity list = Robolectric.setupActivity(SystemLogActivity.class);
        assertEquals(48, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void nothingIsSharedWhileOnTheDroneLink() throws Exception {
        Activity app = Robolectric.setupActivity(SettingNewActivity.class);
        Utils2.appendLog(app, "log_3.txt", "flight start");
        File log = new File(DeviceStorage.getInstance(app).getDbDir() + "log_3.txt");
        Drone.start();
        ServiceController<TcpManager> link = Robolectric.buildService(TcpManager.class).create();
        try {
            // Polls up to 150 × 20 ms (3 s) for the link, without asserting it came up.
            for (int i = 0; i < 150 && !TcpDispatcher.getInstance(app).isConnected(); i++) {
                Thread.sleep(20);
            }
            StartTipsFlowTest.allowClick();
            ShareActivity sharing = Robolectric.buildActivity(ShareActivity.class,
                    new Intent().putExtra("file_path", log.getAbsolutePath())).setup().get();
            // While connected, no chooser starts and the toast says switch_valid_network.
            assertNull(shadowOf(sharing).getNextStartedActivity());
            assertEquals(sharing.getString(R.string.switch_valid_network), ShadowToast.getTextOfLatestToast());
        } finally {
            link.destroy();
            FlightLinkManager.getInstance().release();
            Drone.stop();
        }
    }

    private static android.view.View rowOf(RecyclerView rows, String name) {
        // Scans only attached child views, matching the title by contentEquals; a row not laid out
        // is not found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.title_tv);
            if (name.contentEquals(title.getText())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static void assertSent(Intent chooser, File file) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The uri must use the app's FileProvider authority and end with the file's name.
        assertEquals("com.hy.f11_mini.provider", uri.getAuthority());
        assertEquals(file.getName(), uri.getLastPathSegment());
    }
}
