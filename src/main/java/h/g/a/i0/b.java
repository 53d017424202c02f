/*
 * Strategy deciding a divider's pixel size from its grid, divider and drawable.
 */
package h.g.a.i0;

import android.graphics.drawable.Drawable;

import h.g.a.f_2;
import h.g.a.l_2;

public interface b {
    int getDividerSize(l_2 grid, f_2 divider, Drawable dividerDrawable);
}
