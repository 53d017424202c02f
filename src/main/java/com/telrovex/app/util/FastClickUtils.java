/*
 * Treats a click as too fast when the same view was clicked less than 1500 ms earlier, keeping
 * each view's last click time in its tag under the view id; e.g. clicks at 5,000 and 6,200 ms
 * differ by 1,200, so the second returns true.
 */
package com.telrovex.app.util;

import android.view.View;

public class FastClickUtils {
    /**
     * 防止快速点击
     */
    public static boolean isFastClick(View view) {
        Object object = view.getTag(view.getId());
        long lastClickTime = 0L;
        if (object != null) {
            lastClickTime = (long) object;
        }
        long currentTime = System.currentTimeMillis();
        view.setTag(view.getId(), currentTime);
        long interval = currentTime - lastClickTime;
        if (interval < 1500) {
            return true;
        } else {
            return false;
        }
    }
}
