/*
 * Adds nothing to ViewPager; the two constructors let it be built in code or inflated from XML,
 * and swiping works exactly as in the base class.
 */
package com.telrovex.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of element attribute panels under the label editor; pages change by swiping. */
public class SlidingViewPager extends ViewPager {
    public SlidingViewPager(Context context) {
        super(context);
    }

    public SlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
