package host;

import org.robolectric.shadows.ShadowMediaCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Stand-in for the phone's hardware H.264 decoder on the Robolectric host, whose codec only copies
 * bytes: reads the sequence parameter set's picture size and turns IDR slices of I_PCM macroblocks
 * (what the stand-in drone's camera sends) into I420 pictures. Other macroblock types end the
 * slice where they start. AppHost registers it for video/avc.
 */
final class HostVideoDecoder implements ShadowMediaCodec.CodecConfig.Codec {
    static final int MAX_FRAME = 1280 * 720 * 3 / 2;
    private int widthMbs;
    private int heightMbs;

    @Override
    public void process(ByteBuffer in, ByteBuffer out) {
        byte[] unit = new byte[in.remaining()];
        in.get(unit);
        // each unit comes with its 4-byte start code
        if (unit.length <= 4) {
            return;
        }
        Bits r = new Bits(rbsp(unit, 5));
        int type = unit[4] & 0x1F;
        if (type == 7) {
            r.u(24);
            r.ue();
            r.ue();
            if (r.ue() == 0) {
                r.ue();
            }
            r.ue();
            r.u(1);
            widthMbs = r.ue() + 1;
            heightMbs = r.ue() + 1;
        } else if (type == 5 && widthMbs > 0) {
            int width = widthMbs * 16;
            int height = heightMbs * 16;
            byte[] picture = new byte[width * height * 3 / 2];
            int mb = r.ue();
            r.ue();
            r.ue();
            r.u(4);
            r.ue();
            r.u(2);
            r.ue();
            if (r.ue() != 1) {
                r.ue();
                r.ue();
            }
            for (; mb < widthMbs * heightMbs && r.ue() == 25; mb++) {
                r.align();
                int mx = mb % widthMbs;
                int my = mb / widthMbs;
                for (int y = 0; y < 16; y++) {
                    r.read(picture, (my * 16 + y) * width + mx * 16, 16);
                }
                for (int plane = 0; plane < 2; plane++) {
                    for (int y = 0; y < 8; y++) {
                        r.read(picture, width * height * (4 + plane) / 4 + (my * 8 + y) * (width / 2) + mx * 8, 8);
                    }
                }
            }
            out.put(picture, 0, Math.min(picture.length, out.remaining()));
        }
    }

    /** Drops the emulation prevention bytes (00 00 03). */
    private static byte[] rbsp(byte[] unit, int from) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(unit.length);
        int zeros = 0;
        for (int i = from; i < unit.length; i++) {
            int v = unit[i] & 0xFF;
            if (zeros >= 2 && v == 3) {
                zeros = 0;
                continue;
            }
            out.write(v);
            zeros = v == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    /** Big-endian bit reader; reads past the end give zero bits. */
    private static final class Bits {
        private final byte[] data;
        private int bit;

        Bits(byte[] data) {
            this.data = data;
        }

        int u(int bits) {
            int value = 0;
            for (int i = 0; i < bits; i++, bit++) {
                int b = bit >> 3 < data.length ? data[bit >> 3] >> (7 - (bit & 7)) & 1 : 0;
                value = value << 1 | b;
            }
            return value;
        }

        int ue() {
            int zeros = 0;
            while (zeros < 32 && u(1) == 0) {
                zeros++;
            }
            return (1 << zeros) - 1 + u(zeros);
        }

        void align() {
            bit = (bit + 7) & ~7;
        }

        void read(byte[] to, int offset, int length) {
            int from = bit >> 3;
            System.arraycopy(data, from, to, offset, Math.max(0, Math.min(length, data.length - from)));
            bit += length * 8;
        }
    }
}
