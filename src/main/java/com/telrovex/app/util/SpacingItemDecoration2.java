/*
 * Sets item spacing for a RecyclerView laid out by StaggeredGridLayoutManager, splitting the gap
 * between even and odd spans. The cast of the layout params assumes that layout manager.
 */
package com.telrovex.app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    private int horizontalSpacing;
    private int topSpacing;
    private int bottomSpacing;


    public SpacingItemDecoration2(int horizontal, int top, int bottom) {
        this.horizontalSpacing = horizontal;
        this.topSpacing = top;
        this.bottomSpacing = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        StaggeredGridLayoutManager.LayoutParams param =
                (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = param.getSpanIndex();
        // Each side gets half the gap; with horizontalSpacing 20, an even span has 10 on its right
        // and an odd span has 10 on its left, giving 20 between columns and 0 at the outer edges.
        if (spanIndex % 2 == 0) {
            outRect.right = horizontalSpacing / 2;
        } else {
            outRect.left = horizontalSpacing / 2;
        }

        // Only adapter positions 0 and 1 get top spacing, as the first items in a two-span grid.
        if (position == 0 || position == 1) {
            outRect.top = topSpacing;
        }
        // Every item gets the bottom spacing, which also separates the rows below the first.
        outRect.bottom = bottomSpacing;
    }

}
