/*
 * Stand-in for the Zendesk Support server (not reachable here): keeps filed requests and uploaded
 * attachments on the device, in the app's SharedPreferences "zendesk_support" and, for the
 * uploaded copies, under filesDir/zendesk_uploads.
 */
package zendesk.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class SupportStore {
    private final SharedPreferences prefs;
    private final File uploadDir;
    private final Gson gson = new Gson();

    SupportStore(Context context) {
        prefs = context.getSharedPreferences("zendesk_support", Context.MODE_PRIVATE);
        uploadDir = new File(context.getFilesDir(), "zendesk_uploads");
    }

    File getUploadDir() {
        return uploadDir;
    }

    synchronized List<Request> getRequests() {
        List<Request> requests = gson.fromJson(prefs.getString("requests", "[]"),
                new TypeToken<ArrayList<Request>>() {
                }.getType());
        return requests;
    }

    /**
     * Ids count up from 1 and carry over between app runs, because commit writes the next value
     * before this one is returned.
     */
    synchronized String nextRequestId() {
        long id = prefs.getLong("next_id", 1);
        prefs.edit().putLong("next_id", id + 1).commit();
        return String.valueOf(id);
    }

    synchronized void addRequest(Request request) {
        List<Request> requests = getRequests();
        requests.add(request);
        prefs.edit().putString("requests", gson.toJson(requests)).commit();
    }

    synchronized List<UploadResponse> getUploads() {
        List<UploadResponse> uploads = gson.fromJson(prefs.getString("uploads", "[]"),
                new TypeToken<ArrayList<UploadResponse>>() {
                }.getType());
        return uploads;
    }

    synchronized void addUpload(UploadResponse upload) {
        List<UploadResponse> uploads = getUploads();
        uploads.add(upload);
        prefs.edit().putString("uploads", gson.toJson(uploads)).commit();
    }

    synchronized boolean hasUpload(String token) {
        for (UploadResponse upload : getUploads()) {
            if (upload.getToken().equals(token)) {
                return true;
            }
        }
        return false;
    }
}
