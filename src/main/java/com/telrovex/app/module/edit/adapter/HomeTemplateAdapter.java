/*
 * Shows each public template as its preview picture and a caption built from the name and size.
 */
package com.telrovex.app.module.edit.adapter;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.ImageLoader;

import java.util.List;

/** Public templates of the template tab: preview picture and "name(width*height)". */
public class HomeTemplateAdapter extends BaseQuickAdapter<TemplateGet.DataBean, BaseViewHolder> {

    public HomeTemplateAdapter(int layoutResId, List<TemplateGet.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateGet.DataBean item) {
        // preview_image is appended to ApiClient.fileUrl to form the address. ic_default_head is
        // shown in its place.
        ImageLoader.show(mContext, ApiClient.fileUrl + item.getPreview_image(), R.mipmap.ic_default_head,
                helper.getView(R.id.iv_preview_image));
        // For example, the name "Tag" with width 40 and height 30 gives "Tag(40*30)".
        helper.setText(R.id.tv_template_name, item.getTemplate_name() + "(" + item.getWidth() + "*" + item.getHeight() + ")");
    }
}
