/*
 * Each float enters through Float.toString, so 0.1f becomes exactly 0.1 rather than its longer
 * exact binary value. Each result is turned back into a float at the end.
 */
package com.telrovex.app.module.tubeprinter.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Float arithmetic through BigDecimal, so that sums like 0.1f + 0.2f give the decimal result the
 * user typed rather than a binary approximation.
 */
public class BigDecimalUtils {

    private static final int DEF_DIV_SCALE = 10;

    private static BigDecimal of(float v) {
        // NaN and infinite values give strings BigDecimal cannot parse, so they throw
        // NumberFormatException.
        return new BigDecimal(Float.toString(v));
    }

    public static float add(float... values) {
        // With no values the sum is 0; mul starts at 1 and likewise returns 1 for no values.
        BigDecimal result = BigDecimal.ZERO;
        for (float v : values) {
            result = result.add(of(v));
        }
        return result.floatValue();
    }

    public static float sub(float v1, float v2) {
        return of(v1).subtract(of(v2)).floatValue();
    }

    public static float mul(float... values) {
        BigDecimal result = BigDecimal.ONE;
        for (float v : values) {
            result = result.multiply(of(v));
        }
        return result.floatValue();
    }

    public static float div(float v1, float v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /** Divides and rounds half up to scale decimal places. */
    public static float div(float v1, float v2, int scale) {
        // A zero divisor throws ArithmeticException.
        return of(v1).divide(of(v2), scale, RoundingMode.HALF_UP).floatValue();
    }

    public static double round(double v, int scale) {
        // For example, in round(2.345, 2) Double.toString gives "2.345" and HALF_UP makes it 2.35.
        return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static int compare(float v1, float v2) {
        // compareTo ignores scale and returns -1, 0 or 1.
        return of(v1).compareTo(of(v2));
    }

    public static boolean equalFloat(float v1, float v2) {
        return compare(v1, v2) == 0;
    }
}
