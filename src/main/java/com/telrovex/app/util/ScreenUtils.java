/*
 * Reads the status bar height from the platform's dimension resource and paints the status bar a
 * solid colour with dark icons.
 */
package com.telrovex.app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class ScreenUtils {

    public static int getStatusBarHeight(Context context) {
        // Looked up by name in the android package; when the resource is not found, the height is
        // 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * An opaque status bar of the given colour resource, with dark icons.
     */
    public static void setStatusBar(Activity activity, int colorResId) {
        // Translucent status must be cleared and system bar backgrounds enabled, or
        // setStatusBarColor has no effect.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorResId));
        // This call sets the whole visibility value, so any other system UI flags already on the
        // decor view are dropped.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
