/*
 * Runnable counterpart of the click wrapper: each run call forwards the integer position fixed at
 * construction to the callback, so one callback can serve many posted tasks.
 */
package com.telrovex.app.binding.callback;

/**
 * 将 run 调用连同一个整型标识转发给回调接口
 */
public final class PositionRunnable implements Runnable {
    final RunCallback callback;
    final int position;

    public PositionRunnable(RunCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void run() {
        callback._internalCallbackRun(position);
    }
    
    public interface RunCallback {
        void _internalCallbackRun(int position);
    }
}
