package com.hy.syma.util;

/**
 * E-mail check of the support forms; the rule is InputValidator's.
 */
public class EmailValidator {

    public static boolean isValid(String text) {
        return InputValidator.isEmail(text);
    }

    public static boolean isValidEmail(String text) {
        return InputValidator.isEmail(text);
    }
}
