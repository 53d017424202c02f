/*
 * Lets a loader report whether loading more items finished, failed or reached the end.
 */
package com.telrovex.app.module.edit2.listener;

public interface LoadMoreCallback {
    /**
     * 完成加载更多操作
     */
    void onLoadMoreComplete();

    /**
     * 加载更多失败
     */
    void onLoadMoreFail();

    /**
     * 停止加载更多操作
     */
    void onLoadMoreEnd();
}
