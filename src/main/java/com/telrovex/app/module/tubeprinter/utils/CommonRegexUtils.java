/*
 * Each check needs the whole string to be one or more of its ASCII characters. So null and empty
 * strings give false, and so do full-width digits and accented letters.
 */
package com.telrovex.app.module.tubeprinter.utils;

public class CommonRegexUtils {

    public static boolean isNumber(String str) {
        return str != null && str.matches("[0-9]+");
    }

    public static boolean isEnglish(String str) {
        return str != null && str.matches("[a-zA-Z]+");
    }

    public static boolean isLowerLetter(String str) {
        return str != null && str.matches("[a-z]+");
    }

    public static boolean isUpperLetter(String str) {
        return str != null && str.matches("[A-Z]+");
    }
}
