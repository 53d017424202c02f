// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout.api.RefreshLayout), not served in
// an androidx build (the served refresh-layout-kernel is built on android.support).
package com.scwang.smart.refresh.layout.api;

/**
 * Void where SmartRefreshLayout's methods return the layout.
 */
public interface RefreshLayout {
    /** Ends the pull-to-refresh. */
    void finishRefresh();

    /** Ends the load of the next page. */
    void finishLoadMore();

    /** Lets loading more start again after the last page was reached. */
    void resetNoMoreData();
}
