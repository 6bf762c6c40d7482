/*
 * Stand-in for LFilePicker's LFileFilter (com.leon:lfilepickerlibrary is not served here): lets
 * directories through, and files whose name ends with one of the given types (all files when no
 * type is given).
 */
package com.leon.lfilepickerlibrary.filter;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

public class LFileFilter implements FileFilter {
    private final String[] types;

    public LFileFilter(String[] types) {
        this.types = types;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory() || types == null || types.length == 0) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String type : types) {
            if (name.endsWith(type.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
