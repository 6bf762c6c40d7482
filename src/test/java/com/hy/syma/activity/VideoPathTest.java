/*
 * Runs the flight screen's video path end to end under Robolectric, in a landscape configuration.
 * setUp registers a fake H.264 decoder that records each unit's type and outputs a fixed-size
 * frame, and it serves a short stream of four units from a loopback socket whose address reaches
 * the app through system properties. The TcpManager service is created before MainActivity, and
 * each test creates the view's surface by calling its callbacks. The tests cover decoding,
 * snapshots around a phone recording, recording ending when the surface goes, pinch zoom through
 * the render thread's matrix, and the NV12 to I420 conversion.
 */
package com.hy.syma.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.hy.f11_mini.R;
import com.hy.syma.arBase.SurfaceViewAPI18;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.record.Mp4Recorder;
import com.hy.syma.render.RenderThread;
import com.hy.syma.tcp.TcpManager;
import com.hy.syma.util.DeviceStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.libsdl.app.SDLActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The flight screen's live video: the drone's H.264 stream (from a loopback socket) -> decoder
 * -> I420 -> setMediaFrame -> render thread -> snapshot of the filtered preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land")
public class VideoPathTest {
    /**
     * Written by the decoder callback on a codec thread and read by the test thread, so every
     * access locks on the list itself.
     */
    private final List<Integer> decodedNalTypes = new ArrayList<>();
    /**
     * Loopback server standing in for the drone's video port; closed in tearDown.
     */
    private ServerSocket stream;
    private ServiceController<TcpManager> tcp;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;


