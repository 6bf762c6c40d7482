package com.hy.syma.util;

/**
 * E-mail check of the report form; the rule is InputValidator's.
 */
public class EmailUtil {

    public static boolean isEmail(String text) {
        return InputValidator.isEmail(text);
    }
}
