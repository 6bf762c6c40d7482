/* Stand-in for LFilePicker's StringUtils (com.leon:lfilepickerlibrary is not served here). */
package com.leon.lfilepickerlibrary.utils;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
