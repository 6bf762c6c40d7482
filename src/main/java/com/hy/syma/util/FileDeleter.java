package com.hy.syma.util;

import java.io.File;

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
}
