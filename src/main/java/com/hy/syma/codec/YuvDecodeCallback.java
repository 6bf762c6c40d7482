/*
 * Feeds H.264 frames to an asynchronous MediaCodec decoder and passes the decoded YUV frames to
 * SDL native code. Producers call enqueueInput. The run loop, on a thread the caller starts, pairs
 * each queued frame with a free input buffer index reported by onInputBufferAvailable and submits
 * it. onOutputBufferAvailable copies each decoded frame into outputQueue, and a second thread
 * started by the constructor hands those frames to native code. That thread writes into yuvBuffer,
 * which is allocated in onOutputFormatChanged.
 */
package com.hy.syma.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.hy.syma.activity.MainActivity;

import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.libsdl.app.SDLActivity;

public class YuvDecodeCallback extends MediaCodec.Callback implements Runnable{

    private int platform;
    private String tag = "HYMediaCodecCallback";
    private LinkedBlockingQueue<byte[]> inputQueue = new LinkedBlockingQueue<>();
    private MediaCodec codec;
    /**
     * All logging in this class is gated on this flag.
     */
    private boolean debug = false;
    /**
     * Indices of free decoder input buffers: filled by the codec callback, drained by run one per
     * submitted frame.
     */
    private BlockingQueue<Integer> inputIndexQueue= new LinkedBlockingQueue<>();
    /**
     * Decoded frames copied out of codec buffers, so each codec buffer can be released at once.
     */
    private LinkedBlockingQueue<byte[]> outputQueue = new LinkedBlockingQueue<>();
    private ByteBuffer yuvBuffer;
    private Thread yuvThread;
    private MainActivity activity;
    /**
     * When true, frames are queued with no flags instead of flags chosen from the NAL type.
     */
    private boolean passthrough;


    public YuvDecodeCallback(MediaCodec mCodec, int platform, int i, Handler mHandler, MainActivity mainActivity) {
        this.platform = platform;
        this.codec = mCodec;
        this.activity = mainActivity;
        // The renderer thread starts here and blocks on outputQueue until the first decoded frame
        // arrives. It is interrupted when the run loop ends.
        yuvThread = new Thread(yuvUpdater);
        yuvThread.start();
    }

    public void enqueueInput(byte[] buf) {
        try {
            inputQueue.put(buf);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops only frames not yet submitted; indices already in inputIndexQueue stay.
     */
    public void clearInput() {
        if (inputQueue != null) {
            inputQueue.clear();
        }
    }

    public void setPassthrough(boolean passthrough) {
        this.passthrough = passthrough;
    }

    @Override
    public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
        if (debug)Log.e(tag, "onError " + e.getMessage());
    }

    @Override
    public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
        // Only records the index; run fills the buffer later, once both a frame and an index
        // exist.
        inputIndexQueue.add(index);
    }

