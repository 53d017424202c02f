/*
 * Divider size strategy in which a fixed size passed to the constructor wins. Otherwise the
 * drawable's intrinsic thickness is used, falling back to the resource default.
 */
package h.g.a.i0;

import android.content.Context;
import android.graphics.drawable.Drawable;

import h.g.a.f_2;
import h.g.a.l_2;

import kotlin.jvm.internal.Intrinsics;

public final class c implements b {
    /**
     * Null means no fixed size was given.
     */
    private final Integer dividerSize;
    private final int defaultSize;

    public c(Context context, Integer dividerSize) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.dividerSize = dividerSize;
        this.defaultSize = a.getDefaultSize(context);
    }

    @Override
    public int getDividerSize(l_2 grid, f_2 divider, Drawable dividerDrawable) {
        Intrinsics.checkNotNullParameter(grid, "grid");
        Intrinsics.checkNotNullParameter(divider, "divider");
        Intrinsics.checkNotNullParameter(dividerDrawable, "dividerDrawable");
        Integer num = this.dividerSize;
        if (num != null) {
            return num.intValue();
        }
        // A horizontal divider's thickness is its height; a vertical divider's thickness is its
        // width.
        int size = divider.getOrientation().isHorizontal() ? dividerDrawable.getIntrinsicHeight() : dividerDrawable.getIntrinsicWidth();
        // Drawables with no intrinsic size, such as a plain color drawable, report -1, and then
        // the default from construction is used.
        return size == -1 ? this.defaultSize : size;
    }

    public final Integer getDividerSize$recycler_view_divider_release() {
        return this.dividerSize;
    }
}
