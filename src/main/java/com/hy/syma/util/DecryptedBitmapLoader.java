/*
 * Reads a raw resource in 1024-byte chunks, swaps three fixed byte pairs in chunks that pass a
 * growing size threshold, collects the bytes and decodes them with BitmapFactory. Returns null if
 * reading throws IOException or the bytes do not decode.
 */
package com.hy.syma.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class DecryptedBitmapLoader {

    public static Bitmap loadDecryptedBitmap(Context context, int resId) {
        Bitmap bitmap = null;
        try {
            long time=System.currentTimeMillis();
            InputStream inputStream = context.getResources().openRawResource(resId);
            // The whole resource must fit in these 10 MiB, or arraycopy throws past the end.
            byte[] bytes = new byte[1024 * 1024 * 10];
            int byteCount;
            int offset = 0;
            byte[] buffer = new byte[1024];
            int count = 100;
            int r = 100;
            // With full 1024-byte reads the threshold runs 100, 200, 290 up to 990, as r drops by
            // 10 and resets to 100 at zero, reaching 1050 after fifteen chunks, so only the first
            // fifteen chunks are swapped. As count is at least 100, the indexes up to 85 are
            // inside the bytes read.
            while ((byteCount = inputStream.read(buffer)) != -1) {
                // undo the byte swaps applied to the scrambled chunks of the resource
                if (byteCount > count) {
                    count = count + r;
                    r = r - 10;
                    if (r == 0) {
                        r = 100;
                    }
                    byte temp = buffer[25];
                    buffer[25] = buffer[48];
                    buffer[48] = temp;
                    byte temp1 = buffer[32];
                    buffer[32] = buffer[49];
                    buffer[49] = temp1;
                    byte temp2 = buffer[85];
                    buffer[85] = buffer[44];
                    buffer[44] = temp2;
                }

                System.arraycopy(buffer, 0, bytes, offset, byteCount);
                offset += byteCount;
            }

            Log.i("decrypt:", "decrypt:" + (System.currentTimeMillis()-time));
            time=System.currentTimeMillis();
            bitmap = BitmapFactory.decodeByteArray(bytes,
                    0, offset);
            Log.i("decrypt:", " decodeByteArray:" + (System.currentTimeMillis()-time));
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("decrypt:", "decrypt:" + e.toString());
        }
        return bitmap;
    }
}
