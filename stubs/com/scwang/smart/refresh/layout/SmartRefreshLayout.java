// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout.SmartRefreshLayout): the served
// refresh-layout-kernel is built on android.support and clashes with the androidx classes the app
// uses, so this one is built on androidx's SwipeRefreshLayout.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Pull down to refresh; with load-more enabled, scrolling its list to the end asks for the next
 * page.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean enableFooterFollowWhenNoMoreData;
    private boolean loadingMore;
    private boolean noMoreData;
    private OnLoadMoreListener onLoadMoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Watches only RecyclerViews that are direct children at inflation; SmartRefreshLayout
        // also handles other scrolling content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            autoLoadMore();
                        }
                    }
                });
            }
        }
    }

    /**
     * With auto load-more off nothing ever loads, whereas SmartRefreshLayout still loads on a
     * pull-up.
     */
    private void autoLoadMore() {
        if (enableLoadMore && enableAutoLoadMore && !loadingMore && !noMoreData && !isRefreshing()
                && onLoadMoreListener != null) {
            loadingMore = true;
            onLoadMoreListener.onLoadMore(this);
        }
    }

    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    /** Whether the footer follows the list's end once there is no more data (kept; no footer is drawn). */
    public void setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        enableFooterFollowWhenNoMoreData = enabled;
    }

    // Named in full: SwipeRefreshLayout has an OnRefreshListener of its own.
    public void setOnRefreshListener(com.scwang.smart.refresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : () -> listener.onRefresh(this));
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {
        loadingMore = false;
    }

    @Override
    public void resetNoMoreData() {
        // Nothing sets noMoreData; SmartRefreshLayout sets it through
        // finishLoadMoreWithNoMoreData, which this stub lacks.
        noMoreData = false;
    }
}
