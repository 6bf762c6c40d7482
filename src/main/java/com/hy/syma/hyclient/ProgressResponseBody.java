/*
 * Wraps an OkHttp response body so that reading it reports download progress to a
 * DownloadListener. Length and type come straight from the wrapped body. source() wraps the stream
 * once in a counting source and caches the buffered result, so every reader shares one running
 * byte count.
 */
package com.hy.syma.hyclient;

import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private ResponseBody body;
    private DownloadListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody body, DownloadListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built lazily and reused; wrapping again would start a new count at zero.
        if(bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source){
        return new ForwardingSource(source) {
            long bytesRead = 0;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                /**
                 * 1.读到的字节长度
                 */
                long read = super.read(sink, byteCount);

                // read is -1 at end of stream and adds nothing; e.g. 512 bytes read of a 2048-byte
                // body gives 512*100/2048 = 25 percent.
                bytesRead += (read != -1 ? read : 0);

                long total = body.contentLength();
                if (total > 0) {
                    Log.i("download", "read: " + (int)(bytesRead * 100 / total));
                }

                /**
                 * 2.回调
                 */
                if (listener != null && read != -1 && total > 0) {
                    // Skipped at end of stream, so the last report is the one for the final chunk.
                    listener.onProgress((int) (bytesRead * 100 / total));
                }
                return read;
            }
        };
    }

}
