package org.libsdl.app;

import com.hy.syma.activity.BaseActivity;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import com.hy.syma.callback2.RawDataListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Base activity of the flight screens and the flight-frame codec the UDP link uses.
 * <p>
 * Every frame, sent or received, has one layout: {@code [0x58][type][n][n payload bytes][XOR of
 * bytes 1..n+2]}, so a frame is n+4 bytes. Multi-byte values are little-endian. Degrees are
 * scaled by 1e7. The vision work (person detection, KCF tracking) goes to {@link NativeVision}.
 */
public class SDLActivity extends BaseActivity {
    private static final String TAG = "SDLActivity";

    public static final int FRAME_HEAD = 0x58;
    /** Types of the frames the app sends. */
    public static final int TYPE_COMMAND = 0x0B;
    public static final int TYPE_BASE = 0x0A;
    public static final int TYPE_GPS = 0x0C;
    public static final int TYPE_CIRCLE = 0x0D;
    public static final int TYPE_WAYPOINT = 0x0E;
    /** Types of the frames the drone sends. */
    public static final int TYPE_INFO = 0x8B;
    public static final int TYPE_BASE_INFO = 0x8A;
    public static final int TYPE_VERSION = 0x8E;
    public static final int TYPE_GPS_INFO = 0x8C;
    public static final int TYPE_TMP_INFO = 0x8D;
    public static final int TYPE_STATUS = 0x83;
    public static final int TYPE_ERROR = 0x84;

    private static boolean netFirst;
    private static int netType;
    private static RawDataListener mgaResultInterface;

    private static int yuvColorFormat;
    private static int yuvStride;
    private static int yuvSliceHeight;
    private static int streamPlatform;
    private static int streamWidth;
    private static int streamHeight;

    private static MediaMuxer muxer;
    private static MediaFormat videoFormat;
    private static int videoTrack = -1;
    private static long videoFrames;
    private static int audioTrack = -1;
    private static long audioFrames;
    private static MediaFormat audioFormat;
    /** The recording's samples from SPS/PPS until the muxer starts (see startMuxer). */
    private static File heldFile;
    private static DataOutputStream held;

    // ---------------------------------------------------------------- settings and vision

    public static void setNetType(boolean first, int type) {
        netFirst = first;
        netType = type;
    }

    public static void setMgaResultInterface(RawDataListener listener) {
        mgaResultInterface = listener;
    }

    public static void setPersonDetectPath(String[] files, String[] models) {
        NativeVision.setPersonDetectPath(files, models);
    }

    public static void nativeSetKcfClick(int x, int y) {
        NativeVision.setKcfClick(x, y);
    }

    // ---------------------------------------------------------------- frame helpers

    /** Writes header, type, length, payload and checksum into out (payload.length + 4 bytes). */
    public static void frame(byte[] out, int type, byte[] payload) {
        out[0] = (byte) FRAME_HEAD;
        out[1] = (byte) type;
        out[2] = (byte) payload.length;
        System.arraycopy(payload, 0, out, 3, payload.length);
        out[payload.length + 3] = checksum(out, payload.length);
    }

    /** XOR of bytes 1..n+2 of a frame with n payload bytes. */
    public static byte checksum(byte[] frame, int n) {
        byte crc = frame[1];
        for (int i = 2; i < n + 3; i++) {
            crc ^= frame[i];
        }
        return crc;
    }

    public static void putShort(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
    }

    public static void putInt(byte[] b, int off, int v) {
        putShort(b, off, v);
        putShort(b, off + 2, v >> 16);
    }

    public static int getShort(byte[] b, int off) {
        return (short) ((b[off] & 0xFF) | (b[off + 1] << 8));
    }

    public static int getUShort(byte[] b, int off) {
        return getShort(b, off) & 0xFFFF;
    }

