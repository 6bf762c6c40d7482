/*
 * Encodes whatever is drawn onto an encoder input surface into an MP4 file. The constructor
 * configures and starts an H.264 surface encoder at 25 fps and falls back to 1920x1080 if setup
 * throws. Each signal() wakes the run thread for one drainEncoder pass. That pass saves SPS and
 * PPS from the codec config output and hands every other encoded frame to the native MP4 writer in
 * SDLActivity; the first frame creates the file. Interrupting the thread ends recording: it adds
 * an audio track, closes the file and records it in the saved gallery list.
 */
package com.hy.syma.record;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.hy.syma.config2.AppPreferences;
import com.hy.syma.model.GalleryInfo;
import com.hy.syma.model.MusicManagerInfo;
import com.hy.syma.util.ByteUtils;
import com.hy.syma.util.DeviceStorage;
import com.hy.syma.util.MediaNotifier;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.libsdl.app.SDLActivity;

public class Mp4Recorder extends Thread {
    /**
     * Static, so the last codec config seen is shared by all recorders; drainEncoder sets it and
     * writeFrame reads it when a file is opened.
     */
    private static byte[] configHeader;
    private static byte[] pps;
    private static byte[] sps;

    private static final String TAG = Mp4Recorder.class.getSimpleName();
    private ArrayList<GalleryInfo> galleryItems;
    /**
     * 40 ms per frame at 25 fps, used to turn frameCount into a clip length.
     */
    private long frameDurationMs = 1000 / 25;

    private MediaCodec.BufferInfo bufferInfo;

    private boolean useModelAudio;

    private MusicManagerInfo audioModel;
    private String audioPath;

    private int height;
    private Context context;
    private String mp4Path;
    private boolean muxerStarted;
    private MediaCodec encoder;
    private int audioSize;
    private int orientation;
    private int width;
    private RecordCallback callback;

    private int frameCount = 0;
    /**
     * Monitor that signal notifies and run waits on.
     */
    private Object lock = new Object();
    private Surface inputSurface;

    private List<Integer> timestamps;


    public Mp4Recorder(Context context, int width, int height, boolean isSymaFile, MusicManagerInfo bgm, RecordCallback audioProcess, int orientation) throws IOException {
        this.frameCount = 0;
        this.muxerStarted = false;
        this.context = context;
        this.useModelAudio = isSymaFile;
        this.audioModel = bgm;
        this.callback = audioProcess;
        this.orientation = orientation;

        // A 1088 height is recorded as 1080, e.g. 1920x1088 becomes 1920x1080.
        if (height == 1088) {
            height = 1080;
        }
        int mWidth = width;
        int mHeight = height;
        try {
            // Bits per second at 2.5 per pixel, e.g. 1920*1080*25/10 = 5,184,000.
            int bitRate = mWidth * mHeight * 25 / 10;
            bufferInfo = new MediaCodec.BufferInfo();
            MediaFormat format = MediaFormat
                    .createVideoFormat("video/avc", mWidth, mHeight);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
            // One key frame per second, i.e. every 25 frames.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);


            // 创建编码器   "video/avc" 的值必须是 MediaFormat.createVideoFormat 的第一个参数值
            encoder = MediaCodec.createEncoderByType("video/avc");
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        } catch (Exception e) {
            // 编码器不支持该分辨率时，退回 1920x1080
            e.printStackTrace();
            Log.e(TAG, "recordStart e: " + e);
            // Anything thrown above lands here; a second failure leaves the constructor as an
            // exception.
            if (encoder != null) {
                encoder.release();
                encoder = null;
            }
            mWidth = 1920;
            mHeight = 1080;
            int bitRate = mWidth * mHeight * 25 / 10;
            bufferInfo = new MediaCodec.BufferInfo();
            MediaFormat format = MediaFormat
                    .createVideoFormat("video/avc", mWidth, mHeight);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

            // 创建编码器   "video/avc" 的值必须是 MediaFormat.createVideoFormat 的第一个参数值
            encoder = MediaCodec.createEncoderByType("video/avc");
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        }


        // These keep the size actually configured, which getWidth, getHeight and the MP4 header
        // use.
        this.width = mWidth;
        this.height = mHeight;

        Log.i(TAG, "recordStart: " + mWidth + " " + mHeight);

        //设置录屏数据源
        this.inputSurface = encoder.createInputSurface();

        this.frameCount = 0;
        new ArrayList<>();
        this.galleryItems = new ArrayList<>();
        this.timestamps = new ArrayList<>();

        timestamps.add(0);

        //开始启动编码
        encoder.start();
    }

