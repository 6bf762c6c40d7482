package host;

import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.Arrays;

/**
 * Stand-in for the phone's microphone on the Robolectric host. AppHost puts it in place of
 * Robolectric's AudioRecord shadow, whose minimum buffer size leaves out the channel count (22050
 * bytes for 44.1 kHz 16-bit stereo, not a whole number of 4-byte frames, which AudioRecord then
 * refuses). Here it is a quarter second of whole 16-bit frames, and a read gives silence as fast
 * as a microphone would.
 */
@Implements(AudioRecord.class)
public class HostMicrophone {
    @RealObject
    private AudioRecord record;

    @Implementation
    protected static int native_get_min_buff_size(int sampleRate, int channels, int format) {
        return sampleRate / 4 * channels * 2;
    }

    @Implementation
    protected int native_read_in_byte_array(byte[] data, int offset, int size, boolean blocking) {
        Arrays.fill(data, offset, offset + size, (byte) 0);
        try {
            Thread.sleep(size * 1000L / (record.getSampleRate() * record.getChannelCount() * 2));
        } catch (InterruptedException e) {
            return 0;
        }
        return size;
    }
}
