/*
 * Records microphone PCM at 44.1 kHz, stereo, 16-bit on the AsyncTask background thread and passes
 * every successful read to an AacEncoder until setRecording(false) clears the flag. The recorder
 * and encoder are stopped and released in a finally block, and any exception ends the task after
 * being printed.
 */
package com.hy.syma.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;

public class AudioRecordTask extends AsyncTask<Void,Integer, Void> {
    /**
     * Volatile because setRecording runs on another thread than the read loop.
     */
    private volatile boolean recording = true;
    private int sampleRate = 44100;
    private int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The minimum buffer size serves both as the recorder's buffer and as the size of each
            // read.
            int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
            AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize);
            AacEncoder encoder = null;
            try {
                audioRecord.startRecording();
                encoder = new AacEncoder();
                byte[] readBuffer = new byte[bufferSize]; // recorderBufSize
                while (recording) {
                    // Read PCM data from microphone
                    int length = audioRecord.read(readBuffer, 0, readBuffer.length);
                    // Errors signaled by a negative value
                    if (length > 0) {
                        // Copies only the bytes read, since encode takes the array length as the
                        // chunk size.
                        encoder.encode(java.util.Arrays.copyOf(readBuffer, length));
                    }
                }
            } finally {
                // Stops only when recording actually started, as startRecording may have thrown.
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
                audioRecord.release();
                // Still null if startRecording or the AacEncoder constructor threw.
                if (encoder != null) {
                    encoder.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setRecording(boolean flag) {
        this.recording = flag;
    }
}
