/*
 * Shows short toasts on the main thread for any caller, cancelling the previous one each time so
 * only the newest is on screen.
 */
package com.telrovex.app.module.tubeprinter.utils;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.telrovex.app.base.PrintApplication;

/**
 * The app's short toasts; a new one replaces the one on screen. Callable from any thread.
 */
public class TubeToast {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the toast now shown, or null once it is cancelled.
     */
    private static Toast toast;

    public static void show(final String msg) {
        // Off the main thread, the same call is posted to mainHandler, so the Toast is always made
        // and shown on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
            return;
        }
        // Cancelling first makes quick successive messages replace each other instead of queueing.
        cancel();
        toast = Toast.makeText(PrintApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(int resId) {
        show(PrintApplication.getInstance().getString(resId));
    }

    /**
     * Shown only in a debuggable build.
     */
    public static void debugShow(String msg) {
        if ((PrintApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            show(msg);
        }
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
