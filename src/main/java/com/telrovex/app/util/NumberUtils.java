package com.telrovex.app.util;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Pattern;

public class NumberUtils {
    /**
     * Empty or null input gives 0; any other non-numeric text throws NumberFormatException.
     */
    public static float convertFloat(String zoomLevelStr) {
        if (TextUtils.isEmpty(zoomLevelStr)) {
            return 0.0f;
        } else {
            return Float.parseFloat(zoomLevelStr);
        }
    }

    public static int convertInt(String zoomLevelStr) {
        if (TextUtils.isEmpty(zoomLevelStr)) {
            return 0;
        } else {
            return Integer.parseInt(zoomLevelStr);
        }
    }

    public static String format(double value, int fractionDigits) {
        return format(value, fractionDigits, true);
    }

    /**
     * Uses the default locale's grouping and decimal symbols. Example: format(2.345, 2) gives
     * "2.35" with HALF_UP and "2.34" with DOWN; trailing zeros are dropped.
     */
    public static String format(double value, int fractionDigits, boolean isRoundHalfUp) {
        NumberFormat nf = new DecimalFormat();
        nf.setMaximumFractionDigits(fractionDigits);
        nf.setRoundingMode(isRoundHalfUp ? RoundingMode.HALF_UP : RoundingMode.DOWN);//四舍五入或直接舍去
        return nf.format(value);
    }

    // Checks on label content: digits only, a decimal number, or a given pattern.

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
