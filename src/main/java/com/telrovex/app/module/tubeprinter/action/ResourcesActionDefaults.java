/*
 * Static versions of ResourcesAction's defaults, each taking the instance as its first argument
 * and reading resourcesAction.getContext() on every call. The formatted getString calls
 * resourcesAction.getResources() rather than the context, so an implementer's override of
 * getResources is respected. The others go straight to ContextCompat or the context.
 */
package com.telrovex.app.module.tubeprinter.action;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public final class ResourcesActionDefaults {

    public static int $default$getColor(ResourcesAction resourcesAction, @ColorRes int id) {
       return ContextCompat.getColor(resourcesAction.getContext(), id);
    }

    public static Drawable $default$getDrawable(ResourcesAction resourcesAction, @DrawableRes int id) {
        return ContextCompat.getDrawable(resourcesAction.getContext(), id);
    }

    public static String $default$getString(ResourcesAction resourcesAction, @StringRes int id) {
        return resourcesAction.getContext().getString(id);
    }

    public static String $default$getString(ResourcesAction resourcesAction, @StringRes int id, @Nullable Object... formatArgs) {
        // Example: a string resource with one placeholder and formatArgs {3} is filled in with 3
        // by Resources.getString.
        return resourcesAction.getResources().getString(id, formatArgs);
    }

    public static Resources $default$getResources(ResourcesAction resourcesAction) {
        return resourcesAction.getContext().getResources();
    }

    public static <S> S $default$getSystemService(ResourcesAction resourcesAction, @NonNull Class<S> serviceClass) {
        return ContextCompat.getSystemService(resourcesAction.getContext(), serviceClass);
    }
}
