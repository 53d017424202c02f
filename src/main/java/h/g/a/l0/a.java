/*
 * Strategy deciding whether a given divider in a grid is drawn.
 */
package h.g.a.l0;

import h.g.a.f_2;
import h.g.a.l_2;

public interface a {
    boolean isDividerVisible(l_2 grid, f_2 divider);
}
