/*
 * Grid decoration that splits the horizontal spacing across columns so gaps are even, either with
 * outer edges or without them. Every row after the first gets a top gap. The column is taken from
 * the adapter position, which assumes each item fills one span.
 */
package com.telrovex.app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final int topSpacing;
    private final boolean includeEdge; // 是否需要包含边缘间距

    public ItemSpacingDecoration(int spanCount, int spacing,int topSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view,
                               @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            // 包含边缘间距，所有item间距相等
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // The first row gets no top offset.
            if (position >= spanCount) {
                outRect.top = topSpacing; // item顶部间距
            }
        } else {
            // 不包含边缘间距
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                // In this branch the row gap uses spacing; topSpacing is only applied when edges
                // are included.
                outRect.top = spacing;
            }
        }
    }
}
