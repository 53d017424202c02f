/*
 * Tint strategy that returns the same color for every divider, ignoring the grid and the divider.
 * A null color is passed through unchanged.
 */
package h.g.a.k0;

import h.g.a.f_2;
import h.g.a.l_2;

import kotlin.jvm.internal.Intrinsics;

public final class c implements b {
    private final Integer tintColor;

    public c(Integer tintColor) {
        this.tintColor = tintColor;
    }

    @Override
    public Integer getDividerTintColor(l_2 grid, f_2 divider) {
        Intrinsics.checkNotNullParameter(grid, "grid");
        Intrinsics.checkNotNullParameter(divider, "divider");
        return this.tintColor;
    }

    /**
     * Module-internal accessor to the configured tint that needs no grid or divider.
     */
    public final Integer getDividerTintColor$recycler_view_divider_release() {
        return this.tintColor;
    }
}
