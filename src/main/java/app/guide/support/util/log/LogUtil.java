/*
 * Sends each message to Android's debug log under one fixed tag.
 */
package app.guide.support.util.log;

import android.util.Log;

/**
 * Debug logging for the guide's lifecycle fragment.
 */
public class LogUtil {
    private static final String TAG = "NewbieGuide";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
