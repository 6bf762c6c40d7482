package stubs.drone;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Locale;

/**
 * Stand-in for the drone's camera: a TCP server on this machine (port {@link #PORT}) that sends
 * each client the drone's live view as an H.264 Annex-B stream, two pictures a second. The view is
 * drawn from the simulated flight (sky, ground, height and heading) and each picture is coded as an
 * IDR slice of I_PCM macroblocks (raw samples), which any H.264 decoder reads.
 */
public class DroneCamera {
    public static final int PORT = 7070;
    static final int WIDTH = 1280;
    static final int HEIGHT = 720;

    private final Drone drone;
    private final ServerSocket server;
    private volatile boolean running = true;

    DroneCamera(Drone drone) throws IOException {
        this.drone = drone;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT));
        Thread t = new Thread(this::acceptLoop, "drone-camera");
        t.setDaemon(true);
        t.start();
    }

    void close() {
        running = false;
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket client = server.accept();
                Thread t = new Thread(() -> stream(client), "drone-camera-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void stream(Socket client) {
        try (Socket s = client; OutputStream out = new BufferedOutputStream(s.getOutputStream(), 1 << 16)) {
            out.write(nal(0x67, sps()));
            out.write(nal(0x68, pps()));
            for (int picture = 0; running; picture++) {
                out.write(nal(0x65, slice(view(), picture & 1)));
                out.flush();
                Thread.sleep(500);
            }
        } catch (IOException | InterruptedException ignored) {
            // the app closed the stream
        }
    }

    /** Baseline profile, level 3.1, picture order type 2, no cropping, no VUI. */
    static byte[] sps() {
        Bits b = new Bits();
        b.u(8, 66);
        b.u(8, 0xC0);
        b.u(8, 31);
        b.ue(0);
        b.ue(0);
        b.ue(2);
        b.ue(1);
        b.u(1, 0);
        b.ue(WIDTH / 16 - 1);
        b.ue(HEIGHT / 16 - 1);
        b.u(1, 1);
        b.u(1, 1);
        b.u(1, 0);
        b.u(1, 0);
        return b.trailing();
    }

    /** CAVLC, one slice group, QP 26, deblocking control present. */
    static byte[] pps() {
        Bits b = new Bits();
        b.ue(0);
        b.ue(0);
        b.u(2, 0);
        b.ue(0);
        b.ue(0);
        b.ue(0);
        b.u(3, 0);
        b.se(0);
        b.se(0);
        b.se(0);
        b.u(3, 4);
        return b.trailing();
    }

    /** One I slice over the whole picture (I420 planes), every macroblock I_PCM, deblocking off. */
    static byte[] slice(byte[] i420, int idrPicId) {
        Bits b = new Bits();
        b.ue(0);
        b.ue(7);
        b.ue(0);
        b.u(4, 0);
        b.ue(idrPicId);
        b.u(2, 0);
        b.se(0);
        b.ue(1);
        int chroma = WIDTH * HEIGHT;
        int quarter = chroma / 4;
        for (int my = 0; my < HEIGHT / 16; my++) {
            for (int mx = 0; mx < WIDTH / 16; mx++) {
                b.ue(25);
                b.align();
                for (int y = 0; y < 16; y++) {
                    b.write(i420, (my * 16 + y) * WIDTH + mx * 16, 16);
                }
                for (int plane = 0; plane < 2; plane++) {
                    for (int y = 0; y < 8; y++) {
                        b.write(i420, chroma + plane * quarter + (my * 8 + y) * (WIDTH / 2) + mx * 8, 8);
                    }
                }
            }
        }
        return b.trailing();
    }

    /** Start code, NAL header and the payload with emulation prevention bytes. */
    static byte[] nal(int header, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(rbsp.length + 16);
        out.write(new byte[]{0, 0, 0, 1, (byte) header}, 0, 5);
        int zeros = 0;
        for (byte v : rbsp) {
            if (zeros >= 2 && (v & 0xFF) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(v);
            zeros = v == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    /** The drone's view as I420: sky over ground, the horizon turning with the heading, height and heading written on it. */
    private byte[] view() {
        double height = drone.height();
        double heading = drone.heading();
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(110, 170, 230));
        g.fillRect(0, 0, WIDTH, HEIGHT);
        int horizon = HEIGHT / 2 - (int) Math.min(HEIGHT / 3, height * 4);
        g.setColor(new Color(70, 130, 60));
        g.fillRect(0, horizon, WIDTH, HEIGHT - horizon);
        g.setColor(new Color(200, 190, 150));
        for (int i = -4; i <= 4; i++) {
            int x = (int) (WIDTH / 2 + (i * 45 - heading % 45) * WIDTH / 180.0);
            g.drawLine(x, horizon, WIDTH / 2 + (x - WIDTH / 2) * 4, HEIGHT);
        }
        g.setColor(Color.WHITE);
        g.setFont(g.getFont().deriveFont(36f));
        g.drawString(String.format(Locale.US, "%.1f m  %03.0f\u00b0", height, heading), 40, 60);
        g.dispose();
        byte[] yuv = new byte[WIDTH * HEIGHT * 3 / 2];
        int quarter = WIDTH * HEIGHT / 4;
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                int rgb = image.getRGB(x, y);
                int r = rgb >> 16 & 0xFF, gr = rgb >> 8 & 0xFF, bl = rgb & 0xFF;
                yuv[y * WIDTH + x] = (byte) (((66 * r + 129 * gr + 25 * bl + 128) >> 8) + 16);
                if ((x & 1) == 0 && (y & 1) == 0) {
                    int c = WIDTH * HEIGHT + (y / 2) * (WIDTH / 2) + x / 2;
                    yuv[c] = (byte) (((-38 * r - 74 * gr + 112 * bl + 128) >> 8) + 128);
                    yuv[c + quarter] = (byte) (((112 * r - 94 * gr - 18 * bl + 128) >> 8) + 128);
                }
            }
        }
        return yuv;
    }

    /** Big-endian bit writer for the parameter sets and the slice. */
    static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream(1 << 20);
        private int current;
        private int count;

        void u(int bits, int value) {
            for (int i = bits - 1; i >= 0; i--) {
                current = current << 1 | (value >> i & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
        }

        void ue(int value) {
            int bits = 32 - Integer.numberOfLeadingZeros(value + 1);
            u(bits - 1, 0);
            u(bits, value + 1);
        }

        void se(int value) {
            ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        void align() {
            while (count != 0) {
                u(1, 0);
            }
        }

        /** Aligned sample bytes. */
        void write(byte[] data, int offset, int length) {
            out.write(data, offset, length);
        }

        byte[] trailing() {
            u(1, 1);
            align();
            return out.toByteArray();
        }
    }
}
