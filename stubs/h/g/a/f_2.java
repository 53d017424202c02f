// Stand-in for recycler-view-divider's (com.fondesa) Divider, kept in the app under the obfuscated
// name h.g.a.f_2: one divider of a grid, by the line it starts at.
package h.g.a;

public final class f_2 {
    private final l_2 grid;
    private final int originLine;
    private final boolean side;

    /**
     * A divider before line originLine (0 = before the first line, linesCount = after the last);
     * a side divider runs along the list instead, at its start (0) or end edge.
     */
    public f_2(l_2 grid, int originLine, boolean side) {
        this.grid = grid;
        this.originLine = originLine;
        this.side = side;
    }

    /** A divider's orientation: across the list's lines, or along them for a side divider. */
    public l_2.Orientation getOrientation() {
        boolean acrossVerticalList = grid.getOrientation() == l_2.Orientation.VERTICAL;
        return acrossVerticalList != side ? l_2.Orientation.HORIZONTAL : l_2.Orientation.VERTICAL;
    }

    public boolean isFirstDivider() {
        return !side && originLine == 0;
    }

    public boolean isLastDivider() {
        return !side && originLine == grid.getLinesCount();
    }

    public boolean isSideDivider() {
        return side;
    }
}
