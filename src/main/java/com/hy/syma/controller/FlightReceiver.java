/*
 * Receives datagrams on the shared socket in a loop, checks them and hands decoded drone data to a
 * listener. Frames that start with 0x58 or 0x55 must pass a length check and an XOR checksum. The
 * second byte then selects either a native decoder or a direct field read, and the result goes to
 * the matching listener callback. The four info objects are created once and refilled for every
 * frame, so listeners get the same instances each time. setListener and setStopped may be called
 * from other threads while run is blocked in receive.
 */
package com.hy.syma.controller;

import android.util.Log;

import com.hy.syma.callback2.FlyDataListener;
import com.hy.syma.model.CameraInfo;
import com.hy.syma.config.DroneAddress;
import com.hy.syma.util.ByteUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.libsdl.app.FlyReceiveBaseInfo;
import org.libsdl.app.FlyReceiveGPSInfo;
import org.libsdl.app.FlyReceiveInfo;
import org.libsdl.app.FlyReceiveTmpInfo;
import org.libsdl.app.SDLActivity;

public class FlightReceiver implements Runnable {
    private FlyDataListener listener;
    private DatagramSocket socket;
    /**
     * The loop reads this flag only before each receive, so a blocked receive keeps the loop alive
     * until a datagram arrives or the socket is closed.
     */
    private volatile boolean stopped = false;
    /**
     * Reused for every matching frame; a listener that keeps a reference sees it overwritten by
     * the next frame of that kind.
     */
    private FlyReceiveInfo flyInfo;
    private FlyReceiveTmpInfo tmpInfo;
    private FlyReceiveGPSInfo gpsInfo;
    private FlyReceiveBaseInfo baseInfo;

    public FlightReceiver(DatagramSocket socket,FlyDataListener listener) {
        this.listener = listener;
        this.socket = socket;

        flyInfo = new FlyReceiveInfo();
        tmpInfo = new FlyReceiveTmpInfo();
        gpsInfo = new FlyReceiveGPSInfo();
        baseInfo = new FlyReceiveBaseInfo();
    }

