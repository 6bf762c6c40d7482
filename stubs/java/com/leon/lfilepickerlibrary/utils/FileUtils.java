/*
 * Stand-in for LFilePicker's FileUtils (com.leon:lfilepickerlibrary is not served here): the
 * entries of a directory that pass the filter and the size limit, directories first, then by name.
 */
package com.leon.lfilepickerlibrary.utils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileUtils {
    /**
     * isGreater keeps files of at least targetSize bytes, otherwise files of at most targetSize
     * bytes. Directories are always kept.
     */
    public static List<File> getFileList(String path, FileFilter filter, boolean isGreater, long targetSize) {
        List<File> list = new ArrayList<>();
        File[] files = new File(path).listFiles(filter);
        if (files == null) {
            return list;
        }
        for (File file : files) {
            if (file.isFile() && (isGreater ? file.length() < targetSize : file.length() > targetSize)) {
                continue;
            }
            list.add(file);
        }
        Collections.sort(list, (a, b) -> {
            if (a.isDirectory() != b.isDirectory()) {
                return a.isDirectory() ? -1 : 1;
            }
            return a.getName().compareToIgnoreCase(b.getName());
        });
        return list;
    }
}
