package com.hy.syma.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hy.syma.callback2.FlyDataListener;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.model.JsonInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.libsdl.app.FlyReceiveBaseInfo;
import org.libsdl.app.FlyReceiveGPSInfo;
import org.libsdl.app.FlyReceiveInfo;
import org.libsdl.app.FlyReceiveTmpInfo;
import org.libsdl.app.FlySendInfo;
import org.libsdl.app.SDLActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.drone.Drone;

/** The drone link as the TCP service starts it, against the stand-in drone on loopback. */
@RunWith(RobolectricTestRunner.class)
public class TcpManagerTest {
    private Drone drone;
    private ServiceController<TcpManager> service;

    @Before
    public void setUp() throws Exception {
        drone = Drone.start();
        service = Robolectric.buildService(TcpManager.class).create();
    }

    @After
    public void tearDown() {
        service.destroy();
        FlightLinkManager.getInstance().release();
        Drone.stop();
    }

    private static void await(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    @Test
    public void handshakeStartsTheFlightStreamWhichOutlivesARelease() throws Exception {
        assertNotNull("the app asks for the device parameters", drone.awaitCommand(0, 3000));
        assertTrue("sticks are streamed", drone.awaitFrames(SDLActivity.TYPE_COMMAND, 0, 3000));
        assertEquals(10008f, AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getCameraInfo().getFirmwareVersion(), 0f);

        // a screen releases the link and the next one builds a new link: it streams too
        FlightLinkManager.getInstance().release();
        FlightLinkManager link = FlightLinkManager.getInstance();
        int sent = drone.frames(SDLActivity.TYPE_COMMAND);
        assertTrue(drone.awaitFrames(SDLActivity.TYPE_COMMAND, sent + 5, 3000));
        FlySendInfo info = new FlySendInfo();
        info.setAccelerate(200);
        info.setYaw(90);
        link.sendCommand(info);
        await("sticks reach the drone", () -> drone.sticks()[2] == 200 && drone.sticks()[3] == 90);

        // the drone's status frames come back decoded
        List<Integer> insCalib = new CopyOnWriteArrayList<>();
        link.startListening(new FlyDataListener() {
            public void onInfo(FlyReceiveInfo i) {
                insCalib.add(i.getInsCalib());
            }
            public void onTmpInfo(FlyReceiveTmpInfo i) {
            }
            public void onStatusCode(int c) {
            }
            public void onErrorCode(int c) {
            }
            public void onGpsInfo(FlyReceiveGPSInfo i) {
            }
            public void onBaseInfo(FlyReceiveBaseInfo i) {
            }
        });
        drone.calibrateImu(400);
        await("calibration is seen running, then done",
                () -> insCalib.contains(0) && insCalib.get(insCalib.size() - 1) == 1);
    }

    @Test
    public void aBadMessageDoesNotStopTheReader() throws Exception {
        assertNotNull(drone.awaitCommand(0, 3000));
        List<JsonInfo> got = new CopyOnWriteArrayList<>();
        TcpListener listener = new TcpListener() {
            public void onCommand(JsonInfo info) {
                got.add(info);
            }
            public void update(byte[] data) {
            }
        };
        TcpDispatcher dispatcher = TcpDispatcher.getInstance(RuntimeEnvironment.getApplication());
        dispatcher.addListener(listener);
        drone.send("{\"CMD\":0,\"PARAM\":{\"FirmWare\":\"1.0.8\",\"platform\":\"A7-720P-x-1-0-1-1-0002-1-1-1-4-101-0-0-0\"}}");
        Thread.sleep(200);
        drone.setCardOnline(false);
        await("the card report arrives", () -> got.stream().anyMatch(i -> i.getReport() == 0));
        dispatcher.removeListener(listener);
    }

    @Test
    public void aReplyWithoutRegionStillGivesChannelAndCard() throws Exception {
        assertNotNull(drone.awaitCommand(0, 3000));
        await("the handshake is answered", () -> service.get().isReady());
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        drone.send("{\"CMD\":0,\"PARAM\":{\"FirmWare\":\"1.0.8\",\"platform\":\"A7-720P-1030-1-0-1-1-0002-1-1-1-4-101-0-0-0\","
                + "\"cur_csi\":6,\"card_status\":0}}");
        await("channel and card come from the reply", () -> prefs.getCameraId() == 6 && !prefs.isSdcardStatus());
    }
}
