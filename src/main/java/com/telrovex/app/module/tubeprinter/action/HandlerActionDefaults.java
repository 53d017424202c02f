/*
 * Static versions of HandlerAction's defaults, each taking the instance as its first argument. The
 * post helpers call back into the instance's postDelayed and postAtTime, so overrides there still
 * apply. Scheduling and removal use HandlerAction.HANDLER with the instance as token, and
 * $default$getHandler ignores its argument.
 */
package com.telrovex.app.module.tubeprinter.action;

import android.os.Handler;
import android.os.SystemClock;

public final class HandlerActionDefaults {

    public static Handler $default$getHandler(HandlerAction handlerAction) {
        return HandlerAction.HANDLER;
    }

    public static boolean $default$post(HandlerAction handlerAction, Runnable r) {
        return handlerAction.postDelayed(r, 0);
    }

    public static boolean $default$postAtTime(HandlerAction handlerAction, Runnable r, long uptimeMillis) {
        return HandlerAction.HANDLER.postAtTime(r, handlerAction, uptimeMillis);
    }

    public static boolean $default$postDelayed(HandlerAction handlerAction, Runnable r, long delayMillis) {

        // Same clamp as the interface: a delay of -50 becomes 0, so the work is scheduled at the
        // current uptime.
        if (delayMillis < 0) delayMillis = 0;

        return handlerAction.postAtTime(r, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void $default$removeCallbacks(HandlerAction handlerAction) {
        HandlerAction.HANDLER.removeCallbacksAndMessages(handlerAction);
    }

    public static void $default$removeCallbacks(HandlerAction handlerAction, Runnable r) {
        HandlerAction.HANDLER.removeCallbacks(r);
    }
}
