/*
 * Shows background choices in a four-column vertical staggered grid and reports the one the user
 * taps. The constructor inflates the layout and sets up the grid, dividers of size 3 in the shared
 * line colour, and the adapter. setDataSource feeds entries to the adapter, and setCallback
 * installs the receiver for taps; the receiver is checked for null at tap time, so it can be set
 * before or after the data. A scroll listener redoes the column assignment when scrolling settles
 * near the top.
 */
package com.telrovex.app.module.edit2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrovex.app.module.tubeprinter.adapter.BackgroundYYAdapter;
import com.telrovex.app.util.SpacingItemDecoration;
import com.telrovex.app.util.ValueCallback;
import com.telrovex.app.view.MyStaggeredGridLayoutManager;

import java.util.ArrayList;

/**
 * 背景选择列表
 */
public class BackgroundYYView extends FrameLayout {
    RecyclerView rvBackgroundYyRecyclerView;
ArrayList<String> dataSource;
ValueCallback callback;
    private BackgroundYYAdapter backgroundYYAdapter;


    public BackgroundYYView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.recycleview_yy, this);
        rvBackgroundYyRecyclerView = view.findViewById(R.id.rv_recycler_view_yy);
        // Four spans; items flow down the screen and are placed into columns by their height.
        MyStaggeredGridLayoutManager staggeredGridLayoutManager = new MyStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the manager does not move items to close gaps by itself; the
        // scroll listener below triggers reassignment instead.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvBackgroundYyRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        SpacingItemDecoration.Builder e = new SpacingItemDecoration.Builder(getContext());
        e.horColor(com.luck.picture.lib.R.color.image_yy_line_color);
        e.verColor(com.luck.picture.lib.R.color.image_yy_line_color);
        e.horSize(3);
        e.verSize(3);
        rvBackgroundYyRecyclerView.addItemDecoration(new SpacingItemDecoration(e));
        // With no item animator, entries added by setDataSource appear without change animations.
        rvBackgroundYyRecyclerView.setItemAnimator(null);
        rvBackgroundYyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the first two entries are read below; entry i holds the first fully visible
                // position in column i.
                int[] firstVisibleItemPositions = new int[6];//存放6个元素
                staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);
                // Reassignment runs only after scrolling has stopped and position 1 is the first
                // fully visible item in column 0 or 1, which happens at or near the top of the
                // list; invalidateSpanAssignments makes the next layout place every item into
                // columns afresh.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (firstVisibleItemPositions[0] == 1 || firstVisibleItemPositions[1] == 1)) {
                    staggeredGridLayoutManager.invalidateSpanAssignments();
                }
            }
        });
        backgroundYYAdapter = new BackgroundYYAdapter(getContext());
        rvBackgroundYyRecyclerView.setAdapter(backgroundYYAdapter);
        backgroundYYAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps do nothing until setCallback has supplied a receiver; the first argument is
                // always true and the second is the tapped adapter entry.
                if (callback != null) {
                    callback.onCallback(true, adapter.getItem(position));
                }
            }
        });
    }

    public void setCallback(ValueCallback callback) {
        this.callback = callback;
    }

    /**
     * addData appends to what the adapter already holds, so each call adds to the grid rather than
     * replacing it; the field keeps only the latest list passed in.
     */
    public void setDataSource(ArrayList<String> dataSource) {
        this.dataSource = dataSource;
        backgroundYYAdapter.addData(dataSource);
    }
}
