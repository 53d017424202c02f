/*
 * Posts work to one main-thread Handler that every implementer shares. Each implementer uses
 * itself as the token, so removeCallbacks() drops only the work it posted. post and postDelayed
 * both go through postAtTime.
 */
package com.telrovex.app.module.tubeprinter.action;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 通过主线程 Handler 投递任务
 */
public interface HandlerAction {

    /** 主线程 Handler */
    Handler HANDLER = new Handler(Looper.getMainLooper());

    default Handler getHandler() {
        return HANDLER;
    }

    default boolean post(Runnable r) {
        return postDelayed(r, 0);
    }

    default boolean postAtTime(Runnable r, long uptimeMillis) {
        return HANDLER.postAtTime(r, this, uptimeMillis);
    }

    default boolean postDelayed(Runnable r, long delayMillis) {

        // A negative delay is clamped, so postDelayed(r, -50) runs r as soon as possible rather
        // than at a past time.
        if (delayMillis < 0) delayMillis = 0;

        return postAtTime(r, SystemClock.uptimeMillis() + delayMillis);
    }

    default void removeCallbacks() {
        HANDLER.removeCallbacksAndMessages(this);
    }

    default void removeCallbacks(Runnable r) {
        // This removes r whatever token posted it, including copies posted by other implementers
        // on the shared handler.
        HANDLER.removeCallbacks(r);
    }
}
