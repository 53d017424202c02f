// Stand-in for recycler-view-divider (com.fondesa.recyclerviewdivider.DividerItemDecoration), not
// served by Maven Central.
package com.fondesa.recyclerviewdivider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import h.g.a.f_2;
import h.g.a.l_2;

/**
 * Leaves room for, and draws, the divider before and after each line of a linear list, as the
 * visibility, size and tint strategies decide.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable drawable;
    private final boolean asSpace;
    private final h.g.a.i0.b sizeProvider;
    private final h.g.a.k0.b tintProvider;
    private final h.g.a.l0.a visibilityProvider;

    DividerItemDecoration(Drawable drawable, boolean asSpace, h.g.a.i0.b sizeProvider,
            h.g.a.k0.b tintProvider, h.g.a.l0.a visibilityProvider) {
        this.drawable = drawable;
        this.asSpace = asSpace;
        this.sizeProvider = sizeProvider;
        this.tintProvider = tintProvider;
        this.visibilityProvider = visibilityProvider;
    }

    public void addTo(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }

    private static l_2 grid(RecyclerView parent, int itemCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Only orientation and item count shape the lines here, unlike the library, which also
        // divides the cells of a GridLayoutManager's spans.
        boolean horizontal = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL;
        return new l_2(horizontal ? l_2.Orientation.HORIZONTAL : l_2.Orientation.VERTICAL, itemCount);
    }

    /** Size of the divider before line, or 0 when it is not shown. */
    private int size(l_2 grid, int line) {
        f_2 divider = new f_2(grid, line, false);
        return visibilityProvider.isDividerVisible(grid, divider) ? sizeProvider.getDividerSize(grid, divider, drawable) : 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        l_2 grid = grid(parent, state.getItemCount());
        int before = position == 0 ? size(grid, 0) : 0;
        int after = size(grid, position + 1);
        if (grid.getOrientation().isHorizontal()) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (asSpace) {
            return;
        }
        l_2 grid = grid(parent, state.getItemCount());
        boolean horizontal = grid.getOrientation().isHorizontal();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (position == 0) {
                draw(canvas, child, grid, 0, horizontal, true);
            }
            draw(canvas, child, grid, position + 1, horizontal, false);
        }
    }

    private void draw(Canvas canvas, View child, l_2 grid, int line, boolean horizontal, boolean beforeChild) {
        int size = size(grid, line);
        if (size <= 0) {
            return;
        }
        Integer tint = tintProvider.getDividerTintColor(grid, new f_2(grid, line, false));
        Drawable d = drawable.mutate();
        if (tint != null) {
            d.setTint(tint);
        }
        int left = child.getLeft();
        int top = child.getTop();
        int right = child.getRight();
        int bottom = child.getBottom();
        if (horizontal) {
            int x = beforeChild ? left - size : right;
            d.setBounds(x, top, x + size, bottom);
        } else {
            int y = beforeChild ? top - size : bottom;
            d.setBounds(left, y, right, y + size);
        }
        d.draw(canvas);
    }
}
