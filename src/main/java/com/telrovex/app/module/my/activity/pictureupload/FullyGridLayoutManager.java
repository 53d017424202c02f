/*
 * Sizes a grid RecyclerView to fit all of its rows, so it can sit inside a parent that gives it
 * unlimited room. onMeasure walks every adapter position and calls measureScrapChild, which
 * measures the view for position 0 and writes its margin-inclusive size into mMeasuredDimension.
 * Along the scroll axis onMeasure adds one row or column per span. Across it, it takes the first
 * item's size. An EXACTLY parent spec overrides the computed size.
 */
package com.telrovex.app.module.my.activity.pictureupload;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Shared buffer: measureScrapChild writes width to index 0 and height to index 1, and
     * onMeasure reads it after each call.
     */
    private int[] mMeasuredDimension = new int[2];
    final RecyclerView.State mState = new RecyclerView.State();

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Measures one item view with the parent's padding applied and stores its size plus margins in
     * measuredDimension. Nothing is written if the position is out of range or an exception is
     * thrown.
     */
    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        // The item count is taken from the adapter via getItemCount(); positions past it are
        // not measured and the old mMeasuredDimension values are reused.
        if (position < getItemCount()) {
            try {
                // the first child is measured as the template for every item
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    // Margins are added so that summed rows include the spacing between items.
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // The view is returned to the recycler's pool so the real layout pass can
                    // reuse it.
                    recycler.recycleView(view);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Example, vertical, span 3, seven items each 100x50 with margins: rows start at i = 0, 3 and
     * 6, so height is 150 and width is 100 from item 0.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();
        for (int i = 0; i < count; i++) {
            measureScrapChild(recycler, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    mMeasuredDimension);
            if (getOrientation() == HORIZONTAL) {
                // Only the first index of each row adds to the total, because items in the same
                // row share one extent along the scroll axis.
                if (i % span == 0) {
                    width = width + mMeasuredDimension[0];
                }
                // The cross-axis size comes from item 0 alone, since every measurement is of the
                // same template view.
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                if (i % span == 0) {
                    height = height + mMeasuredDimension[1];
                }
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }
        }
        // The EXACTLY case falls through the empty cases. With AT_MOST or UNSPECIFIED the summed
        // size is kept, even if it exceeds the spec's size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }
}
