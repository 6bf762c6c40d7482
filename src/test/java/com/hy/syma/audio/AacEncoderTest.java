package com.hy.syma.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.media.MediaFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.libsdl.app.SDLActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/**
 * Sound for the phone recording: AAC packets with their ADTS header go into the MP4 next to the
 * video (the host's muxer writes no MP4 boxes, only the raw samples one after another, so the
 * tests read back the samples of each track in the order they were written).
 */
@RunWith(RobolectricTestRunner.class)
public class AacEncoderTest {

    @After
    public void tearDown() {
        ShadowMediaCodec.clearCodecs();
    }

    @Test
    public void encodedSoundIsMuxedWithoutItsAdtsHeader() throws Exception {
        // an encoder whose packets are its input
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        File mp4 = File.createTempFile("record", ".mp4");
        // in the app's order: the microphone starts with the recording, the recorder opens its
        // file at the first encoded video frame; the encoder's first answer is its format, then a
        // packet that gives the audio track its format
        AacEncoder encoder = new AacEncoder();
        encoder.encode(new byte[]{1, 2, 3, 4});
        encoder.encode(new byte[]{1, 2, 3, 4});
        SDLActivity.onRecordMp4Init(mp4.getPath(), 16, 16, 0);
        SDLActivity.onRecordSetSPSPPS(new byte[]{0, 0, 0, 1, 0x67, 1}, 6, new byte[]{0, 0, 0, 1, 0x68, 2}, 6);
        SDLActivity.onRecordMp4WriteVideo(new byte[]{0, 0, 0, 1, 0x65, 9}, 6);
        encoder.encode(new byte[]{5, 6, 7, 8});
        encoder.release();
        SDLActivity.onRecordMp4Close();
        assertArrayEquals(new byte[]{0, 0, 0, 1, 0x65, 9, 5, 6, 7, 8}, Files.readAllBytes(mp4.toPath()));
        mp4.delete();
    }

    @Test
    public void musicFileIsMuxedAfterTheVideoAsLongAsTheVideo() throws Exception {
        // the music: ten ADTS frames (AAC-LC, 44.1 kHz, stereo, 1024 samples = 23 ms each) of one byte
        File music = File.createTempFile("music", ".aac");
        try (FileOutputStream out = new FileOutputStream(music)) {
            for (int i = 0; i < 10; i++) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 1, 0x1F, (byte) 0xFC, (byte) (20 + i)});
            }
        }
        File mp4 = File.createTempFile("record", ".mp4");
        // two frames, then the music cut at a frame count of 3 (120 ms)
        SDLActivity.onRecordMp4Init(mp4.getPath(), 16, 16, 0);
        SDLActivity.onRecordSetSPSPPS(new byte[]{0, 0, 0, 1, 0x67, 1}, 6, new byte[]{0, 0, 0, 1, 0x68, 2}, 6);
        SDLActivity.onRecordMp4WriteVideo(new byte[]{0, 0, 0, 1, 0x65, 9}, 6);
        SDLActivity.onRecordMp4WriteVideo(new byte[]{0, 0, 0, 1, 0x41, 7}, 6);
        SDLActivity.onRecordMp4WriteAac(music.getPath(), 0, 3);
        SDLActivity.onRecordMp4Close();
        // the video track, then the audio track: the frames that start within 120 ms, without their header
        assertArrayEquals(new byte[]{0, 0, 0, 1, 0x65, 9, 0, 0, 0, 1, 0x41, 7, 20, 21, 22, 23, 24, 25},
                Files.readAllBytes(mp4.toPath()));
        mp4.delete();
        music.delete();
    }

    @Test
    public void adtsHeaderGivesTheTrackFormat() {
        // AAC-LC, 44.1 kHz, 2 channels
        MediaFormat format = SDLActivity.adtsFormat(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0, 0x1F, (byte) 0xFC});
        assertEquals(44100, format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
        assertEquals(2, format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
        ByteBuffer csd = format.getByteBuffer("csd-0");
        assertEquals(0x12, csd.get(0));
        assertEquals(0x10, csd.get(1));
    }
}
