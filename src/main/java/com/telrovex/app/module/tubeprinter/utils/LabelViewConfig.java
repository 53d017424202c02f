/*
 * Plain scale arithmetic: getPx and getMM are inverses, and the left and top versions add or
 * subtract the same margin. So getLeftMM(getLeftPx(x, s), s) gives x back, up to float rounding.
 */
package com.telrovex.app.module.tubeprinter.utils;

import com.blankj.utilcode.util.ConvertUtils;
import com.telrovex.app.module.tubeprinter.label.view.BaseDragYY;

/**
 * Millimetres to view pixels for the label editors: 8 dots per mm, times the label scale.
 * Left and top positions also carry the OUTER_MARGIN the edit view keeps around the label.
 */
public class LabelViewConfig {

    /** Height in dp at which a tube label is shown at scaling ratio 1. */
    private static final float DEFAULT_LABEL_VIEW_HEIGHT_DP = 120f;

    public static float getDefaultScale(float labelHeightMM) {
        // For example, a 12 mm label on a screen where 120 dp is 360 px gives 360 / 96 = 3.75
        // pixels per dot. A height of 0 gives infinity.
        return ConvertUtils.dp2px(DEFAULT_LABEL_VIEW_HEIGHT_DP) / (labelHeightMM * 8);
    }

    public static float getPx(float mm, float scale) {
        return mm * 8 * scale;
    }

    public static float getMM(float px, float scale) {
        // A zero scale divides by zero and yields infinity or NaN rather than an exception.
        return px / (8 * scale);
    }

    public static float getLeftPx(float mm, float scale) {
        return getPx(mm, scale) + BaseDragYY.OUTER_MARGIN;
    }

    public static float getTopPx(float mm, float scale) {
        return getPx(mm, scale) + BaseDragYY.OUTER_MARGIN;
    }

    public static float getLeftMM(float px, float scale) {
        return getMM(px - BaseDragYY.OUTER_MARGIN, scale);
    }

    public static float getTopMM(float px, float scale) {
        return getMM(px - BaseDragYY.OUTER_MARGIN, scale);
    }
}
