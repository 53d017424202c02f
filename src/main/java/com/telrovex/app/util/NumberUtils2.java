package com.telrovex.app.util;

import java.util.regex.Pattern;

/** Checks on label content: digits only, a decimal number, or a given pattern. */
public class NumberUtils2 {

    /** True for text made only of the digits 0-9 (the empty text included). */
    public static boolean isNumeric(String str) {
        return str != null && Pattern.matches("[0-9]*", str);
    }

    /** True for a decimal number such as "2", "-1" or "0.5". */
    public static boolean isNum(String str) {
        return str != null && Pattern.matches("-?[0-9]+(\\.[0-9]+)?", str);
    }

    public static boolean isRegular(String content, String regex) {
        return content != null && Pattern.matches(regex, content);
    }
}