    public static int getInt(byte[] b, int off) {
        return (b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8 | (b[off + 2] & 0xFF) << 16 | b[off + 3] << 24;
    }

    private static int getUByte(byte[] b, int off) {
        return b[off] & 0xFF;
    }

    private static int bit(int value, int shift) {
        return (value >> shift) & 1;
    }

    // ---------------------------------------------------------------- send frames

    /**
     * Command payload, 13 bytes: roll, pitch, throttle, yaw, trim roll, trim pitch; modes (fast
     * 2 bits, headless, flip 2 bits, GPS, level, mag); one-shot flags (lock, takeoff, land, home,
     * stop, follow, circle, point); (photo, video, go away, turn around, fast up, display 2 bits);
     * PTZ H, PTZ V; (panel 4 bits, speed level 2 bits); (vision type 2 bits, follow type 2 bits,
     * follow direction 2 bits). The short frame of send mode 1 carries the first 9 bytes.
     */
    private static byte[] commandPayload(FlySendInfo i, int n) {
        byte[] p = new byte[13];
        p[0] = (byte) i.getRoll();
        p[1] = (byte) i.getPitch();
        p[2] = (byte) i.getAccelerate();
        p[3] = (byte) i.getYaw();
        p[4] = (byte) i.getTrimRoll();
        p[5] = (byte) i.getTrimPitch();
        p[6] = (byte) ((i.getFastMode() & 3) | (i.getCFMode() & 1) << 2 | (i.getFlipMode() & 3) << 3
                | (i.getGpsMode() & 1) << 5 | (i.getLevelCor() & 1) << 6 | (i.getMagCor() & 1) << 7);
        p[7] = (byte) ((i.getLockUnlock() & 1) | (i.getAutoTakeoff() & 1) << 1 | (i.getAutoLand() & 1) << 2
                | (i.getGoHome() & 1) << 3 | (i.getStop() & 1) << 4 | (i.getFollowMe() & 1) << 5
                | (i.getCircleFly() & 1) << 6 | (i.getPointFly() & 1) << 7);
        p[8] = (byte) ((i.getPhoto() & 1) | (i.getVideo() & 1) << 1 | (i.getGoaway() & 1) << 2
                | (i.getTurnaround() & 1) << 3 | (i.getFastup() & 1) << 4 | (i.getDisplay() & 3) << 5);
        p[9] = (byte) i.getPTZ_H();
        p[10] = (byte) i.getPTZ_V();
        p[11] = (byte) ((i.getCtrlPanel() & 15) | (i.getSpeedLevel() & 3) << 4);
        p[12] = (byte) ((i.getVisionType() & 3) | (i.getFollowType() & 3) << 2 | (i.getFollowDirection() & 3) << 4);
        if (n < p.length) {
            byte[] s = new byte[n];
            System.arraycopy(p, 0, s, 0, n);
            return s;
        }
        return p;
    }

    public static void getFlySendData(FlySendInfo info) {
        byte[] data = info.getData();
        frame(data, TYPE_COMMAND, commandPayload(info, data.length - 4));
    }

    public static void getFlySendData2(FlySendInfo info) {
        byte[] data = info.getData2();
        frame(data, TYPE_COMMAND, commandPayload(info, data.length - 4));
    }

    public static void getFlySendDataA9(FlySendInfo info) {
        byte[] data = info.getDataA9();
        frame(data, TYPE_COMMAND, commandPayload(info, data.length - 4));
    }

    public static void releaseFlySendData() {
    }

    /** GPS payload, 8 bytes: follow longitude, latitude. */
    public static void getFlySendGPSData(FlySendGPSInfo info) {
        byte[] p = new byte[8];
        putInt(p, 0, info.FollowGpsLon);
        putInt(p, 4, info.FollowGpsLat);
        frame(info.getData(), TYPE_GPS, p);
    }

    /** Base payload, 12 bytes: height limit, distance limit, declination, weight, range, resolution. */
    public static void getFlySendBaseData(FlySendBaseInfo info) {
        byte[] p = new byte[12];
        putShort(p, 0, info.Limhigh);
        putShort(p, 2, info.Limdistance);
        putShort(p, 4, info.MagDec);
        putShort(p, 6, info.Weight);
        putShort(p, 8, info.TransDist);
        putShort(p, 10, info.Resolution);
        frame(info.getData(), TYPE_BASE, p);
    }

    /** Short base payload, 6 bytes: height limit, distance limit, declination. */
    public static void getFlySendBaseData2(FlySendBaseInfo info) {
        byte[] p = new byte[6];
        putShort(p, 0, info.Limhigh);
        putShort(p, 2, info.Limdistance);
        putShort(p, 4, info.MagDec);
        frame(info.getData2(), TYPE_BASE, p);
    }

    /** Circle payload, 12 bytes: longitude, latitude, speed, altitude, radius, number. */
    public static void getFlySendCircleData(FlySendCircleInfo info) {
        byte[] p = new byte[12];
        putInt(p, 0, info.CircleGpsLon);
        putInt(p, 4, info.CircleGpsLat);
        p[8] = (byte) info.CircleSpeed;
        p[9] = (byte) info.CircleAltitude;
        p[10] = (byte) info.CircleRadius;
        p[11] = (byte) info.CircleNumber;
        frame(info.getData(), TYPE_CIRCLE, p);
    }

    /** Waypoint payload, 12 bytes: index, longitude, latitude, altitude, speed, hover time. */
    public static void getFlySendWayPointData(FlySendWayPointInfo info) {
        byte[] p = new byte[12];
        p[0] = (byte) info.PointNum;
        putInt(p, 1, info.PointGpsLon);
        putInt(p, 5, info.PointGpsLat);
        p[9] = (byte) info.PointAltitude;
        p[10] = (byte) info.PointSpeed;
        p[11] = (byte) info.PointTime;
        frame(info.getData(), TYPE_WAYPOINT, p);
    }

    // ---------------------------------------------------------------- received frames

    /**
     * Status payload, 32 bytes: attitude roll, pitch, yaw (3 shorts); init flags (ins, baro, mag,
     * gps, flow); calibration flags (ins, mag XY, mag Z); calibration progress; battery; state
     * flags (low battery, temperature, current, armed, takeoff, landing, landed); fly mode; go-home
     * state; (photo, video on); camera; GPS number, fine, quality, mode; fast mode; PTZ adjust; mag
     * error; mag status; special fly; declination (signed); camera set; first lock; roll, pitch,
     * throttle, yaw; RF value.
     */
    public static void getFlyReceiveData(FlyReceiveInfo info, byte[] frame, int length) {
        if (length < 32 + 4) {
            return;
        }
        int o = 3;
        info.AttitudeRoll = getShort(frame, o);
        info.AttitudePitch = getShort(frame, o + 2);
        info.AttitudeYaw = getShort(frame, o + 4);
        int init = getUByte(frame, o + 6);
        info.InsInitOk = bit(init, 0);
        info.BaroInitOk = bit(init, 1);
        info.MagInitOk = bit(init, 2);
        info.GpsInitOk = bit(init, 3);
        info.FlowInitOk = bit(init, 4);
        int calib = getUByte(frame, o + 7);
        info.InsCalib = bit(calib, 0);
        info.MagXYCalib = bit(calib, 1);
        info.MagZCalib = bit(calib, 2);
        info.CalibProgress = getUByte(frame, o + 8);
        info.BatVal = getUByte(frame, o + 9);
        int state = getUByte(frame, o + 10);
        info.LowBat = bit(state, 0);
        info.TempOver = bit(state, 1);
        info.CurrOver = bit(state, 2);
        info.Armed = bit(state, 3);
        info.Takeoff = bit(state, 4);
        info.AutoLand = bit(state, 5);
        info.LandFinish = bit(state, 6);
        info.FlyMode = getUByte(frame, o + 11);
        info.GoHomeStatu = getUByte(frame, o + 12);
        int media = getUByte(frame, o + 13);
        info.Photo = bit(media, 0);
        info.VideoOn = bit(media, 1);
        info.Camera = getUByte(frame, o + 14);
        info.GpsNum = getUByte(frame, o + 15);
        info.GpsFine = getUByte(frame, o + 16);
        info.GpsQuality = getUByte(frame, o + 17);
        info.mode_gps = getUByte(frame, o + 18);
        info.RcFastMode = getUByte(frame, o + 19);
        info.PTZadj = getUByte(frame, o + 20);
        info.magError = getUByte(frame, o + 21);
        info.magstatus = getUByte(frame, o + 22);
        info.specialfly = getUByte(frame, o + 23);
        info.maggus = frame[o + 24];
        info.cameraset = getUByte(frame, o + 25);
        info.firstlock = getUByte(frame, o + 26);
        info.roll = getUByte(frame, o + 27);
        info.pitch = getUByte(frame, o + 28);
        info.thro = getUByte(frame, o + 29);
        info.yaw = getUByte(frame, o + 30);
        info.RFval = getUByte(frame, o + 31);
    }

    /** Base payload, 13 bytes: 8-byte name, height limit, distance limit, point count. */
    public static void getFlyReceiveBaseData(FlyReceiveBaseInfo info, byte[] frame, int length) {
        if (length < 13 + 4) {
            return;
        }
        info.Maxhigh = getUShort(frame, 11);
        info.Maxdistance = getUShort(frame, 13);
        info.Maxpoint = getUByte(frame, 15);
    }

    /** GPS payload, 16 bytes: longitude, latitude, altitude, distance, speed, vertical speed. */
    public static void getFlyReceiveGPSData(FlyReceiveGPSInfo info, byte[] frame, int length) {
        if (length < 16 + 4) {
            return;
        }
        info.AirplaneLon = getInt(frame, 3);
        info.AirplaneLat = getInt(frame, 7);
        info.Altitude = getShort(frame, 11);
        info.Distance = getUShort(frame, 13);
        info.Speed = getShort(frame, 15);
        info.Velocity = getShort(frame, 17);
    }

    /**
     * Sensor payload, 38 bytes: gyro, acc, mag xyz (9 shorts); baro altitude (short); battery; GPS
     * number; attitude roll, pitch (signed bytes), yaw (short); flags (ins, baro, mag, gps, flow
     * init, GPS fine, GPS quality 2 bits); longitude, latitude; temperature (signed); current 1, 2.
     */
    public static void nativeGetFlyReceiveTmpData(FlyReceiveTmpInfo info, byte[] frame, int length) {
        if (length < 38 + 4) {
            return;
        }
        int o = 3;
        info.gyro_x = getShort(frame, o);
        info.gyro_y = getShort(frame, o + 2);
        info.gyro_z = getShort(frame, o + 4);
        info.acc_x = getShort(frame, o + 6);
        info.acc_y = getShort(frame, o + 8);
        info.acc_z = getShort(frame, o + 10);
        info.mag_x = getShort(frame, o + 12);
        info.mag_y = getShort(frame, o + 14);
        info.mag_z = getShort(frame, o + 16);
        info.baro_alt = getShort(frame, o + 18);
        info.BatVal = getUByte(frame, o + 20);
        info.GpsNum = getUByte(frame, o + 21);
        info.AttitudeRoll = frame[o + 22];
        info.AttitudePitch = frame[o + 23];
        info.AttitudeYaw = getShort(frame, o + 24);
        int flags = getUByte(frame, o + 26);
        info.InsInitOk = bit(flags, 0);
        info.BaroInitOk = bit(flags, 1);
        info.MagInitOk = bit(flags, 2);
        info.GpsInitOk = bit(flags, 3);
        info.FlowInitOk = bit(flags, 4);
        info.GpsFine = bit(flags, 5);
        info.GpsQuality = flags >> 6;
        info.AirplaneLon = getInt(frame, o + 27);
        info.AirplaneLat = getInt(frame, o + 31);
        info.temperature = frame[o + 35];
        info.current1 = getUByte(frame, o + 36);
        info.current2 = getUByte(frame, o + 37);
    }

    public static void releaseFlyReceiveData() {
    }

    // ---------------------------------------------------------------- decoded video

    public static void setYUVPlane(int colorFormat, int stride, int sliceHeight) {
        yuvColorFormat = colorFormat;
        yuvStride = stride;
        yuvSliceHeight = sliceHeight;
    }

    public static void setPlatform(int platform, int width, int height) {
        streamPlatform = platform;
        streamWidth = width;
        streamHeight = height;
    }

    /**
     * Copies one decoded frame (planar or semi-planar 4:2:0, rows padded to the stride and
     * planes to the slice height set by setYUVPlane) into dst as tight I420.
     */
    public static void nativeUpdateDecodeYUV(ByteBuffer dst, int capacity, byte[] src, int length) {
        int w = streamWidth;
        int h = streamHeight;
        int stride = yuvStride > 0 ? yuvStride : w;
        int slice = yuvSliceHeight > 0 ? yuvSliceHeight : h;
        if (w <= 0 || h <= 0 || w * h * 3 / 2 > capacity) {
            return;
        }
        dst.clear();
        for (int y = 0; y < h && y * stride + w <= length; y++) {
            dst.put(src, y * stride, w);
        }
        int chroma = stride * slice;
        boolean semiPlanar = yuvColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        for (int plane = 0; plane < 2; plane++) {
            dst.position(w * h + plane * (w / 2) * (h / 2));
            for (int y = 0; y < h / 2; y++) {
                for (int x = 0; x < w / 2; x++) {
                    int index = semiPlanar
                            ? chroma + y * stride + x * 2 + plane
                            : chroma + plane * (stride / 2) * (slice / 2) + y * (stride / 2) + x;
                    dst.put(index < length ? src[index] : (byte) 128);
                }
            }
        }
        dst.rewind();
    }

    // ---------------------------------------------------------------- MP4 recording

    public static synchronized void onRecordMp4Init(String path, int width, int height, int orientation) {
        try {
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            muxer.setOrientationHint(orientation);
            videoFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            videoTrack = -1;
            videoFrames = 0;
            audioTrack = -1;
            audioFrames = 0;
            held = null;
        } catch (IOException e) {
            Log.e(TAG, "onRecordMp4Init", e);
            muxer = null;
        }
    }

    /**
     * Sets the video track's format. The muxer starts only when the recording's audio is known
     * (background music at onRecordMp4WriteAac, else the microphone's at close), so the samples
     * are held in a temporary file until then.
     */
    public static synchronized void onRecordSetSPSPPS(byte[] sps, int spsLength, byte[] pps, int ppsLength) {
        if (muxer == null) {
            return;
        }
        videoFormat.setByteBuffer("csd-0", ByteBuffer.wrap(sps, 0, spsLength));
        videoFormat.setByteBuffer("csd-1", ByteBuffer.wrap(pps, 0, ppsLength));
        try {
            heldFile = File.createTempFile("record", null);
            held = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(heldFile)));
        } catch (IOException e) {
            Log.e(TAG, "onRecordSetSPSPPS", e);
        }
    }

    /** Keeps one sample of track 0 (video) or 1 (microphone) until the muxer starts. */
    private static void hold(int track, byte[] data, int offset, int size, long timeUs, int flags) {
        try {
            held.writeInt(track);
            held.writeLong(timeUs);
            held.writeInt(flags);
            held.writeInt(size);
            held.write(data, offset, size);
        } catch (IOException e) {
            Log.e(TAG, "hold", e);
        }
    }

    private static void write(int track, byte[] data, int offset, int size, long timeUs, int flags) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(offset, size, timeUs, flags);
        muxer.writeSampleData(track, ByteBuffer.wrap(data), info);
    }

    /**
     * Adds the video track and the given audio track, starts the muxer and writes the held samples:
     * the microphone's only when the audio track is the microphone's.
     */
    private static void startMuxer(MediaFormat audio) throws IOException {
        held.close();
        held = null;
        videoTrack = muxer.addTrack(videoFormat);
        if (audio != null) {
            audioTrack = muxer.addTrack(audio);
        }
        muxer.start();
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(heldFile)))) {
            while (in.available() > 0) {
                int track = in.readInt();
                long timeUs = in.readLong();
                int flags = in.readInt();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                if (track == 0 || audio == audioFormat) {
                    write(track == 0 ? videoTrack : audioTrack, data, 0, data.length, timeUs, flags);
                }
            }
        } finally {
            heldFile.delete();
        }
    }

    /** One H.264 access unit, 40 ms apart. */
    public static synchronized void onRecordMp4WriteVideo(byte[] frame, int length) {
        if (held == null) {
            return;
        }
        boolean key = length > 4 && (frame[4] & 0x1F) == 5;
        hold(0, frame, 0, length, videoFrames * 40000L, key ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
        videoFrames++;
    }

    /**
     * The AAC track format an ADTS header describes: AAC profile, sampling-frequency index and
     * channels go into the AudioSpecificConfig (csd-0).
     */
    public static MediaFormat adtsFormat(byte[] adts) {
        int profile = ((adts[2] & 0xFF) >> 6) + 1;
        int frequencyIndex = ((adts[2] & 0xFF) >> 2) & 0x0F;
        int channels = ((adts[2] & 0x01) << 2) | ((adts[3] & 0xFF) >> 6);
        int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, rates[frequencyIndex], channels);
        format.setByteBuffer("csd-0", ByteBuffer.wrap(new byte[]{
                (byte) (profile << 3 | frequencyIndex >> 1), (byte) ((frequencyIndex & 1) << 7 | channels << 3)}));
        return format;
    }

    /**
     * One live ADTS AAC frame of the microphone, which starts before the recorder opens its file.
     * The first frame, whenever it comes, gives the audio track its format; frames from the video
     * track's format on are kept without their ADTS header, 1024 samples apart.
     */
    public static synchronized void onRecordMp4WriteAudio(byte[] adts, int length) {
        if (length <= 7) {
            return;
        }
        if (held == null || audioFormat == null) {
            audioFormat = adtsFormat(adts);
        }
        if (held == null) {
            return;
        }
        int header = (adts[1] & 0x01) == 0 ? 9 : 7;
        int rate = audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        hold(1, adts, header, length - header, audioFrames * 1024L * 1000000L / rate, 0);
        audioFrames++;
    }

    /**
     * Background music for the recording, after the video's last frame: the ADTS AAC frames of
     * that file become the audio track in place of the microphone's, as far as the video lasts
     * (frameCount frames, 40 ms each). audioSize (0 from the recorder) is not used.
     */
    public static synchronized void onRecordMp4WriteAac(String aacPath, int audioSize, int frameCount) {
        if (held == null) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(aacPath)))) {
            int rate = 0;
            for (long frames = 0; ; frames++) {
                byte[] adts = new byte[7];
                in.readFully(adts);
                int length = (adts[3] & 0x03) << 11 | (adts[4] & 0xFF) << 3 | (adts[5] & 0xFF) >> 5;
                adts = Arrays.copyOf(adts, length);
                in.readFully(adts, 7, length - 7);
                if (frames == 0) {
                    MediaFormat format = adtsFormat(adts);
                    rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    startMuxer(format);
                }
                long timeUs = frames * 1024L * 1000000L / rate;
                if (timeUs >= frameCount * 40000L) {
                    break;
                }
                int header = (adts[1] & 0x01) == 0 ? 9 : 7;
                write(audioTrack, adts, header, length - header, timeUs, 0);
            }
        } catch (EOFException e) {
            // the whole file is in
        } catch (IOException e) {
            Log.e(TAG, "onRecordMp4WriteAac", e);
        }
    }

    public static synchronized void onRecordMp4Close() {
        if (muxer == null) {
            return;
        }
        try {
            if (held != null) {
                startMuxer(audioFrames > 0 ? audioFormat : null);
            }
            if (videoTrack >= 0) {
                muxer.stop();
            }
        } catch (IllegalStateException | IOException e) {
            Log.e(TAG, "onRecordMp4Close", e);
        } finally {
            muxer.release();
        }
        muxer = null;
        videoTrack = -1;
        audioTrack = -1;
    }
}
