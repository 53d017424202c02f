/*
 * Shows material entries in a six-column grid and hands the tapped entry to a callback. The
 * constructor sets up the layout, dividers of size 3 in the shared line colour, no item animator,
 * and the adapter. setDataSource passes lists to the adapter, and setCallback installs the
 * receiver; the receiver is checked for null at tap time, so the two setters can be called in
 * either order.
 */
package com.telrovex.app.module.edit2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrovex.app.module.edit2.adapter.ImageYYAdapter;
import com.telrovex.app.util.SpacingItemDecoration;
import com.telrovex.app.util.ValueCallback;

import java.util.List;

/**
 * 添加素材
 */
public class ImageYYView extends FrameLayout {
RecyclerView rvImageYyRecyclerView;
List<Object>dataSource;
ValueCallback callback;
    private ImageYYAdapter imageYYAdapter;
    public ImageYYView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.recycleview_yy, this);
        rvImageYyRecyclerView = view.findViewById(R.id.rv_recycler_view_yy);
        // Six equal-width columns, unlike the staggered grid in BackgroundYYView, so rows line up
        // regardless of item height.
        rvImageYyRecyclerView.setLayoutManager(new GridLayoutManager(context,6));
        SpacingItemDecoration.Builder e = new SpacingItemDecoration.Builder(getContext());
        e.horColor(com.luck.picture.lib.R.color.image_yy_line_color);
        e.verColor(com.luck.picture.lib.R.color.image_yy_line_color);
        e.horSize(3);
        e.verSize(3);
        rvImageYyRecyclerView.addItemDecoration(new SpacingItemDecoration(e));
        // With the animator off, appended entries appear without change animations.
        rvImageYyRecyclerView.setItemAnimator(null);
        imageYYAdapter = new ImageYYAdapter(context);
        rvImageYyRecyclerView.setAdapter(imageYYAdapter);
        imageYYAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap before setCallback is ignored; the boolean sent is always true.
                if (callback!=null){
                    // Reads from the adapter, which holds every list given to setDataSource.
                    callback.onCallback(true,adapter.getItem(position));
                }
            }
        });
    }

    public void setCallback(ValueCallback callback) {
        this.callback = callback;
    }

    /**
     * addData appends, so repeated calls grow the grid instead of replacing it; the field keeps
     * only the latest list.
     */
    public void setDataSource(List<Object> dataSource) {
        this.dataSource = dataSource;
        imageYYAdapter.addData(dataSource);
    }
}
