/*
 * A Builder resolves colours from resource ids at once and stores pixel sizes; the constructor
 * then copies them into two paints and two sizes. getItemOffsets reserves space at the right and
 * bottom of every item, and onDraw fills exactly that space. Unset sizes stay 0, which gives no
 * space and no line. Unset colours stay 0, which is transparent.
 */
package com.telrovex.app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines between RecyclerView items: a horizontal line of horSize px below and a vertical line
 * of verSize px to the right of each item, in the colours set on the Builder.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint horPaint = new Paint();
    private final Paint verPaint = new Paint();
    private final int horSize;
    private final int verSize;

    public SpacingItemDecoration(Builder builder) {
        horPaint.setColor(builder.horColor);
        verPaint.setColor(builder.verColor);
        horSize = builder.horSize;
        verSize = builder.verSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right and bottom are reserved, so items in the first row and column get no line
        // on their top or left edge, while the last row and column still get lines on their outer
        // side.
        outRect.set(0, 0, verSize, horSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn, at their laid-out positions.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = child.getLeft();
            int right = child.getRight();
            int top = child.getTop();
            int bottom = child.getBottom();
            // The horizontal line reaches right + verSize, so it also fills the corner under the
            // vertical line: a child spanning 0..100 with bottom 50 and both sizes 2 gives a rect
            // of 0..102 by 50..52.
            c.drawRect(left, bottom, right + verSize, bottom + horSize, horPaint);
            // The vertical line covers only the child's own height, because the corner below it is
            // already painted by the horizontal line.
            c.drawRect(right, top, right + verSize, bottom, verPaint);
        }
    }

    /**
     * Setters can be called in any order; colour setters take resource ids and size setters take
     * pixels, not dp.
     */
    public static class Builder {
        /**
         * Used only to resolve the colour ids.
         */
        private final Context context;
        private int horColor;
        private int verColor;
        private int horSize;
        private int verSize;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder horColor(int colorRes) {
            horColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder verColor(int colorRes) {
            verColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder horSize(int px) {
            horSize = px;
            return this;
        }

        public Builder verSize(int px) {
            verSize = px;
            return this;
        }
    }
}