    @Override
    public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
        if (debug)Log.i(tag, "rtpTimestamp nativeUdpData start");
        ByteBuffer outputBuffer = this.codec.getOutputBuffer(index);
        byte[] bytes = new byte[info.size];
        // The copy is limited to the valid bytes that info describes.
        outputBuffer.position(info.offset);
        outputBuffer.limit(info.offset + info.size);
        outputBuffer.get(bytes);
        if (debug)Log.i(tag, "rtpTimestamp nativeUdpData frameSize:"+info.size+" linesize[0]:"+bytes[0]+"; byteBuffer.capacity():" + yuvBuffer.capacity());
        outputQueue.add(bytes);
        // Released without rendering because native code draws from the copied bytes.
        this.codec.releaseOutputBuffer(index, false);
        if (debug)Log.i(tag, "rtpTimestamp nativeUdpData end");
    }

    @Override
    public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
        if (debug)Log.w(tag, "mCodec.getOutputFormat start");
        int outputBufferIndex = format.getInteger(MediaFormat.KEY_COLOR_FORMAT);
        // stride and slice-height are passed with the colour format so native code gets the padded
        // row length and plane height.
        // Crop edges are inclusive, so right edge 1919 gives width 1920. Decoders that report no
        // crop, stride or slice height give tight planes of the full width and height.
        int w = format.containsKey("crop-right") ? format.getInteger("crop-right") + 1 : format.getInteger(MediaFormat.KEY_WIDTH);
        int h = format.containsKey("crop-bottom") ? format.getInteger("crop-bottom") + 1 : format.getInteger(MediaFormat.KEY_HEIGHT);
        int stride = format.containsKey("stride") ? format.getInteger("stride") : w;
        int slice_height = format.containsKey("slice-height") ? format.getInteger("slice-height") : h;
        SDLActivity.setYUVPlane(outputBufferIndex, stride, slice_height);
        SDLActivity.setPlatform(platform, w, h);
        // Only the buffer size is floored at 1280x720; setPlatform already received the true size.
        if (w < 1280) {
            w = 1280;
        }
        if (h < 720) {
            h = 720;
        }
        if (yuvBuffer != null) {
            yuvBuffer.clear();
        }
        // Sized at 1.5 bytes per pixel, as in 4:2:0 YUV, e.g. 1280*720*3/2 = 1,382,400 bytes; a
        // direct buffer is one that native code can address.
        yuvBuffer = ByteBuffer.allocateDirect(w * h * 3 / 2);
        activity.setMediaFrame(yuvBuffer, w, h);
        if (debug)Log.w(tag, "outputBufferIndex format has changed to plane:" + outputBufferIndex + "  format:" + format);
        if (debug)Log.w(tag, "mCodec.getOutputFormat end");
    }

    Runnable yuvUpdater = new Runnable() {
        @Override
        public void run() {
            while (!Thread.interrupted()) {
                long time_s = System.currentTimeMillis();
                byte[] bytes = null;
                try {
                    bytes = outputQueue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                //  判断队列的存储数量
                if (debug)Log.i(tag, "run time start:" + outputQueue.size());
                SDLActivity.nativeUpdateDecodeYUV(yuvBuffer, yuvBuffer.capacity(), bytes, bytes.length);
                long time_s_u= System.currentTimeMillis() - time_s;
                // Paces output to at most one frame per 30 ms: an update that took 12 ms is
                // followed by an 18 ms sleep, while one over 30 ms gets none.
                if (time_s_u<30) {
                    try {
                        Thread.sleep(30-time_s_u);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                if (debug)Log.i(tag, "run time UpdateDecodeYUV end " + time_s_u);
            }
        }
    };


    @Override
    public void run() {
        while (!Thread.interrupted()) {
            if (debug)Log.w(tag, "onInputBufferAvailable linkedBlockingQueue.size :" + inputQueue.size());
            byte[] bytes = null;
            int index = 0;
            try {
                // The frame is taken first and then a free index, so frames meet indices in
                // arrival order, one each.
                bytes = inputQueue.take();
                Integer take = inputIndexQueue.take();
                index = take.intValue();
            } catch (InterruptedException e) {
                e.printStackTrace();
                yuvThread.interrupt();
                return;
            }
            long time_s = System.currentTimeMillis();
            ByteBuffer inputBuffer = codec.getInputBuffer(index);
            if (inputBuffer != null) {
                inputBuffer.put(bytes, 0, bytes.length);
                if (passthrough) {
                    codec.queueInputBuffer(index, 0, bytes.length, 0, 0);
                } else {
                    // After a 4-byte start code, byte 4 is the NAL header and its low five bits
                    // are the type, e.g. 0x65 & 0x1F = 5.
                    int type = bytes[4] & 0x1F;
                    switch (type) {
                        // Every type other than 1 and 5, such as parameter sets, is queued as
                        // codec configuration.
                        default:
                            codec.queueInputBuffer(index, 0, bytes.length, 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
                            break;
                        // Type 5 is an IDR slice and is marked as a key frame.
                        case 5:
                            codec.queueInputBuffer(index, 0, bytes.length, 0, MediaCodec.BUFFER_FLAG_KEY_FRAME);
                            break;
                        // Type 1 is a non-IDR slice and is queued with no flag.
                        case 1:
                            codec.queueInputBuffer(index, 0, bytes.length, 0, 0);
                            break;
                    }
                }
            } else {
                // With no buffer for this index, the frame is dropped.
                if (debug)Log.w(tag, "queueInputBuffer: frame is not input-- " + bytes[0]);
            }
            long time_end = System.currentTimeMillis();
            if (debug)Log.i(tag, "run time input end " + (time_end - time_s));
        }
        yuvThread.interrupt();
    }
}
