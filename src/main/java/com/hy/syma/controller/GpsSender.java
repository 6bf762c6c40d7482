/*
 * Sends the current follow GPS position to the drone host on port 19798 from its own loop, every
 * 200 ms while not paused and while both coordinates are non-zero. The native layer encodes the
 * info object on each pass, and send mode 4 wraps the bytes in a StickFrame header as the other
 * mode-4 senders do. The stop and pause flags are volatile and checked before each pass. Nothing
 * notifies GpsSender.class, so waits on it end only by timeout or interrupt.
 */
package com.hy.syma.controller;

import com.hy.syma.config.DroneAddress;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.libsdl.app.FlySendGPSInfo;
import org.libsdl.app.SDLActivity;

public class GpsSender implements Runnable {
    /**
     * Static and shared by every GpsSender; setGpsInfo stores the caller's object itself, so later
     * changes the caller makes to it are sent too.
     */
    private static FlySendGPSInfo gpsInfo;
    private DatagramPacket packet;
    private DatagramSocket socket;

    private volatile boolean stopped = false;
    private volatile boolean paused = false;
    /**
     * Only 4 changes the framing; any other value sends the native bytes unwrapped.
     */
    private int sendMode = 1;

    public GpsSender(DatagramSocket socket) {
        gpsInfo = new FlySendGPSInfo();
        this.socket = socket;
        byte[] bytes = new byte[1024];
        try {
            this.packet = new DatagramPacket(bytes, bytes.length, InetAddress.getByName(DroneAddress.host()), 19798);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    public void setGpsInfo(FlySendGPSInfo info) {
        gpsInfo = info;
    }

    public void setSendMode(int mode) {
        sendMode = mode;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void run() {
        while (true) {
            synchronized (GpsSender.class) {
                try {
                    if (stopped) {
                        break;
                    } else if (paused) {
                        GpsSender.class.wait(500);
                    } else if (!(gpsInfo.getFollowGpsLat() == 0 || gpsInfo.getFollowGpsLon() == 0)) {
                        try {
                            if (sendMode == 4) {
                                SDLActivity.getFlySendGPSData(gpsInfo);
                                byte[] gps = gpsInfo.getData();
                                int type = CommandSender.PacketType.regularPkt.ordinal();
                                // The header has pitch 4 and roll set to the GPS byte count; the
                                // array is that count plus 4, with the GPS bytes right after the
                                // header.
                                int dataLength = gps.length;

                                StickFrame stickFrame = new StickFrame();
                                stickFrame.setThrottle(0x48);
                                stickFrame.setYaw(type);
                                stickFrame.setPitch(4);
                                stickFrame.setRoll(dataLength);

                                byte[] head = stickFrame.toBytes();
                                byte[] data = new byte[dataLength + 3 + 1];
                                System.arraycopy(head, 0, data, 0, head.length);
                                System.arraycopy(gps, 0, data, head.length, gps.length);

                                packet.setData(data);
                                packet.setLength(data.length);
                            } else {
                                SDLActivity.getFlySendGPSData(gpsInfo);
                                packet.setData(gpsInfo.getData());
                                packet.setLength(gpsInfo.getLength());
                            }

                            socket.send(packet);
                            GpsSender.class.wait(200);
                        } catch (Exception e) {
                            e.printStackTrace();
                            GpsSender.class.wait(500);
                        }
                    } else {
                        GpsSender.class.wait(500);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        SDLActivity.releaseFlySendData();
    }
}
