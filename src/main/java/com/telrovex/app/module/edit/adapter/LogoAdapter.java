/*
 * Shows the logos of one classification as images loaded from the file server. Only when logoType
 * is 0 does each logo get a delete button, whose tap is reported as an index into the data list.
 */
package com.telrovex.app.module.edit.adapter;

import android.view.View;
import android.widget.ImageView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.module.edit.bean.LogoGet;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.ImageLoader;

import java.util.List;

/** Logos of one classification; the user's own logos (logoType 0) can be deleted. */
public class LogoAdapter extends BaseQuickAdapter<LogoGet.DataBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime. Only 0 makes the delete buttons visible.
     */
    private final int logoType;
    private final OnDeleleLogoClickListener listener;

    public LogoAdapter(List<LogoGet.DataBean> data, int logoType, OnDeleleLogoClickListener listener) {
        super(R.layout.item_logo, data);
        this.logoType = logoType;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, LogoGet.DataBean item) {
        ImageView icon = holder.getView(R.id.LogoIcon);
        ImageLoader.show(mContext, ApiClient.fileUrl + item.getLogo_image(), icon);
        View delete = holder.getView(R.id.iv_delete_logo);
        // Set on every bind because recycled holders may carry the other state.
        delete.setVisibility(logoType == 0 ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            if (listener != null) {
                // The layout position counts header views, so the header count is subtracted. With
                // one header, a tap at layout position 3 reports data index 2.
                listener.onDeleleLogoClickListener(holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
    }

    public interface OnDeleleLogoClickListener {
        void onDeleleLogoClickListener(int position);
    }
}
