/*
 * Streams the current flight command to the drone host on port 19798 from its own loop, about
 * every 20 ms, while a command length is set and sending is not paused. Callers change the
 * command, send mode, control mode and pause or stop flags through setters that lock
 * CommandSender.class, the same monitor run holds while it encodes and sends, so each packet sees
 * one consistent state. Waits release that monitor, and that is how setters get in between sends.
 * Nothing notifies, so a change takes hold when the current wait times out or is interrupted. In
 * send mode 4 the native stick bytes get a prefix chosen by control mode and vision type.
 */
package com.hy.syma.controller;

import com.hy.syma.config.DroneAddress;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.libsdl.app.FlySendInfo;
import org.libsdl.app.SDLActivity;

public class CommandSender implements Runnable {
    /**
     * Static, so every CommandSender shares it and each constructor replaces it; updateCommand
     * swaps in the object returned by copyFlySendInfo.
     */
    private static FlySendInfo commandInfo;
    /**
     * The ordinals go on the wire as the header's yaw value (regularPkt 0, ctrlPkt 1,
     * BodyFollowPkt 2, HandFollowPkt 3), so the order must not change.
     */
    enum PacketType
    {
        regularPkt,  ctrlPkt,
        BodyFollowPkt, HandFollowPkt,
        type_max,
    }

    /**
     * Only BCC is used; its ordinal 0 fills byte 9 of the payload frame.
     */
    enum ChecksumType {
        BCC,
        CRC16,
        chk_type_max,
    }

    private DatagramPacket packet;
    private DatagramSocket socket;
    private boolean stopped = false;

    private boolean paused = false;
    private boolean controlMode;
    /**
     * 1 and 4 select their own encodings; every other value, including this default 2, sends the
     * native getData2 bytes.
     */
    private int sendMode = 2;

