package org.libsdl.app;

import android.util.Log;

import com.hy.syma.codec.YuvDecodeCallback;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * Stand-in for the vendor's native video receiver, which no served package provides. It reads
 * the drone's H.264 Annex-B byte stream from a TCP socket (host hy.drone.host, port
 * hy.drone.video.port, default 7070), cuts it at the 4-byte start codes and hands each NAL unit,
 * start code included, to the decoder callback.
 */
public final class NativeVideo extends Thread {
    private final String host;
    private final int port;
    private final YuvDecodeCallback callback;
    private volatile Socket socket;

    public NativeVideo(String host, YuvDecodeCallback callback) {
        super("NativeVideo");
        this.host = host;
        this.port = Integer.getInteger("hy.drone.video.port", 7070);
        this.callback = callback;
    }

    @Override
    public void run() {
        try (Socket s = new Socket(host, port)) {
            socket = s;
            InputStream in = new BufferedInputStream(s.getInputStream(), 1 << 16);
            ByteArrayOutputStream nal = new ByteArrayOutputStream();
            int zeros = 0;
            int b;
            while ((b = in.read()) != -1) {
                if (b == 1 && zeros >= 3) {
                    byte[] unit = nal.toByteArray();
                    if (unit.length > 4) {
                        callback.enqueueInput(java.util.Arrays.copyOf(unit, unit.length - 3));
                    }
                    nal.reset();
                    nal.write(new byte[]{0, 0, 0, 1});
                    zeros = 0;
                    continue;
                }
                zeros = b == 0 ? zeros + 1 : 0;
                nal.write(b);
            }
            if (nal.size() > 4) {
                callback.enqueueInput(nal.toByteArray());
            }
        } catch (IOException e) {
            Log.w("NativeVideo", "video stream ended: " + e);
        }
    }

    public void close() {
        interrupt();
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
