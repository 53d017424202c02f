/*
 * Binds template rows in listview_template_list through BaseQuickAdapter, showing the preview, the
 * name, a separate "width*height" size text and an upload icon. Local templates decode their
 * preview from Base64. Remote ones load from ApiClient.fileUrl.
 */
package com.telrovex.app.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.module.home.bean.TemplateGet;

public class SearchTemplateAdapter extends BaseQuickAdapter<TemplateGet.DataBean, BaseViewHolder> {

    private Context mContext;
    private final int imgWidth;
    int search_label_type = 1;

    public SearchTemplateAdapter(Context context, int search_label_type) {
        super(R.layout.listview_template_list);
        this.mContext = context;
        this.search_label_type = search_label_type;
        imgWidth = DensityUtils.dip2px(mContext, 154.0F);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateGet.DataBean item) {
        ImageView ivHomeMyItemImg = helper.getView(R.id.iv_home_my_item_img);
        ImageView ivUpload = helper.getView(R.id.iv_upload);


        if (item.isLocal()) {
            ivHomeMyItemImg.setImageBitmap(BitmapUtils2.base64ToBitmap(item.getBase64()));
        } else {
            // No target size is passed here, unlike the label adapters, since this layout does not
            // scale the preview from the template's dimensions.
            ImageLoader.show(mContext, ApiClient.fileUrl + item.getPreview_image(), ivHomeMyItemImg);
        }

        helper.setText(R.id.tv_label_name, item.getTemplate_name());

        // A 40 by 30 template gives "40*30"; String.format writes null values as "null".
        String label_size = String.format("%s*%s", item.getWidth(), item.getHeight());
        helper.setText(R.id.tv_label_size, label_size);

        // The upload icon shows only for local templates, and setting GONE otherwise clears it on
        // recycled rows.
        ivUpload.setVisibility(item.isLocal() ? View.VISIBLE : View.GONE);


    }


}
