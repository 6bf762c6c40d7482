/*
 * Encodes PCM audio into AAC-LC with a platform MediaCodec set to two channels at 44.1 kHz and 96
 * kbit/s. Each encoded frame gets a 7-byte ADTS header and is handed to
 * SDLActivity.onRecordMp4WriteAudio. The constructor creates, configures and starts the codec and
 * caches its buffer arrays, so encode may only be called after it and before release. Each encode
 * call queues at most one PCM chunk, then drains every output buffer ready at that moment and
 * skips codec-config buffers.
 */
package com.hy.syma.audio;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.libsdl.app.SDLActivity;

public class AacEncoder {
    // 编码AAC，录制MP4
    private static final String TAG = "AudioEncoder";
    /**
     * MediaFormat MIME type for AAC; it selects the encoder and is set again on the format.
     */
    private static final String MIME_TYPE = "audio/mp4a-latm";

    private MediaCodec codec;
    MediaCodec.BufferInfo bufferInfo;

    ByteBuffer[] inputBuffers = null;
    ByteBuffer[] outputBuffers = null;
    /**
     * Number of PCM chunks queued so far; it becomes the presentation time of the next chunk.
     */
    long frameIndex = 0;

    /**
     * Writes the 7-byte ADTS header into packet[0..6]. packetLen must be the full length including
     * these 7 bytes, and its 13 bits are split over bytes 3 to 5: for 378, byte 4 is 378>>3 = 47
     * and byte 5 is (2<<5)+0x1F = 95. freqIdx 4 and chanCfg 2 must match the 44100 Hz, two-channel
     * format set in the constructor.
     */
    private void writeAdtsHeader(byte[] packet, int packetLen) {
        int freqIdx = 4; // 44.1KHz
        int chanCfg = 2; // CPE

        // fill in ADTS data
        packet[0] = (byte) 0xFF;
        // Low sync bits, MPEG-2 and no CRC, which is why the header is 7 bytes and not 9.
        packet[1] = (byte) 0xF9;
        // Profile field 1 stands for AAC LC, matching KEY_AAC_PROFILE.
        packet[2] = (byte) (((0x01) << 6) + (freqIdx << 2) + (chanCfg >> 2));
        packet[3] = (byte) (((chanCfg & 3) << 6) + (packetLen >> 11));
        packet[4] = (byte) ((packetLen & 0x7FF) >> 3);
        packet[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }

    /**
     * Counts each chunk as 1024 samples on a 90 kHz clock with integer division: frameIndex 1
     * gives 92160000 / 44100 = 2089.
     */
    private long toPresentationTime(long frameIndex) {
        int frequency = 44100;
        return frameIndex * 90000L * 1024L / frequency;
    }

    public AacEncoder() {
        try {
            codec = MediaCodec.createEncoderByType(MIME_TYPE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The chosen rate must stay equal to freqIdx in writeAdtsHeader and to frequency in
        // toPresentationTime.
        int[] sampleRates = new int[]{8000, 11025, 22050, 44100, 48000};/**CODEC MPEG的AAC编解码器原生支持以下采样率**/
        int sampleRateIndex = 3;//sampleRates[3] = 44100 index = 3;
        int sampleRate = sampleRates[sampleRateIndex]; // = 44100

        int channel = 2;
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(MIME_TYPE, sampleRate, channel);
        mediaFormat.setString(MediaFormat.KEY_MIME, MIME_TYPE);// media foramt
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        int[] bitRates = new int[]{64000, 96000, 128000};
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRates[1]);

        // Input buffers of up to 1 MiB, so a whole recorder chunk fits one buffer; put throws if a
        // chunk is larger.
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024 * 1024);
        codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        codec.start();
        inputBuffers = codec.getInputBuffers();   // 存放待编码的PCM数据
        outputBuffers = codec.getOutputBuffers();  //存储编码后的数据
        bufferInfo = new MediaCodec.BufferInfo();
    }

    /**
     * Always returns null; encoded frames leave only through SDLActivity. Waits up to 10 ms for a
     * free input buffer, and if none is free this chunk is not queued, but output is still
     * drained.
     */
    public byte[] encode(byte[] byteBuffer) throws Exception {
        Log.e("offerEncoder", byteBuffer.length + " is coming");
        int inputBufferIndex = codec.dequeueInputBuffer(10000);
        if (inputBufferIndex>=0) {
            ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
            inputBuffer.clear();
            inputBuffer.put(byteBuffer);
            inputBuffer.limit(byteBuffer.length);
            long pts = toPresentationTime(frameIndex);
            codec.queueInputBuffer(inputBufferIndex, 0, byteBuffer.length, pts, 0);
            frameIndex++;
        }
        // Timeout 0 returns at once; any negative result, such as try-again or a format change,
        // ends the drain loop.
        int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
        while (outputBufferIndex >= 0) {
            int outBitsSize = bufferInfo.size;
            int outPacketSize = outBitsSize + 7; // ADTS header  7
            ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];

            outputBuffer.position(bufferInfo.offset);
            outputBuffer.limit(bufferInfo.offset + outBitsSize);

            byte[] outData = new byte[outPacketSize];
            writeAdtsHeader(outData, outPacketSize);
            outputBuffer.get(outData, 7, outBitsSize);

            outputBuffer.position(bufferInfo.offset);
            // outputStream is reset at the end of each pass, so aacData holds just this one
            // packet.
            outputStream.write(outData);
            byte[] aacData = outputStream.toByteArray();
            // Codec-config buffers carry the codec's setup data, not audio, and are not written
            // out.
            if (aacData.length > 0 && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                SDLActivity.onRecordMp4WriteAudio(aacData, aacData.length);
            }
            Log.e(TAG, outPacketSize + " bytes written");

            // Hands the buffer back before the next dequeue so the codec can refill it.
            codec.releaseOutputBuffer(outputBufferIndex, false);
            outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
            outputStream.flush();
            outputStream.reset();
        }

        return null;
    }

    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    /**
     * Stops and frees the codec, so no encode call may follow; exceptions are only printed.
     */
    public void release() {
        try {
            codec.stop();
            codec.release();
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
