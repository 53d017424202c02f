/*
 * Supplies two size fallbacks for dividers: a default pixel size computed from the context's
 * resources through s.pxFromSize, and a size read from the theme's divider-size attribute.
 */
package h.g.a.i0;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import h.g.a.s;
import h.g.a.t;

import kotlin.jvm.internal.Intrinsics;

public final class a {
    public static final int getDefaultSize(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        return s.pxFromSize(resources, 1, 1);
    }

    /**
     * Returns null when the attribute is absent, so callers can tell "unset" apart from a real
     * size. The TypedArray is recycled only after the value has been copied out.
     */
    public static final Integer getThemeSize(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{t.recyclerViewDividerSize});
        Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(intArrayOf(attr))");
        Integer size = Integer.valueOf(typedArray.getDimensionPixelSize(0, -1));
        // -1 means the theme doesn't define the attribute.
        if (!(size.intValue() != -1)) {
            size = null;
        }
        typedArray.recycle();
        return size;
    }
}
