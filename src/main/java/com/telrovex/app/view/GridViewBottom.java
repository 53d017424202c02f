/*
 * A GridView that reports the full height of all its rows instead of a scrolling viewport, so it
 * can sit inside a scroll container and still show every item.
 */
package com.telrovex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 解决ScrollView和GridView嵌套GridView高度显示不全的问题
 */
public class GridViewBottom extends GridView {

    public GridViewBottom(Context context) {
        super(context);
    }

    public GridViewBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewBottom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 为了解决GridView显示不完整问题
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新计算高度
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits beside
        // the two mode bits; with AT_MOST, the grid measures every row and takes their total
        // height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
