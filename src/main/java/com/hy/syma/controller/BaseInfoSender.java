/*
 * Builds and sends one-off UDP datagrams for base settings, circle parameters and waypoints to the
 * drone host on port 19798. Each send method has the native SDLActivity layer fill the given info
 * object with encoded bytes. It then either sends those bytes as they are or, in send mode 4, puts
 * a StickFrame header in front and sends the combined array. All three methods reuse the one
 * packet and the socket passed in, so they share its address and port, and the mode set through
 * setSendMode applies to every later call.
 */
package com.hy.syma.controller;

import java.io.IOException;
import com.hy.syma.config.DroneAddress;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.libsdl.app.FlySendBaseInfo;
import org.libsdl.app.FlySendCircleInfo;
import org.libsdl.app.FlySendWayPointInfo;
import org.libsdl.app.SDLActivity;

public class BaseInfoSender {
    private DatagramSocket socket;
    /**
     * Created once in the constructor with a 1024-byte buffer; each send replaces its data and
     * length but keeps the address. If the host lookup fails, the error is only printed and the
     * field stays null.
     */
    private DatagramPacket packet;
    /**
     * For base info, 1 sends the native getData bytes, 4 sends header-wrapped frames and any other
     * value sends the getData2 bytes; circle and waypoint sends only tell 4 apart from the rest.
     */
    private int sendMode = 1;

    public BaseInfoSender(DatagramSocket socket) {
        this.socket = socket;
        byte[] bytes = new byte[1024];
        try {
            this.packet = new DatagramPacket(bytes, bytes.length, InetAddress.getByName(DroneAddress.host()), 19798);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when socket.send throws IOException; any other exception reaches the
     * caller.
     */
    public boolean sendBaseInfo(FlySendBaseInfo baseInfo) {
        if (sendMode == 1) {
            SDLActivity.getFlySendBaseData(baseInfo);
            packet.setData(baseInfo.getData());
            packet.setLength(baseInfo.getLength());
        } else if(sendMode == 4){
            SDLActivity.getFlySendBaseData2(baseInfo);
            byte[] base = baseInfo.getData2();

            // regularPkt is ordinal 0, so the yaw field carries 0; reordering PacketType changes
            // this value on the wire.
            int type = CommandSender.PacketType.regularPkt.ordinal();
            // Covers the native bytes plus the 8-byte gap and the checksum byte laid out below;
            // the value goes into the roll field.
            int dataLength = base.length + 1 + 8;

            StickFrame stickFrame = new StickFrame();
            stickFrame.setThrottle(0x48);
            stickFrame.setYaw(type);
            stickFrame.setPitch(4);
            stickFrame.setRoll(dataLength);

            byte[] head = stickFrame.toBytes();
            // Byte 2 is forced to 15 before the checksum, so the checksum covers the value
            // actually sent, not the native one.
            base[2] = 15;
            byte[] data = new byte[dataLength + 3 + 1];
            // XOR of base bytes 1 through 9, so base must hold at least 10 bytes or this throws
            // ArrayIndexOutOfBoundsException.
            byte crc = (byte) (base[1] ^ base[2] ^ base[3] ^ base[4] ^ base[5]
                    ^ base[6] ^ base[7] ^ base[8] ^ base[9]);
            crc = (byte) (crc & 0XFF);
            // Layout: header at 0, base bytes 0–2 right after it, 8 zero bytes, then base from
            // index 3 on, with the checksum in the last slot. With a 20-byte base, dataLength is
            // 29 and the array is 33 bytes long.
            System.arraycopy(head, 0, data, 0, head.length);
            System.arraycopy(base, 0, data, head.length, 3);
            System.arraycopy(base, 3, data, head.length + 3 + 8, base.length - 3);

            data[data.length - 1] = crc;
            packet.setData(data);
            packet.setLength(data.length);
        } else{
            SDLActivity.getFlySendBaseData2(baseInfo);
            packet.setData(baseInfo.getData2());
            packet.setLength(baseInfo.getLength2());
        }

        try {
            socket.send(packet);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean sendCircleInfo(FlySendCircleInfo circleInfo){
        // Unlike sendBaseInfo, mode 1 falls into the else branch here. The header has pitch 4 and
        // roll equal to the circle byte count, and the array is that count plus 4, with the circle
        // bytes right after the header and nothing appended.
        if (sendMode == 4) {
            SDLActivity.getFlySendCircleData(circleInfo);
            byte[] circle = circleInfo.getData();
            int type = CommandSender.PacketType.regularPkt.ordinal();
            int dataLength = circle.length;

            StickFrame stickFrame = new StickFrame();
            stickFrame.setThrottle(0x48);
            stickFrame.setYaw(type);
            stickFrame.setPitch(4);
            stickFrame.setRoll(dataLength);

            byte[] head = stickFrame.toBytes();

            byte[] data = new byte[dataLength + 3 + 1];
            System.arraycopy(head, 0, data, 0, head.length);
            System.arraycopy(circle, 0, data, head.length, circle.length);

            packet.setData(data);
            packet.setLength(data.length);
        } else{
            SDLActivity.getFlySendCircleData(circleInfo);
            packet.setData(circleInfo.getData());
            packet.setLength(circleInfo.getLength());
        }

        try {
            socket.send(packet);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean sendWayPointInfo(FlySendWayPointInfo wayPointInfo){
        // Same framing as sendCircleInfo: only mode 4 wraps, the header roll is the waypoint byte
        // count and the array is 4 bytes longer than the waypoint data. The native call refills
        // the caller's info object on every send.
        if (sendMode == 4) {
            SDLActivity.getFlySendWayPointData(wayPointInfo);
            byte[] waypoint = wayPointInfo.getData();
            int type = CommandSender.PacketType.regularPkt.ordinal();
            int dataLength = waypoint.length;
            StickFrame stickFrame = new StickFrame();
            stickFrame.setThrottle(0x48);
            stickFrame.setYaw(type);
            stickFrame.setPitch(4);
            stickFrame.setRoll(dataLength);

            byte[] head = stickFrame.toBytes();
            byte[] data = new byte[dataLength + 3 + 1];
            System.arraycopy(head, 0, data, 0, head.length);
            System.arraycopy(waypoint, 0, data, head.length, waypoint.length);
            packet.setData(data);
            packet.setLength(data.length);
        } else {
            SDLActivity.getFlySendWayPointData(wayPointInfo);
            packet.setData(wayPointInfo.getData());
            packet.setLength(wayPointInfo.getLength());
        }

        try {
            socket.send(packet);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Read at the start of each send call, so it affects the next send.
     */
    public void setSendMode(int mode) {
        sendMode = mode;
    }
}
