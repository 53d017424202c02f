/*
 * Reports whether a click follows the previous one too closely. The DClick overloads share one
 * static timestamp for all callers, while isDoubleClick keeps a separate timestamp per view in the
 * view's tag under its id.
 */
package com.telrovex.app.util;

import android.view.View;

import java.util.Calendar;

public class ClickUtils {
    /**
     * Window in milliseconds used by DClick(View); a click within 100 ms of the last one counts as
     * a repeat.
     */
    private static int clickInterval = 100;

    private static long lastClickTime;

    public static boolean DClick(int interval) {
        long currentTime = System.currentTimeMillis();
        boolean result = (currentTime - lastClickTime <= interval) ? true : false;
        // The stored time updates on every call, repeat or not, so a steady run of clicks each
        // inside the window all count as repeats.
        lastClickTime = currentTime;
        return result;
    }

    public static boolean DClick(View v) {
        long currentTime = System.currentTimeMillis();
        boolean result = (currentTime - lastClickTime <= clickInterval) ? true : false;
        lastClickTime = currentTime;
        return result;
    }

    public static boolean isDoubleClick(View view) {
        Object fla = view.getTag(view.getId());
        long lastClickTime;
        if (fla != null) {
            lastClickTime = (long) fla;
        } else {
            lastClickTime = 0;
        }
        long thisClickTime = Calendar.getInstance().getTimeInMillis();
        view.setTag(view.getId(), thisClickTime);
        long timeInterval = (thisClickTime - lastClickTime);
        // Example: a tagged time of 10,000 ms and a click at 10,600 give 600, under 1,000, so
        // true; a view's first click compares against 0 and gives false.
        if (timeInterval < 1000) {
            return true;
        } else {

            return false;
        }
    }
}
