/*
 * Binds each logo entry to an image view, loading the picture through ImageLoader from
 * ApiClient.fileUrl with the entry's logo image path appended.
 */
package com.telrovex.app.module.edit.adapter;

import android.widget.ImageView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.module.edit.bean.LogoGet;

import java.util.List;

public class PublicLogoAdapter extends BaseQuickAdapter<LogoGet.DataBean, BaseViewHolder> {
    public PublicLogoAdapter(List<LogoGet.DataBean> data) {
        super(R.layout.item_option_public_logo, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LogoGet.DataBean dataBean) {
        ImageView icon = holder.getView(R.id.LogoIcon);
        // The path is joined to the base URL directly with no separator, so it must fit onto
        // fileUrl as is.
        String url = ApiClient.fileUrl + dataBean.getLogo_image();
        ImageLoader.show(mContext, url, icon);
    }
}
