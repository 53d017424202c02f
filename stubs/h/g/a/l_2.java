// Stand-in for recycler-view-divider's (com.fondesa) Grid, kept in the app under the obfuscated
// name h.g.a.l_2: the lines of a list, one cell each.
package h.g.a;

public final class l_2 {
    /** The direction a list scrolls in; its dividers run across it. */
    public enum Orientation {
        HORIZONTAL,
        VERTICAL;

        public boolean isHorizontal() {
            return this == HORIZONTAL;
        }
    }

    private final Orientation orientation;
    private final int linesCount;

    public l_2(Orientation orientation, int linesCount) {
        this.orientation = orientation;
        this.linesCount = linesCount;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public int getLinesCount() {
        return linesCount;
    }
}
