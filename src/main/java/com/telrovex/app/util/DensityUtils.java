/*
 * Turns dp into whole pixels by screen density; for example, 10 dp at density 2.75 gives (int)
 * 28.0 = 28.
 */
package com.telrovex.app.util;

import android.content.Context;

public class DensityUtils {
    /**
     * dp to pixels, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
