/*
 * Gives any implementer that supplies a Context short helpers for colors, drawables, strings,
 * Resources and system services. Each one reads getContext() again on every call, so the results
 * follow whatever context the implementer returns at that moment. Colors, drawables and services
 * go through ContextCompat, and strings go through the context or its Resources.
 */
package com.telrovex.app.module.tubeprinter.action;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * 通过上下文获取资源的便捷方法
 */
public interface ResourcesAction {

    /** 返回上下文*/
    Context getContext();

    default int getColor(@ColorRes int id) {
       return ContextCompat.getColor(getContext(), id);
    }

    default Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    default String getString(@StringRes int id) {
        return getContext().getString(id);
    }

    default String getString(@StringRes int id, @Nullable Object... formatArgs) {
        // The formatted variant goes through getResources(), so an override of getResources also
        // changes how strings are formatted.
        return getResources().getString(id, formatArgs);
    }

     default Resources getResources() {
        return getContext().getResources();
     }

    default <S> S getSystemService(@NonNull Class<S> serviceClass) {
        return ContextCompat.getSystemService(getContext(), serviceClass);
    }
}