    public CommandSender(DatagramSocket socket) {
        commandInfo = new FlySendInfo();
        this.socket = socket;
        byte[] bytes = new byte[1024];
        try {
            this.packet = new DatagramPacket(bytes, bytes.length, InetAddress.getByName(DroneAddress.host()), 19798);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    public void updateCommand(FlySendInfo value) {
        synchronized (CommandSender.class) {
            commandInfo = commandInfo.copyFlySendInfo(value);
        }
    }

    /**
     * A zero length clears the set-length flag, which keeps run waiting instead of sending; any
     * non-zero value enables sending.
     */
    public void setCommandLength(int value) {
        synchronized (CommandSender.class) {
            commandInfo.setLength(value);
            commandInfo.setSetLength(value != 0);
        }
    }

    /**
     * When true, mode-4 packets use the ctrlPkt prefix whatever the vision type.
     */
    public void setControlMode(boolean isReceiving) {
        synchronized (CommandSender.class) {
            controlMode = isReceiving;
        }
    }

    public void setSendMode(int mode) {
        synchronized (CommandSender.class) {
            sendMode = mode;
        }
    }

    /**
     * Checked only at the top of each loop pass, so the loop ends after its current wait returns
     * or is interrupted.
     */
    public void setStopped(boolean stopped) {
        synchronized (CommandSender.class) {
            this.stopped = stopped;
        }
    }

    public void setPaused(boolean paused) {
        synchronized (CommandSender.class) {
            this.paused = paused;
        }
    }

    @Override
    public void run() {
        // The outer catch turns an InterruptedException from any wait into a log line and another
        // pass, so stopping needs the stopped flag and not just an interrupt.
        while (true) {
            synchronized (CommandSender.class) {
                try {
                    if (stopped) {
                        break;
                    } else if (!commandInfo.isSetLength() || paused) {
                        CommandSender.class.wait(500);
                        continue;
                    }

                    try {
                        if (sendMode == 1) {
                            SDLActivity.getFlySendData(commandInfo);
                            packet.setData(commandInfo.getData());
                            packet.setLength(commandInfo.getLength());
                        } else if (sendMode == 4) {
                            SDLActivity.getFlySendDataA9(commandInfo);
                            byte[] stick = commandInfo.getDataA9();

                            int type = PacketType.regularPkt.ordinal();
                            // Length of the header placed before the stick data
                            int dataLength = 4;
                            byte[] deviceStatus = null;

                            // The control prefix is the 11-byte FramePacketBuilder output with
                            // header pitch 11, roll set to the stick length and byte 10 set to the
                            // stick length minus 2. With 14 stick bytes, byte 10 is 12 and the
                            // packet is 25 bytes.
                            if(controlMode) {
                                type = PacketType.ctrlPkt.ordinal();
                                dataLength = 10 + 1;

                                StickFrame stickFrame = new StickFrame();
                                stickFrame.setThrottle(0x48);
                                stickFrame.setYaw(type);
                                stickFrame.setPitch(dataLength);
                                stickFrame.setRoll(stick.length);

                                FramePacketBuilder payloadFramePacket = new FramePacketBuilder();
                                payloadFramePacket.setHeader(stickFrame);
                                payloadFramePacket.setByte4Value(0x0e);
                                payloadFramePacket.setByte5Value(0x0f);
                                payloadFramePacket.setByte6Value(0x10);
                                payloadFramePacket.setByte7Value(0x11);
                                payloadFramePacket.setByte8Value(0x0c);
                                payloadFramePacket.setByte9Value(ChecksumType.BCC.ordinal());
                                payloadFramePacket.setByte10Value(stick.length - 2);
                                deviceStatus = payloadFramePacket.toBytes();
                            } else if(commandInfo.getVisionType() == 3){
                                StickFrame stickFrame = new StickFrame();
                                stickFrame.setThrottle(0x48);
                                stickFrame.setYaw(type);
                                stickFrame.setPitch(dataLength);
                                stickFrame.setRoll(stick.length);
                                deviceStatus = stickFrame.toBytes();
                            } else{
                                // Vision type 2 picks BodyFollowPkt and any other value here picks
                                // HandFollowPkt. The prefix is sized as the 10-byte payload frame
                                // length plus 9, and StatusFrame wraps the payload frame together
                                // with the SX, SY, EX and EY values.
                                type =
                                        commandInfo.getVisionType() == 2?PacketType.BodyFollowPkt.ordinal():PacketType.HandFollowPkt.ordinal();
                                int payLoadFrameLen = 10;
                                dataLength = payLoadFrameLen + 9;

                                StickFrame stickFrame = new StickFrame();
                                stickFrame.setThrottle(0x48);
                                stickFrame.setYaw(type);
                                stickFrame.setPitch(dataLength);
                                stickFrame.setRoll(stick.length);

                                FramePacketBuilder payloadFramePacket = new FramePacketBuilder();
                                payloadFramePacket.setHeader(stickFrame);

                                payloadFramePacket.setByte4Value(0x16);
                                payloadFramePacket.setByte5Value(0x17);
                                payloadFramePacket.setByte6Value(0x18);
                                payloadFramePacket.setByte7Value(0x19);
                                payloadFramePacket.setByte8Value(0x14);
                                payloadFramePacket.setByte9Value(ChecksumType.BCC.ordinal());
                                payloadFramePacket.setByte10Value(stick.length - 2);

                                StatusFrame statusFrame = new StatusFrame();
                                statusFrame.setDeviceState(payloadFramePacket);
                                statusFrame.setAuxOne(commandInfo.getSX());
                                statusFrame.setAuxTwo(commandInfo.getSY());
                                statusFrame.setAuxThree(commandInfo.getEX());
                                statusFrame.setAuxFour(commandInfo.getEY());

                                deviceStatus = statusFrame.toBytes();
                            }

                            // The layout relies on deviceStatus being exactly dataLength bytes. A
                            // shorter prefix leaves trailing zeros, and a longer one overflows the
                            // second copy, which the catch below turns into a 500 ms back-off.
                            byte[] data = new byte[dataLength + stick.length];
                            System.arraycopy(deviceStatus, 0, data, 0, deviceStatus.length);
                            System.arraycopy(stick, 0, data, deviceStatus.length, stick.length);

                            packet.setData(data);
                            packet.setLength(dataLength + stick.length);
                        } else {
                            SDLActivity.getFlySendData2(commandInfo);
                            packet.setData(commandInfo.getData2());
                            packet.setLength(commandInfo.getLength2());
                        }

                        // After each send the loop waits 20 ms; the lock is released only during
                        // the wait, so setter changes land between packets.
                        socket.send(packet);
                        CommandSender.class.wait(20);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommandSender.class.wait(500);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs once the stop flag ends the loop and releases the native send state.
        SDLActivity.releaseFlySendData();
    }
}
