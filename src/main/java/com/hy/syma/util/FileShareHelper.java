package com.hy.syma.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands one file to another app: an ACTION_SEND chooser with a content Uri from the app's
 * FileProvider (authority com.hy.f11_mini.provider, paths in res/xml/file_paths.xml).
 */
public class FileShareHelper {
    public static final String AUTHORITY = "com.hy.f11_mini.provider";

    public static void shareVideo(Activity activity, File file, String title) {
        send(activity, file, "video/*", title);
    }

    public static void shareImage(Activity activity, File file, String title) {
        send(activity, file, "image/*", title);
    }

    public static void shareDocument(Activity activity, File file, String title) {
        send(activity, file, "*/*", title);
    }

    /**
     * Type taken from the file's extension.
     */
    public static void share(Activity activity, File file, String title) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        send(activity, file, type == null ? "*/*" : type, title);
    }

    public static void shareFile(Activity activity, File file, String title) {
        share(activity, file, title);
    }

    private static void send(Activity activity, File file, String type, String title) {
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
