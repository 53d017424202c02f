/*
 * Binds tube-label template rows whose layout and initial data come from the caller, loading each
 * preview image remotely and showing the template name and a "width*height" spec text.
 */
package com.telrovex.app.module.home.adapter;

import android.widget.ImageView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.module.home.bean.TubeTemplateInfoBean;

import java.util.List;

public class TagPaperAdapter extends BaseQuickAdapter<TubeTemplateInfoBean, BaseViewHolder> {

    public TagPaperAdapter(int layoutResId, List<TubeTemplateInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TubeTemplateInfoBean item) {
        ImageView iv = helper.getView(R.id.imgTemplate);
        PrinterPreferences.getTheme();
        // 获取缩略图
        ImageLoader.show(
                mContext,
                ApiClient.fileUrl + item.getPreview_image(),
                R.mipmap.ic_default_head,
                iv
        );


        helper.setText(R.id.tvTemplateName, item.getTemplate_name());
        // A 40 by 30 template shows as 40*30.
        helper.setText(R.id.tvTemplateSpec, item.getWidth() + "*" + item.getHeight());
    }
}
