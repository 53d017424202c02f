/*
 * Reads the theme's divider-as-space boolean flag, defaulting to false when the attribute is
 * unset. The TypedArray is recycled after the value is copied into a local.
 */
package h.g.a.j0;

import android.content.Context;
import android.content.res.TypedArray;

import h.g.a.t;

import kotlin.jvm.internal.Intrinsics;

public final class a {
    public static final boolean getThemeAsSpaceOrDefault(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{t.recyclerViewDividerAsSpace});
        Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(intArrayOf(attr))");
        boolean asSpace = typedArray.getBoolean(0, false);
        typedArray.recycle();
        return asSpace;
    }
}
