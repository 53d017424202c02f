/*
 * Wraps a callback and a fixed integer position so each View click reaches the callback along with
 * that position, letting one callback tell many views apart.
 */
package com.telrovex.app.binding.callback;

import android.view.View;

/**
 * 将点击事件连同一个整型标识转发给回调接口
 */
public final class PositionClickListener implements View.OnClickListener {
    final ItemClickCallback callback;
    final int position;
    
    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        callback._internalCallbackOnClick(position, v);
    }
    
    public interface ItemClickCallback {
        void _internalCallbackOnClick(int position, View v);
    }
}
