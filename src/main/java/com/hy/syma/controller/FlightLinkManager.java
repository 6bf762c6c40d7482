package com.hy.syma.controller;

import android.content.Context;

import com.hy.syma.callback2.FlyDataListener;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.model.CameraInfo;
import com.hy.syma.model.WayPoint;
import com.hy.syma.util.GeoUtils;
import com.hy.syma.util.ItemTypeFilter;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.libsdl.app.FlySendBaseInfo;
import org.libsdl.app.FlySendCircleInfo;
import org.libsdl.app.FlySendGPSInfo;
import org.libsdl.app.FlySendInfo;
import org.libsdl.app.FlySendWayPointInfo;

/**
 * Owns one UDP socket on local port 9961 that every sender and the receiver share. The command,
 * GPS and receive loops run on the pool. Base, circle and waypoint sends run on short-lived
 * threads of their own.
 */
public class FlightLinkManager {
    private volatile boolean uploading = false; // 控制航点上传的标志位
    private static FlightLinkManager instance;
    private DatagramSocket socket;
    private GpsSender gpsSender;
    private CommandSender commandSender;
    private FlightReceiver receiver;
    private BaseInfoSender baseSender;
    private ExecutorService executor;

    private FlySendWayPointInfo waypointInfo;
    private List<WayPoint> trackPoints;
    private CompletionCallback callback;
    private volatile List<Integer> sentPointIndexes; // Track indexes of sent points
    private static int flightMode;
    private static Context flightContext;

    public interface CompletionCallback {
        void onComplete();
    }

    public FlightLinkManager() {
        try {
            // The socket is created unbound so that address reuse can be turned on before bind;
            // the setting only takes effect if set before binding. If this fails, the exception is
            // printed and construction carries on with the same socket object.
            socket = new DatagramSocket(null);
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(9961));
        } catch (SocketException e) {
            e.printStackTrace();
        }
        commandSender = new CommandSender(socket);
        gpsSender = new GpsSender(socket);
        receiver = new FlightReceiver(socket,null);
        baseSender = new BaseInfoSender(socket);

        // Three threads, one for each long-running loop started below. A fourth loop submitted
        // here would queue and never start.
        executor = Executors.newFixedThreadPool(3);
        executor.execute(commandSender);
        executor.execute(gpsSender);
        executor.execute(receiver);

        // Calling the constructor directly also replaces the shared instance.
        instance = this;

