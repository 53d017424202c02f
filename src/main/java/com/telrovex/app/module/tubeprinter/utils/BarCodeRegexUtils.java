/*
 * matches needs the whole string to fit, so one non-ASCII character such as é makes the result
 * false.
 */
package com.telrovex.app.module.tubeprinter.utils;

public class BarCodeRegexUtils {

    /** Code 128 encodes ASCII 0-127 only; empty content cannot be encoded. */
    public static boolean isBarCode128(String content) {
        return content != null && content.matches("[\\x00-\\x7F]+");
    }
}
