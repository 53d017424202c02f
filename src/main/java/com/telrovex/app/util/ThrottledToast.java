/*
 * Shows a short toast through the application context, at most one per 3.5-second window for each
 * overload. Each overload has its own ready flag. A call made while the flag is false is dropped,
 * not queued, and a Timer task sets the flag back after 3500 ms.
 */
package com.telrovex.app.util;

import android.content.Context;
import android.widget.Toast;

import com.telrovex.app.base.PrintApplication;

import java.util.Timer;
import java.util.TimerTask;

@Deprecated
public class ThrottledToast {

    /**
     * The two flags are separate, so a toast from each overload can appear in the same window.
     */
    private static boolean toastReady = true;
    private static boolean contextToastReady = true;

    public static void show(String msg){
        if(toastReady){
            toastReady = false;
            // Toast.makeText needs a thread with a Looper, so callers should call this from the
            // main thread.
            Toast.makeText(PrintApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    toastReady = true;
                }
            };
            // Each toast that is shown starts a new Timer thread, which only resets the flag.
            new Timer("Timer"). schedule(timerTask, 3500L);
        }
    }

    public static void show(Context context, String msg){
        if(contextToastReady){
            contextToastReady = false;
            // Uses the application context, just like the overload without a context.
            Toast.makeText(PrintApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    contextToastReady = true;
                }
            };
            // Only contextToastReady is reset here, so this window is independent of the one in
            // show(String).
            new Timer("Timer"). schedule(timerTask, 3500L);
        }
    }
}
