// Stand-in for recycler-view-divider's (com.fondesa) size helpers, kept in the app under the
// obfuscated name h.g.a.s.
package h.g.a;

import android.content.res.Resources;
import android.util.TypedValue;

public final class s {
    /** Pixels of size in the TypedValue unit sizeUnit (e.g. COMPLEX_UNIT_DIP). */
    public static final int pxFromSize(Resources resources, int size, int sizeUnit) {
        return Math.round(TypedValue.applyDimension(sizeUnit, size, resources.getDisplayMetrics()));
    }
}
