/*
 * Static versions of ClickAction's default methods, each taking the instance as its first
 * argument. The overloads without a listener call clickAction.setOnClickListener with clickAction
 * as the listener, so an override in the implementer still runs. The overloads with an explicit
 * listener loop over the ids or views themselves, and $default$onClick does nothing.
 */
package com.telrovex.app.module.tubeprinter.action;

import android.view.View;

import androidx.annotation.IdRes;

public final class ClickActionDefaults {

    public static void $default$setOnClickListener(ClickAction clickAction, @IdRes int... ids) {
        clickAction.setOnClickListener(clickAction, ids);
    }

    @SuppressWarnings("ConstantConditions")
    public static void $default$setOnClickListener(ClickAction clickAction, View.OnClickListener listener, @IdRes int... ids) {
        for (@IdRes int id : ids) {
            clickAction.findViewById(id).setOnClickListener(listener);
        }
    }

    public static void $default$setOnClickListener(ClickAction clickAction, View... views) {
        clickAction.setOnClickListener(clickAction, views);
    }

    public static void $default$setOnClickListener(ClickAction clickAction, View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public static void $default$onClick(ClickAction clickAction, View view) {}
}