    private DatagramPacket packet;
    public void setListener(FlyDataListener listener) {
        this.listener = listener;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public void onFlightState(CameraInfo info) {

    }
    @Override
    public void run() {
        // A receive failure, such as on a closed socket, is logged and the loop goes back to the
        // stop check; if stopped is still false, it tries to receive again.
        while (true) {
            if (stopped) {
                break;
            } else {
                try {
                    // A fresh 42-byte buffer for each datagram, so a longer datagram is cut to 42
                    // bytes; receive replaces the address given here with the sender's.
                    packet = new DatagramPacket(new byte[42], 42
                            , InetAddress.getByName(DroneAddress.host()), 19798);
                    socket.receive(packet);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("FlyReceiveRunnable", "receive:" + e.toString());
                    continue;
                }
            }

            byte[] data = packet.getData();
            int len = packet.getLength();

            Log.i("FlyReceiveRunnable", "FlyReceiveRunnable data：" + len + "  16进制:" + ByteUtils.toHexString(data));

            if((data[0]&0XFF)==0x58||(data[0]&0XFF)==0x55){
                // Byte 2 is the payload length. A frame needs dataLen + 4 bytes, and the XOR of
                // bytes 1 through dataLen + 2 must equal byte dataLen + 3. With dataLen 5 it XORs
                // bytes 1 to 7, compares the result with byte 8 and needs 9 received bytes. Since
                // len is at most 42, the length check keeps every index inside the buffer.
                int dataLen = data[2] & 0XFF;
                if (len < dataLen + 4) {
                    Log.i("FlyReceiveRunnable", "异常数据丢弃");
                    continue;
                }
                byte crc = data[1];
                Log.i("FlyReceiveRunnable", "dataLength:" + dataLen);
                for (int i = 2; i < dataLen+3; i++) {
                    crc = (byte) (crc ^ data[i]);
                }
                byte crcResult = data[dataLen+3];
                crcResult =  (byte) (crcResult&0XFF);
                Log.i("FlyReceiveRunnable", "crc:" + ByteUtils.toHex(crc)+", " + ByteUtils.toHex(crcResult));
                if(crc != crcResult) {
                    Log.i("FlyReceiveRunnable", "数据校验失败");
                    continue;
                }
            }

            // Frames with any other first byte skip the checksum and come straight to this
            // dispatch on byte 1; a value not listed here delivers nothing.
            if ((data[1] & 0XFF) == 0X8B) {
                if (!isFrameComplete(data, len)) {
                    Log.i("FlyReceiveRunnable", "异常数据丢弃");
                    continue;
                }
                // The length passed to the native decoder is byte 2 plus 4, the same frame size
                // isFrameComplete has just checked.
                SDLActivity.getFlyReceiveData(flyInfo, data, data[2] + 4);
                if (flyInfo != null) {
                    flyInfo.setHexString(ByteUtils.toHexString(data));
                    Log.i("FlyReceiveRunnable", "---flyReceiveInfo---" + flyInfo.toString());
                    if (listener != null) {
                        listener.onInfo(flyInfo);
                    }
                }
            } else if ((data[1] & 0XFF) == 0X8A) {
                if (!isFrameComplete(data, len)) {
                    Log.i("FlyReceiveRunnable", "异常数据丢弃");
                    continue;
                }
                SDLActivity.getFlyReceiveBaseData(baseInfo, data, data[2] + 4);
                if (baseInfo != null && listener != null) {
                    // The 8 bytes after the length byte become the name, decoded with the platform
                    // default charset; zero bytes turn into characters in the string.
                    byte[] name = new byte[8];
                    System.arraycopy(data, 3, name, 0, 8);
                    baseInfo.setName(new String(name));
                    Log.i("FlyReceiveRunnable", "---flyReceiveBaseInfo---" + baseInfo.toString());
                    listener.onBaseInfo(baseInfo);
                }
            } else if ((data[1] & 0XFF) == 0X8E) {
                // Only sets the version on baseInfo and delivers it again, without a completeness
                // check; bytes 3 to 10 always lie within the 42-byte buffer.
                if (baseInfo != null && listener != null) {
                    byte[] version = new byte[8];
                    System.arraycopy(data, 3, version, 0, 8);
                    baseInfo.setVersion(new String(version));
                    Log.i("FlyReceiveRunnable", "---flyReceiveBaseInfo---" + baseInfo.toString());
                    listener.onBaseInfo(baseInfo);
                }
            } else if ((data[1] & 0XFF) == 0X8C) {
                if (!isFrameComplete(data, len)) {
                    Log.i("FlyReceiveRunnable", "异常数据丢弃");
                    continue;
                }
                SDLActivity.getFlyReceiveGPSData(gpsInfo, data, data[2] + 4);
                if (gpsInfo != null && listener != null) {
                    listener.onGpsInfo(gpsInfo);
                }
            } else if ((data[1] & 0XFF) == 0X84) {
                // Error and status codes are byte 3 read unsigned, from 0 to 255.
                if (listener != null) {
                    listener.onErrorCode(data[3] & 0XFF);
                }
            } else if ((data[1] & 0XFF) == 0X83) {
                if (listener != null) {
                    listener.onStatusCode(data[3] & 0XFF);
                }
            } else if ((data[1] & 0XFF) == 0X8D) {
                if (!isFrameComplete(data, len)) {
                    Log.i("FlyReceiveRunnable", "异常数据丢弃");
                    continue;
                }
                SDLActivity.nativeGetFlyReceiveTmpData(tmpInfo, data, data[2] + 4);
                if (listener != null) {
                    listener.onTmpInfo(tmpInfo);
                }
            }
        }
        SDLActivity.releaseFlyReceiveData();
   }

    /**
     * Byte 2 is read signed here, so values of 0x80 and above are rejected. With byte 2 equal to
     * 10, the frame is 14 bytes and at least that many must have been received.
     */
    private static boolean isFrameComplete(byte[] data, int len) {
        int frameLength = data[2] + 4;
        return data[2] >= 0 && frameLength <= len && frameLength <= data.length;
    }
}