    @Before
    public void setUp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // the phone's decoder: one frame out per unit in
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(64, 48, (in, out) -> {
            synchronized (decodedNalTypes) {
                // Each unit starts with the four-byte start code, so the byte at offset 4 is the
                // NAL header; its low five bits are the H.264 unit type, e.g. 0x67 & 0x1F = 7.
                decodedNalTypes.add(in.get(in.position() + 4) & 0x1F);
            }
            // Every input unit gives one zeroed 48-byte output frame, the output buffer size set
            // in this config.
            out.put(new byte[48]);
        }));
        // Port 0 picks a free port and a backlog of 1 is enough for the single connection the app
        // makes.
        stream = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket s = stream.accept(); OutputStream out = s.getOutputStream()) {
                // Sends SPS, PPS, an IDR slice and a non-IDR slice (unit types 7, 8, 5, 1) in one
                // write.
                out.write(new byte[]{0, 0, 0, 1, 0x67, 1, 2, 0, 0, 0, 1, 0x68, 3, 0, 0, 0, 1, 0x65, 4, 5, 6,
                        0, 0, 0, 1, 0x41, 7});
                // Keeps the connection open for two seconds after the write, so the reader does
                // not see the stream end before decoding.
                Thread.sleep(2000);
            } catch (Exception ignored) {
            }
        }).start();
        // the drone link and the video stream come from this machine
        System.setProperty("hy.drone.host", "127.0.0.1");
        // The port is read from the socket, so each run uses whichever port was free.
        System.setProperty("hy.drone.video.port", String.valueOf(stream.getLocalPort()));
        // The service must exist before the activity starts, since the activity links to the drone
        // through it.
        tcp = Robolectric.buildService(TcpManager.class).create();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        // Closing the activity first stops rendering and recording before the service and link go
        // away.
        controller.pause().stop().destroy();
        tcp.destroy();
        FlightLinkManager.getInstance().release();
        ShadowMediaCodec.clearCodecs();
        // Closing also ends a pending accept with an exception, which the server thread swallows,
        // if the app never connected.
        stream.close();
    }

    /**
     * Polls up to 150 times; each round advances the main looper 40 ms of fake time and sleeps 20
     * ms of real time for the worker threads, then asserts with the given message.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    @Test
    public void streamIsDecodedRenderedAndSnapshotsSaved() throws Exception {
        SurfaceViewAPI18 view = activity.findViewById(R.id.surface_view);
        // Calling the holder callbacks directly gives the render thread a 64x32 surface to draw
        // on.
        view.surfaceCreated(view.getHolder());
        view.surfaceChanged(view.getHolder(), 0, 64, 32);
        await("every unit of the stream reaches the decoder", () -> {
            synchronized (decodedNalTypes) {
                return decodedNalTypes.size() == 4;
            }
        });
        // The order shows units reach the decoder one by one, split at start codes and in stream
        // order.
        assertEquals(List.of(7, 8, 5, 1), decodedNalTypes);

        // Reports free space on the storage root so saving a picture is not refused.
        ShadowStatFs.registerStats(DeviceStorage.getRootPath(), 1000, 1000, 1000);
        // The photo folder is taken from the output path for kind 1; only files ending in .jpg are
        // counted there.
        File photos = new File(DeviceStorage.getInstance(activity).buildOutputPath(1)).getParentFile();
        activity.findViewById(R.id.snapshot_btn).performClick();
        await("the snapshot of the rendered preview is saved",
                () -> photos.listFiles((d, n) -> n.endsWith(".jpg")).length == 1);
        // record on the phone for a moment: the encoder gets its own render target
        activity.findViewById(R.id.video_btn).performClick();
        // The recorder is found among live threads, so start and stop are seen by the thread
        // appearing and disappearing.
        await("the recorder runs", () -> Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t instanceof Mp4Recorder));
        activity.findViewById(R.id.video_btn).performClick();
        await("the recorder stops", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t instanceof Mp4Recorder));
        Thread.sleep(1000); // snapshot names have a one-second resolution
        activity.findViewById(R.id.snapshot_btn).performClick();
        // The second snapshot must still be saved after recording changed the render targets.
        await("a second snapshot after the first readback target was dropped",
                () -> photos.listFiles((d, n) -> n.endsWith(".jpg")).length == 2);
    }

    @Test
    public void leavingTheScreenEndsThePhoneRecording() throws Exception {
        SurfaceViewAPI18 view = activity.findViewById(R.id.surface_view);
        view.surfaceCreated(view.getHolder());
        view.surfaceChanged(view.getHolder(), 0, 64, 32);
        activity.findViewById(R.id.video_btn).performClick();
        await("the recorder runs", () -> Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t instanceof Mp4Recorder));
        // Home: the screen's surface goes while the recording runs
        view.surfaceDestroyed(view.getHolder());
        // The recorder thread must end by itself once the surface is destroyed, without a tap on
        // the video button.
        await("the recorder ends and closes its file", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t instanceof Mp4Recorder));
    }

    @Test
    public void pinchZoomsTheVideo() throws Exception {
        SurfaceViewAPI18 view = activity.findViewById(R.id.surface_view);
        view.surfaceCreated(view.getHolder());
        view.surfaceChanged(view.getHolder(), 0, 64, 32);
        // Reads the render thread's private model-view-projection matrix by reflection to see how
        // the picture is scaled.
        java.lang.reflect.Field mvp = RenderThread.class.getDeclaredField("mvpMatrix");
        mvp.setAccessible(true);
        RenderThread thread = view.getRenderThread();
        float[] before = (float[]) mvp.get(thread);
        pinch(view, 100, 300); // fingers apart: the picture doubles (the most it zooms)
        // The wait compares array references, so it ends when the render thread stores a new
        // matrix array; a change made inside the same array would not end it.
        await("zoomed", () -> getMatrix(mvp, thread) != before);
        float[] zoomed = getMatrix(mvp, thread);
        pinch(view, 300, 100); // together again: back to the whole picture
        await("zoomed out", () -> getMatrix(mvp, thread) != zoomed);
        // Element 5 holds the vertical scale; zoomed in it must be twice the scale after zooming
        // back out.
        assertEquals(2 * getMatrix(mvp, thread)[5], zoomed[5], 1e-4);
    }

    private static float[] getMatrix(java.lang.reflect.Field mvp, RenderThread thread) {
        try {
            return (float[]) mvp.get(thread);
        } catch (IllegalAccessException e) {
            // Turns the checked reflection exception into a test failure, so the helper can be
            // used inside await's lambda.
            throw new AssertionError(e);
        }
    }

    /** Two fingers on a line through the view's centre, from one spread to another. */
    private static void pinch(View view, float from, float to) {
        // Pointer ids 0 and 1; the first keeps the default id of 0.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        // Sends one two-finger move at each spread, so the gesture sees the distance go from the
        // first value to the second.
        for (float spread : new float[]{from, to}) {
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
            MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
            // Both fingers sit symmetric about the view's centre, spread pixels apart, on its
            // middle row.
            a.x = view.getWidth() / 2f - spread / 2;
            b.x = view.getWidth() / 2f + spread / 2;
            a.y = b.y = view.getHeight() / 2f;
            MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, ids,
                    new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0);
            view.dispatchTouchEvent(move);
            move.recycle();
        }
        // A final up event ends the gesture, so the next pinch starts from a new spread.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(up);
        up.recycle();
    }

    @Test
    public void decoderOutputBecomesI420() {
        // NV12: Y rows padded to 8 bytes, interleaved UV after 4 padded rows
        SDLActivity.setYUVPlane(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar, 8, 4);
        // Uses a 4x2 picture: 8 Y bytes, then 2 U and 2 V bytes, filling the 12-byte output.
        SDLActivity.setPlatform(0, 4, 2);
        byte[] nv12 = new byte[48];
        // Only the first 4 of each 8-byte Y row are picture data; the other 4 are padding the
        // conversion must drop.
        for (int i = 0; i < 4; i++) {
            nv12[i] = (byte) (10 + i);
            nv12[8 + i] = (byte) (20 + i);
        }
        // The UV pairs start at 32 = 8 bytes of stride times 4 padded rows.
        nv12[32] = 1;
        nv12[33] = 2;
        nv12[34] = 3;
        nv12[35] = 4;
        ByteBuffer i420 = ByteBuffer.allocateDirect(12);
        SDLActivity.nativeUpdateDecodeYUV(i420, i420.capacity(), nv12, nv12.length);
        byte[] out = new byte[12];
        i420.get(out);
        // Expected: the two Y rows without padding, then U values 1 and 3 and V values 2 and 4,
        // split out of the interleaved pairs 1,2 and 3,4.
        assertArrayEquals(new byte[]{10, 11, 12, 13, 20, 21, 22, 23, 1, 3, 2, 4}, out);
    }
}