    /**
     * The hex string holds SPS then PPS, each after a 00000001 start code; PPS is everything from
     * the last start code on, start code included.
     */
    private byte[] extractPps(String sps_pps) {
        int pps_start_index = sps_pps.lastIndexOf("00000001");
        return ByteUtils.hexToBytes(sps_pps.substring(pps_start_index, sps_pps.length()));
    }

    private byte[] extractSps(String sps_pps) {
        // SPS runs from the first start code up to the last one, e.g. "00000001AA00000001BB" gives
        // "00000001AA".
        int pps_start_index = sps_pps.indexOf("00000001");
        int sps_stop_index = sps_pps.lastIndexOf("00000001");
        return ByteUtils.hexToBytes(sps_pps.substring(pps_start_index, sps_stop_index));
    }


    /**
     * On the first call, gets a new output path and opens the native MP4 writer with the size,
     * orientation and saved SPS/PPS, so a config buffer must already have been drained. It also
     * sets muxerStarted so that release closes the file. If no path is available, the callback is
     * told and the frame is dropped; the next call tries again.
     */
    private void writeFrame(byte[] buffer) {
        if (mp4Path == null) {
            mp4Path = DeviceStorage.getInstance(context).buildOutputPath(0);
            if(mp4Path == null){
                if(callback != null)callback.onFinished();
                return;
            }
            SDLActivity.onRecordMp4Init(mp4Path, width, height,this.orientation);
            SDLActivity.onRecordSetSPSPPS(sps, sps.length,pps,pps.length);
            muxerStarted =true;
        }
        SDLActivity.onRecordMp4WriteVideo(buffer,buffer.length);
        frameCount ++;
    }

    /**
     * 取出编码后的数据写入mp4，endOfStream为true时先向编码器发送结束信号
     */
    public void drainEncoder(boolean endOfStream) {
        // EOS is sent before draining so this pass can reach the final buffer.
        if (endOfStream) {
            Log.d(TAG, "sending EOS to encoder");
            encoder.signalEndOfInputStream();
        }

        ByteBuffer encoderOutputBuffer;
        ByteBuffer[] encoderOutputBuffers;
        // Timeout is in microseconds, so each wait is 10 ms.
        int encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, 10_000);

