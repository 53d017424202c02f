/*
 * Connects a SwipeRefreshLayout's pull-to-refresh gesture to a plain Runnable, so a caller can
 * pass a task instead of a listener.
 */
package com.telrovex.app.module.history.adapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class BindingAdapters {

    public static void setOnRefreshListener(SwipeRefreshLayout swipeRefreshLayout, Runnable runnable) {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The null check runs each time a refresh fires, so a null runnable turns the gesture
            // into a no-op.
            if (runnable != null) {
                runnable.run();
            }
        });
    }
}
