/*
 * Draws separator bars between the visible children of a RecyclerView and reserves matching space
 * beside each item. Orientation 1 puts a bar dividerSize pixels wide to the right of each child,
 * spanning the parent's padded height. Orientation 0 puts a bar below each child, spanning the
 * padded width. The bar is painted from a drawable (the theme's listDivider or a given resource),
 * from a solid-color Paint, or both, depending on the constructor. getItemOffsets reserves the
 * same thickness that the draw methods use.
 */
package com.telrovex.app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] LIST_DIVIDER_ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * Taken from the theme by default; it may be null if the theme has no listDivider, and both
     * draw methods check for that.
     */
    private Drawable divider;
    /**
     * Set only by the size-and-color constructor. That constructor also keeps the theme drawable
     * from the chained call, so when both exist the paint rectangle is drawn over the drawable in
     * the same bounds.
     */
    private Paint dividerPaint;
    private int orientation;
    /**
     * Thickness in pixels: used as a width for orientation 1 and as a height for orientation 0.
     * Defaults to 2 unless a constructor replaces it.
     */
    private int dividerSize = 2;

    public DividerItemDecoration(Context context, int orientation) {
        // Only 0 and 1 are accepted; any other value throws before any theme attribute is read.
        if (orientation != 1 && orientation != 0) {
            throw new IllegalArgumentException("请输入正确的参数！");
        } else {
            this.orientation = orientation;
            TypedArray ta = context.obtainStyledAttributes(LIST_DIVIDER_ATTRS);
            divider = ta.getDrawable(0);
            // Returns the TypedArray to the framework after the drawable has been taken from it.
            ta.recycle();
        }
    }

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, drawableId);
        // The drawable's intrinsic height sets the thickness even for orientation 1, where it
        // becomes the bar's width.
        dividerSize = divider.getIntrinsicHeight();
    }

    public DividerItemDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        this(context, orientation);
        this.dividerSize = dividerSize;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        dividerPaint = new Paint(1);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == 1) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childSize = parent.getChildCount();

        // The loop stops one short of the child count, so no bar follows the last visible child;
        // with zero or one child nothing is drawn.
        for (int i = 0; i < childSize - 1; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts after the child's right margin. For example, a right edge of 200 with
            // a margin of 8 and size 2 gives left 208 and right 210.
            int left = child.getRight() + layoutParams.rightMargin;
            int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (dividerPaint != null) {
                c.drawRect((float) left, (float) top, (float) right, (float) bottom, dividerPaint);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childSize = parent.getChildCount();

        for (int i = 0; i < childSize - 1; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same placement on the vertical axis: the bar begins at the child's bottom plus its
            // bottom margin and is dividerSize tall.
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (dividerPaint != null) {
                c.drawRect((float) left, (float) top, (float) right, (float) bottom, dividerPaint);
            }
        }

    }

    /**
     * Space is reserved at the right edge in vertical orientation and at the bottom otherwise,
     * matching where dividers are drawn.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == 1) {
            // Applied to every item, including the last, even though the draw loops paint no bar
            // after the last visible child.
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }
}
