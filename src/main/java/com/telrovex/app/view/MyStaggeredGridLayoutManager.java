/*
 * A StaggeredGridLayoutManager that catches IndexOutOfBoundsException thrown while laying out
 * children and prints the stack trace, so the exception does not propagate out of the layout pass.
 */
package com.telrovex.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class MyStaggeredGridLayoutManager  extends StaggeredGridLayoutManager {
    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    /**
     * This is the constructor signature RecyclerView uses when it builds a layout manager named in
     * XML.
     */
    public MyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 捕获布局子项时抛出的 IndexOutOfBoundsException
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is not rethrown, so the layout pass ends at the point where it failed.
            e.printStackTrace();
        }
    }
}
