package com.hy.syma.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileDeleter {

    /**
     * Deletes the file at path if it is there; a null path does nothing.
     */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * The file a picked Uri stands for: a file Uri's path, the media store's path of a content
     * Uri when it can be read, else a copy of the content in the cache directory, which does not
     * exist when the copy failed.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                File file = new File(cursor.getString(0));
                if (file.canRead()) {
                    return file;
                }
            }
        } catch (RuntimeException e) {
            // No data column: the content is copied below.
        }
        File copy = new File(context.getCacheDir(), new File(uri.getLastPathSegment()).getName());
        try (InputStream in = resolver.openInputStream(uri)) {
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            copy.delete();
        }
        return copy;
    }
}
