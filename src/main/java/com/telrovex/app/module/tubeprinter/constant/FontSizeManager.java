/*
 * Converts print font sizes between points, millimetres and a 20-step size table. The static block
 * fills FONT_SIZE from PRINT_FONT_SIZE index by index, so both arrays share indexes; fontIndex and
 * printFontSize convert between a point size and that shared index.
 */
package com.telrovex.app.module.tubeprinter.constant;

import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;

public class FontSizeManager {

    public static final float[] PRINT_FONT_SIZE = {5f,  5.5f, 6.5f, 7.5f,  8f,  9f, 10f,  10.5f,  11f, 12f, 14f, 16f, 18f, 20f, 22f, 24f, 26f, 28f, 36f, 48f};
    public static final float[] FONT_SIZE = new float[PRINT_FONT_SIZE.length];

    static {
        for (int i = 0; i < FONT_SIZE.length; i++) {
            FONT_SIZE[i] = getFontSizeMM(PRINT_FONT_SIZE[i]);
        }
    }
    /**
     * Sizes outside the table clamp to the first or last index. Otherwise the loop finds the two
     * entries around the size and the strict < keeps the lower one only when it is nearer, so 9.5,
     * equally far from 9 and 10, gives 6. NaN fails every comparison and falls through to 0.
     */
    public static int fontIndex(float fontSizePt) {
        if (fontSizePt < PRINT_FONT_SIZE[0]) {
            return 0;
        } else if (fontSizePt > PRINT_FONT_SIZE[PRINT_FONT_SIZE.length - 1]) {
            return PRINT_FONT_SIZE.length - 1;
        } else {
            for (int i = 0; i < PRINT_FONT_SIZE.length - 1; i++) {
                if (fontSizePt >= PRINT_FONT_SIZE[i] && fontSizePt <= PRINT_FONT_SIZE[i + 1]) {
                    return Math.abs(BigDecimalUtils.sub(fontSizePt,PRINT_FONT_SIZE[i])) < Math.abs(BigDecimalUtils.sub(fontSizePt,PRINT_FONT_SIZE[i + 1])) ? i : i + 1;
                }
            }
        }
        return 0;
    }



    /**
     * pt to mm
     */
    public static float getFontSizeMM(float fontSizePT) {
        // For example, 10 gives 3.5.
        return BigDecimalUtils.mul(fontSizePT,0.35F);
    }

    public static float printFontSize(int index) {
        // Any index outside 0..19 gives the smallest size, 5, rather than throwing.
        if (index < 0 || index > PRINT_FONT_SIZE.length - 1) {
            return PRINT_FONT_SIZE[0];
        }
        return PRINT_FONT_SIZE[index];
    }
}
