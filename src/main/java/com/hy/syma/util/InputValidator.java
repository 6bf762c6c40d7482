package com.hy.syma.util;

import android.util.Patterns;

/**
 * Account, code and password checks of the login and register screens. The *_CHARS strings are the
 * characters their DigitsKeyListeners accept.
 */
public class InputValidator {

    public static final String CODE_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final String PASSWORD_CHARS = CODE_CHARS + "!@#$%^&*._-";
    public static final String ALLOWED_CHARS = PASSWORD_CHARS;

    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean isValidEmail(String text) {
        return isEmail(text);
    }

    public static boolean isPhone(String text) {
        return text != null && text.matches("^\\d{11}$");
    }

    public static boolean isValidPhone(String text) {
        return isPhone(text);
    }
}
