/*
 * Strategy returning a divider's tint color for a grid position, or null.
 */
package h.g.a.k0;

import h.g.a.f_2;
import h.g.a.l_2;

public interface b {
    Integer getDividerTintColor(l_2 grid, f_2 divider);
}
