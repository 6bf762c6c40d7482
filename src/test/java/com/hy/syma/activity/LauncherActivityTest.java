/*
 * Robolectric checks of the start-up screen and of closing the app. LauncherActivity needs the GPS
 * provider on and its permissions granted before it moves on. It then prepares model and sound
 * files in the files folder while the test keeps polling; once that is done, it starts
 * StartUpActivity and finishes itself. Its permission callback asks again for a denied permission
 * only while the system would still show a rationale. HyApplication.exitApp must finish every open
 * BaseActivity.
 */
package com.hy.syma.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import com.hy.syma.HyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void handsOverToStartUpOnceTheModelsAreReady() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The GPS provider and the permissions are both set before the activity is built, since it
        // checks them as it starts.
        shadowOf((LocationManager) app.getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.VIBRATE);
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();

        Intent next = null;
        // Polls for up to 100 rounds. Each round sleeps 50 ms of real time so the background work
        // can progress, then advances the looper 100 ms. In all, that is about 5 s of wall-clock
        // time.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(StartUpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.get().isFinishing());
        // These file checks show that the start-up work finished before the hand-over.
        assertTrue(new File(app.getFilesDir(), "hy_pe_e.caffemodel").exists());
        // the voice prompts SoundPlayer loads from the files folder
        assertTrue(new File(app.getFilesDir(), "sound/en_unlock.m4a").exists());
    }

    @Test
    public void aDeniedPermissionIsAskedAgainOnlyWhileTheSystemStillAsks() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        String[] audio = {Manifest.permission.RECORD_AUDIO};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // Only RECORD_AUDIO is marked as still warranting a rationale.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(audio[0], true);
        // The first argument is the request code handed back to the activity. A denial that still
        // has a rationale leads to a fresh request for the same permission.
        launcher.onRequestPermissionsResult(1, audio, denied);
        assertArrayEquals(audio, shadowOf(launcher).getLastRequestedPermission().requestedPermissions);
        // denied for good: the answer comes at once, so asking again would never end
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};
        // No rationale is set for fine location, so the last request stays the audio one from the
        // step above.
        launcher.onRequestPermissionsResult(1, location, denied);
        assertArrayEquals(audio, shadowOf(launcher).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void exitAppClosesEveryOpenScreen() {
        // Two separate BaseActivity instances show that every created screen is tracked, not only
        // the latest one.
        BaseActivity first = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BaseActivity second = Robolectric.buildActivity(BaseActivity.class).setup().get();
        HyApplication.getInstance().exitApp();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