        do {
            // Refetched every round, which also covers INFO_OUTPUT_BUFFERS_CHANGED.
            encoderOutputBuffers = encoder.getOutputBuffers();
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                Log.d(TAG, "MediaCodec.INFO_TRY_AGAIN_LATER");

                // Without EOS nothing more is expected, so the pass ends here.
                if (!endOfStream) {
                    break;
                } else {
                    Log.d(TAG, "no output available, spinning to await EOS");
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                encoderOutputBuffers = encoder.getOutputBuffers();

            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                Log.d(TAG, "MediaCodec.INFO_OUTPUT_FORMAT_CHANGED");
            } else if (encoderStatus < 0) {
                Log.d(TAG, "unexpected result from encoder.dequeueOutputBuffer: " + encoderStatus);
            } else {
                encoderOutputBuffer = encoderOutputBuffers[encoderStatus];

                if (encoderOutputBuffer == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
                }
                // Config output holds SPS and PPS; both are kept for the MP4 header, and the whole
                // buffer is kept in configHeader.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    byte[] buffer = new byte[bufferInfo.size];
                    encoderOutputBuffer.get(buffer);

                    configHeader = new byte[bufferInfo.size];
                    /**
                     * Sps --->Sequence Parameter Set 序列参数集
                     * Pps --->Picture Parameter Set  图像参数集
                     */
                    String sps_pps = ByteUtils.bytesToHex(buffer);
                    Log.d(TAG, "BUFFER_FLAG_CODEC_CONFIG mp4FrameCount sps_pps:" + sps_pps);
                    byte[] sps_data = extractSps(sps_pps);
                    byte[] pps_data = extractPps(sps_pps);
                    sps = new byte[sps_data.length];
                    pps = new byte[pps_data.length];
                    System.arraycopy(sps_data, 0, sps, 0, sps_data.length);
                    System.arraycopy(pps_data, 0, pps, 0, pps_data.length);

                    // configHeader's length is later used to strip the same bytes from the front
                    // of key frames.
                    System.arraycopy(buffer, 0, configHeader, 0, bufferInfo.size);

                    //配置frame 不需要写入到mp4
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size != 0) {
                    byte[] buffer = new byte[bufferInfo.size];
                    encoderOutputBuffer.get(buffer);
                    Log.d(TAG, "save frame");
                    int size = buffer.length;
                    // Type 7 at byte 4 means the frame begins with SPS; the first
                    // configHeader.length bytes are cut, e.g. a 5000-byte frame after a 30-byte
                    // header writes 4970 bytes.
                    if (size > 5 && (buffer[4] & 0x1F) == 7) {//I帧,关键帧前边会带有sps,pps信息，去除这部分信息写入
                        byte[] b = new byte[buffer.length - configHeader.length];
                        System.arraycopy(buffer, configHeader.length, b, 0, b.length);
                        writeFrame(b);
                    } else {
                        writeFrame(buffer);
                    }
                }

                // Released after the copy so the encoder can reuse the buffer.
                encoder.releaseOutputBuffer(encoderStatus, false);

                // End of stream ends the pass whether or not EOS was requested.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (!endOfStream) {
                        Log.w(TAG, "reached end of stream unexpectedly");
                    } else {
                        Log.d(TAG, "end of stream reached");
                    }
                    break;
                }
            }
            // Any negative status from this dequeue, a timeout included, ends the loop; only a
            // buffer index continues it.
            encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, 10_000);
        } while (encoderStatus >= 0);
    }

    public int getHeight() {
        return height;
    }

    public Surface getInputSurface() {
        return inputSurface;
    }

    public int getWidth() {
        return width;
    }


    /**
     * Stops and frees the encoder once; a later call sees encoder null and does nothing. The file
     * is closed and registered only if writeFrame opened one.
     */
    public void release() {
        Log.d(TAG, "releasing encoder objects：" + muxerStarted + " " + useModelAudio + " mp4Path：" + mp4Path + " mp4FrameCount:" + frameCount);

        if (encoder != null) {
            encoder.stop();
            encoder.release();
            encoder = null;
            if (muxerStarted) {
                SDLActivity.onRecordMp4Close();
                File file = new File(mp4Path);
                // Length in ms is frameCount*40, e.g. 250 frames give 10,000 ms.
                galleryItems.add(new GalleryInfo(1, file.getAbsolutePath(), file.getName(), frameCount * frameDurationMs, file.lastModified()));
                MediaNotifier.scanFile(context, mp4Path);
                // galleryItems is created empty for each recorder, so the list saved here holds
                // only this file.
                AppPreferences.getInstance(context).setMediacodecMp4List(galleryItems);
            }
        }
    }

    /**
     * Each call wakes a waiting run thread for one drainEncoder pass.
     */
    public void signal() {
        synchronized (lock) {
            lock.notify();
        }
    }

    @Override
    public void run() {
        super.run();
        while (!Thread.interrupted()) {
            try {
                synchronized (lock) {
                    // Interrupting this wait throws InterruptedException, which ends the loop.
                    lock.wait();
                }
                drainEncoder(false);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
        // Audio is written after the video ends: the model's file when useModelAudio is set,
        // otherwise audioPath if it is set; frameCount is passed with it.
        if(useModelAudio){
            SDLActivity.onRecordMp4WriteAac(audioModel.getPath(),audioSize,frameCount);
        }else {
            if(audioPath != null){
                SDLActivity.onRecordMp4WriteAac(audioPath,audioSize,frameCount);
            }
        }
        // Comes last because it closes the file the audio was just written to.
        release();
    }


}
