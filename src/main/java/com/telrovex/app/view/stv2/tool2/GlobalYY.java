/*
 * Holds two font size tables, built once when the class loads: the point sizes, and the same sizes
 * multiplied by 0.35. Each table is exposed again under a second upper-case name.
 */
package com.telrovex.app.view.stv2.tool2;

/**
 * Font size tables of the family labels, all index-aligned: an element's fontIndex picks the same
 * entry in each. fontRealArr holds the point sizes shown and stored, fontSize the same sizes in
 * millimetres (0.35 mm per point), which callers turn into dots with * 8 * scale.
 */
public class GlobalYY {

    public static final float[] fontRealArr = {5f, 5.5f, 6.5f, 7.5f, 9f, 10.5f, 12f, 14f, 15f, 16f, 18f, 22f, 24f, 26f, 36f, 42f};

    public static final float[] fontSize = new float[fontRealArr.length];

    static {
        for (int i = 0; i < fontRealArr.length; i++) {
            // Example: index 4 holds 9 points, which gives about 3.15 here.
            fontSize[i] = fontRealArr[i] * 0.35f;
        }
    }

    /**
     * Each alias refers to the same array, so writing an element through either name changes both.
     */
    public static final float[] FONT_FAMILY_SIZE_REAL_ARR = fontRealArr;

    public static final float[] FONT_FAMILY_SIZE = fontSize;
}
