// Stand-in for the Brinovia Bluetooth SDK (com.brinovia.common.utils.LogUtils2): the SDK's log.
package com.brinovia.common.utils;

import android.util.Log;

public final class LogUtils2 {
    private static final String TAG = "Brinovia";

    private LogUtils2() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
