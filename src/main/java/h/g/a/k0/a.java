/*
 * Reads the theme's divider tint attribute as a color state list and returns null when the
 * attribute is absent.
 */
package h.g.a.k0;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import h.g.a.t;

import kotlin.jvm.internal.Intrinsics;

public final class a {
    public static final Integer getThemeTintColor(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{t.recyclerViewDividerTint});
        Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(intArrayOf(attr))");
        ColorStateList it = typedArray.getColorStateList(0);
        // Only the state list's default color is kept, so per-state colors such as pressed or
        // disabled are dropped.
        Integer tint = it == null ? null : Integer.valueOf(it.getDefaultColor());
        typedArray.recycle();
        return tint;
    }
}
