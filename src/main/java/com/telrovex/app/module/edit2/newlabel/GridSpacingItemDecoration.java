/*
 * Spacing for a grid RecyclerView. Each item's column is its position modulo spanCount, and the
 * column gap is split between neighbouring items' right and left offsets, so all columns keep the
 * same width.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述：标签布局间距设置
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int rowSpacing;//行
    private final int columnSpacing;//列
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int rowSpacing, int columnSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column
        if (includeEdge) {
            // With spanCount 3 and columnSpacing 30, columns get left/right offsets of 30/10,
            // 20/20 and 10/30. Each inner gap is 10+20=30, and each outer edge is 30.
            outRect.left = columnSpacing - column * columnSpacing / spanCount; // columnSpacing - column * ((1f / spanCount) * columnSpacing)
            outRect.right = (column + 1) * columnSpacing / spanCount; // (column + 1) * ((1f / spanCount) * columnSpacing)
            if (position < spanCount) { // top edge
                outRect.top = rowSpacing;
            }
            outRect.bottom = rowSpacing; // item bottom
        } else {
            // Without edges, the same numbers give 0/20, 10/10 and 20/0, with inner gaps still 30.
            // Here the first row has no top offset, and later rows get rowSpacing above them.
            outRect.left = column * columnSpacing / spanCount; // column * ((1f / spanCount) * columnSpacing)
            outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount; // columnSpacing - (column + 1) * ((1f /    spanCount) * columnSpacing)
            if (position >= spanCount) {
                outRect.top = rowSpacing; // item top
            }
        }
    }
}
