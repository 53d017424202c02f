/*
 * Shows the user's logos as images from the file server. A delete button appears on all of them
 * only while setDelete(true) is in force. A tap on it is reported as an index into the data list,
 * after the header rows are taken off.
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

/** The user's uploaded logos in the logo picker, each with a delete button. */
public class MyLogoAdapter extends BaseQuickAdapter<LogoGet.DataBean, BaseViewHolder> {
    private final onDeleteMyLogoClickListener listener;
    /**
     * Starts false, so the delete buttons stay hidden until setDelete(true).
     */
    private boolean delete;

    public MyLogoAdapter(List<LogoGet.DataBean> data, onDeleteMyLogoClickListener listener) {
        super(R.layout.item_logo, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, LogoGet.DataBean item) {
        ImageView icon = holder.getView(R.id.LogoIcon);
        ImageLoader.show(mContext, ApiClient.fileUrl + item.getLogo_image(), icon);
        View deleteView = holder.getView(R.id.iv_delete_logo);
        // Reapplied on every bind, so after setDelete each rebound row follows the current mode.
        deleteView.setVisibility(delete ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(v -> {
            if (listener != null) {
                // Subtracts the header count so the index points into getData(). With two headers,
                // layout position 5 reports 3.
                listener.onDeleteMyLogoClickListener(holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
    }

    /** Shows or hides the delete button on every logo (the picker's manage mode). */
    public void setDelete(boolean delete) {
        this.delete = delete;
        // Rebinds every row so convert reapplies the new visibility.
        notifyDataSetChanged();
    }

    public interface onDeleteMyLogoClickListener {
        void onDeleteMyLogoClickListener(int position);
    }
}
