package com.hy.syma.network;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.VendorServer;

/** Starts the stand-in vendor server on loopback before the app's network classes load. */
public abstract class VendorServerTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        VendorServer.start();
    }

    /** The screens' SoundPlayer reads the length of its sounds through MediaPlayer. */
    @Before
    public void knowSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Clicks and lets ButterKnife's click debouncing reset before the next click. */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 4000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Registers an e-mail account straight with the server, as another phone would. */
    public static void register(String email, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(VendorServer.url() + "hyChip3/user/register").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"id\":\"1\",\"params\":{\"platform\":\"email\",\"name\":\"" + email
                    + "\",\"password\":\"" + password + "\"}}").getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().close();
    }
}