        waypointInfo = new FlySendWayPointInfo();
        // A link built after release() takes the mode of the live TCP connection.
        if (flightMode != 0) {
            handleFlightMode(flightMode, flightContext);
        }
    }

    /**
     * Builds a manager on first use, and again after release() has cleared the instance.
     */
    public static FlightLinkManager getInstance() {
        if (instance == null) {
            instance = new FlightLinkManager();
        }
        return instance;
    }

    // Method to record the index of sent points
    public void recordSentIndex(int index) {
        // Before the first uploadWayPoints call the list is null, so indexes recorded then are
        // dropped.
        if (sentPointIndexes != null) {
            sentPointIndexes.add(index);
        }
    }

    // Method to get the list of sent point indexes
    public List<Integer> getSentPointIndexes() {
        // Returns the live list, not a copy. It is null until the first upload.
        return sentPointIndexes;
    }

    /**
     * Pauses the command and GPS loops and detaches the receive listener.
     */
    public void startSending(){
        commandSender.setPaused(true);
        gpsSender.setPaused(true);
        receiver.setListener(null);
    }

    /**
     * Pauses the GPS loop.
     */
    public void startGps(){
        gpsSender.setPaused(true);
    }

    /**
     * Resumes the command and GPS loops and routes received frames to the listener.
     */
    public void startListening(FlyDataListener listener) {
        commandSender.setPaused(false);
        gpsSender.setPaused(false);
        receiver.setListener(listener);
    }

    /**
     * Resumes the GPS loop.
     */
    public void stopGps(){
        gpsSender.setPaused(false);
    }

    public void sendBaseInfo(final FlySendBaseInfo info){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends the same info 25 times, 20 ms apart, for about half a second. A single
                // lost datagram therefore does not lose the update.
                for (int i = 0; i < 25; i++) {
                    baseSender.sendBaseInfo(info);
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public void sendCircleInfo(final FlySendCircleInfo info){
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 25; i++) {
                    baseSender.sendCircleInfo(info);
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public void uploadWayPoints(final List<WayPoint> points, final int mode) {
        // Copied so that later changes to the caller's list do not alter this upload.
        trackPoints = new ArrayList<>(points);
        if (sentPointIndexes == null) {
            sentPointIndexes = Collections.synchronizedList(new ArrayList<Integer>());
        }
        sentPointIndexes.clear(); // Reset sent indexes for new upload
        uploading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs until every point index has been recorded or stopUpload() clears the flag.
                while (uploading) { // 检查是否停止上传
                    // The upload completes only when the number of recorded indexes equals the
                    // number of transmitted points, so each index must be recorded exactly once.
                    if (sentPointIndexes.size() != Math.min(trackPoints.size(), 31)) {
                        int size = trackPoints.size();
                        // Only indexes 0–30 are ever transmitted.
                        if (size > 31) size = 31;

                        int i = 0;
                        while (uploading && i < size) {
                            // A point is re-sent every 20 ms until recordSentIndex reports its
                            // index. Only then does i advance to the next point.
                            if (sentPointIndexes.indexOf(i) == -1) { // Point not already sent
                                WayPoint transformed = trackPoints.get(i);
                                // Points inside China go through GeoUtils.transform before
                                // encoding; other points are encoded as given. Degrees are scaled
                                // by 1e7 and truncated toward zero, e.g. 22.5431234 → 225431234.
                                if (GeoUtils.isInChina(transformed.getLatitude(), transformed.getLongitude())) {
                                    double[] data = GeoUtils.transform(transformed.getLatitude(), transformed.getLongitude());
                                    waypointInfo.setPointGpsLat(new Double(data[0] * 10000000).intValue());
                                    waypointInfo.setPointGpsLon(new Double(data[1] * 10000000).intValue());
                                } else {
                                    waypointInfo.setPointGpsLat(new Double(transformed.getLatitude() * 10000000).intValue());
                                    waypointInfo.setPointGpsLon(new Double(transformed.getLongitude() * 10000000).intValue());
                                }
                                waypointInfo.setPointAltitude(0);
                                waypointInfo.setPointNum(i);
                                waypointInfo.setPointTime(transformed.getHoverTime());
                                // Speed is sent in tenths, e.g. 5 → 50.
                                waypointInfo.setPointSpeed(transformed.getSpeed() * 10);
                                baseSender.sendWayPointInfo(waypointInfo);

                                try {
                                    Thread.sleep(20);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Keep resending this point until its index has been recorded
                                continue;
                            }
                            i++;
                        }
                    } else {
                        // The callback is read at completion time, so it may be set after the
                        // upload has started.
                        if (callback != null) {
                            callback.onComplete();
                        }
                        break; // Exit the loop when all points are sent
                    }
                }
            }
        }).start();
    }

    public void setCallback(CompletionCallback callback) {
        this.callback = callback;
    }

    public void setSendMode(int mode){
        commandSender.setSendMode(mode);
        baseSender.setSendMode(mode);
        gpsSender.setSendMode(mode);
    }

    public void stopUpload() {
        uploading = false;
    }

    public void setReceiving(boolean isReceiving) {
        commandSender.setControlMode(isReceiving);
    }

    /**
     * Each loop's stop flag is set before shutdownNow interrupts its wait, so the loop exits at
     * its next check instead of looping again. Closing the socket ends the receiver's wait.
     * Afterwards the methods that use the nulled senders throw NullPointerException. baseSender is
     * kept.
     */
    public void release() {
        commandSender.setStopped(true);
        commandSender = null;

        gpsSender.setStopped(true);
        gpsSender = null;

        receiver.setListener(null);
        receiver.setStopped(true);
        receiver = null;

        executor.shutdownNow();
        socket.close();
        instance = null;

        uploading = false;
    }

    public void sendGps(FlySendGPSInfo info){
        gpsSender.setGpsInfo(info);
    }

    public void sendCommand(FlySendInfo info){
        commandSender.updateCommand(info);
    }

    /**
     * The command length comes from mode. Platforms 4, 5, 7 and 8 switch every sender to send mode
     * 4. Other known types switch to mode 2. Anything else leaves the send mode unchanged. The mode
     * goes to the live link, also when called on one that has been released.
     */
    public void handleFlightMode(int mode, Context context) {
        flightMode = mode;
        flightContext = context;
        if (instance != null && instance != this) {
            instance.handleFlightMode(mode, context);
            return;
        }
        if(commandSender != null){
            commandSender.setCommandLength(mode);
            CameraInfo info = AppPreferences.getInstance(context).getCameraInfo();
            if (info != null
                    && (info.getPlatform() == 4
                    || info.getPlatform() == 5
                    || info.getPlatform() == 7
                    || info.getPlatform() == 8)){
                commandSender.setCommandLength(mode);
                setSendMode(4);
            }
            else if (ItemTypeFilter.isAnyKnownType(info)){
                receiver.onFlightState(info);
                setSendMode(2);
            }
        }
    }
}
