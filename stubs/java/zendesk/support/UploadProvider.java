/*
 * Stand-in for the Zendesk Support SDK's UploadProvider (the SDK is not served here): copies the
 * file into the device-side store on a worker thread and answers with a new token on the main
 * thread.
 */
package zendesk.support;

import android.os.Handler;
import android.os.Looper;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

public class UploadProvider {
    private final SupportStore store;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    UploadProvider(SupportStore store) {
        this.store = store;
    }

    public void uploadAttachment(String fileName, File file, String mimeType,
                                 ZendeskCallback<UploadResponse> callback) {
        new Thread(() -> {
            if (file == null || !file.isFile()) {
                mainHandler.post(() -> callback.onError(new ErrorResponse("File not found: " + file)));
                return;
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            File copy = new File(new File(store.getUploadDir(), token), fileName);
            try {
                copy.getParentFile().mkdirs();
                Files.copy(file.toPath(), copy.toPath());
            } catch (IOException e) {
                mainHandler.post(() -> callback.onError(new ErrorResponse(e.toString())));
                return;
            }
            UploadResponse response = new UploadResponse(token, fileName, mimeType, copy.getPath(), copy.length());
            store.addUpload(response);
            mainHandler.post(() -> callback.onSuccess(response));
        }, "zendesk-upload").start();
    }
}
