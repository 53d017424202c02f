/*
 * Lets any implementer that has findViewById attach one click listener to many views, found by id
 * or passed directly. When no listener is given, the implementer itself is used, and its onClick
 * does nothing unless overridden.
 */
package com.telrovex.app.module.tubeprinter.action;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * 用于 View 的点击事件
 */
public interface ClickAction extends View.OnClickListener {

    <V extends View> V findViewById(int id);

    default void setOnClickListener(@IdRes int... ids) {
        setOnClickListener(this, ids);
    }

    @SuppressWarnings("ConstantConditions")
    default void setOnClickListener(View.OnClickListener listener, @IdRes int... ids) {
        // Each id is resolved through the implementer's own findViewById, so ids must belong to
        // the views it can search.
        for (@IdRes int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    default void setOnClickListener(View... views) {
        setOnClickListener(this, views);
    }

    default void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    default void onClick(View view) {}
}
