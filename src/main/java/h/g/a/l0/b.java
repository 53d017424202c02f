/*
 * Visibility strategy driven by three flags. The first divider, the last divider and side dividers
 * each follow their own flag, and every other divider is visible.
 */
package h.g.a.l0;

import h.g.a.f_2;
import h.g.a.l_2;

import kotlin.jvm.internal.Intrinsics;

public final class b implements a {
    private final boolean firstDividerVisible;
    private final boolean lastDividerVisible;
    private final boolean sideDividerVisible;

    public b(boolean firstDividerVisible, boolean lastDividerVisible, boolean sideDividerVisible) {
        this.firstDividerVisible = firstDividerVisible;
        this.lastDividerVisible = lastDividerVisible;
        this.sideDividerVisible = sideDividerVisible;
    }

    @Override
    public boolean isDividerVisible(l_2 grid, f_2 divider) {
        Intrinsics.checkNotNullParameter(grid, "grid");
        Intrinsics.checkNotNullParameter(divider, "divider");
        // The checks run in this order, so a divider that is both first and side follows the first
        // flag. One that is both last and side follows the last flag.
        if (divider.isFirstDivider()) {
            return this.firstDividerVisible;
        }
        if (divider.isLastDivider()) {
            return this.lastDividerVisible;
        }
        if (divider.isSideDivider()) {
            return this.sideDividerVisible;
        }
        return true;
    }

    /**
     * Module-internal accessors expose the three flags without needing a grid or divider.
     */
    public final boolean getAreSideDividersVisible$recycler_view_divider_release() {
        return this.sideDividerVisible;
    }

    public final boolean isFirstDividerVisible$recycler_view_divider_release() {
        return this.firstDividerVisible;
    }

    public final boolean isLastDividerVisible$recycler_view_divider_release() {
        return this.lastDividerVisible;
    }
}
