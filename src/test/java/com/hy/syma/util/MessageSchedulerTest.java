package com.hy.syma.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hy.syma.config2.AppPreferences;
import com.hy.syma.crypto.AppRequest;
import com.hy.syma.crypto.PlatformRequest;
import com.hy.syma.info.PlatformFactoryInfo;
import com.hy.syma.network.VendorServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.VendorServer;

/** The start screen's activation chain: platform (17), app (19), online report (25); 16 = error. */
@RunWith(RobolectricTestRunner.class)
public class MessageSchedulerTest extends VendorServerTestBase {

    private final List<Message> replies = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            replies.add(Message.obtain(msg));
        }
    };

    private Message next() {
        await(() -> !replies.isEmpty());
        return replies.remove(0);
    }

    @Test
    public void activatePlatformThenAppThenReportOnline() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences settings = AppPreferences.getInstance(context);
        settings.setPlatformData("platform-A");
        settings.setDeviceId("device-1");
        settings.setFwVersion("1.0.0");
        LocationHelper.saveLocation(settings, 48.1, 11.5);

        // before activation the server knows no such app
        MessageScheduler.reportOnline(context, handler, 25, 16);
        assertEquals(16, next().what);

        MessageScheduler.activatePlatform(context, handler, 17, 16);
        Message platform = next();
        assertEquals(17, platform.what);
        PlatformFactoryInfo info = new PlatformRequest().parsePlatform((String) platform.obj);
        assertTrue(info.getPlatformFactoryId() >= 0 && info.getPlatformId() >= 0);
        settings.setPlatformFactoryId(info.getPlatformFactoryId());

        MessageScheduler.activateApp(context, handler, 19, 16);
        Message app = next();
        assertEquals(19, app.what);
        int appId = new AppRequest().parseResult((String) app.obj);
        assertTrue(appId > 0);
        settings.setAppId(appId);

        MessageScheduler.reportOnline(context, handler, 25, 16);
        assertEquals(25, next().what);
        assertEquals("device-1", VendorServer.onlineReports().get(0));
        assertEquals(settings.getLocationCountry(), VendorServer.appInfo(appId).getString("position"));
        assertEquals(info.getPlatformFactoryId(), VendorServer.appInfo(appId).getInt("platformFactoryId"));
        assertEquals(48.1, VendorServer.appInfo(appId).getDouble("lat"), 0.001);
    }
}
