/*
 * Binds the same label-template rows as the RecyclerView adapter above, but through
 * BaseQuickAdapter, which holds the data and inflates listview_item_home_my itself. For each item,
 * convert resets the row's shared views, sizes the preview from the template's aspect ratio and
 * picks a local Base64 image or a remote preview. It then sets the cloud icon and the
 * "name(width*height)" caption. It has no click handling of its own.
 */
package com.telrovex.app.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.module.home.bean.TemplateGet;

public class SearchLabelAdapter2 extends BaseQuickAdapter<TemplateGet.DataBean, BaseViewHolder> {
    private Context mContext;
    private final int imgWidth;
    int search_label_type = 0;

    public SearchLabelAdapter2(Context mContext, int search_label_type) {
        super(R.layout.listview_item_home_my);
        this.mContext = mContext;
        this.search_label_type = search_label_type;
        imgWidth = DensityUtils.dip2px(mContext, 154.0F);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateGet.DataBean item) {
        // Rows are recycled, so these views are reset on every convert call before the item's data
        // is applied.
        View vLin = helper.getView(R.id.v_lin);
        LinearLayout rlBottom = helper.getView(R.id.rl_bottom);
        TextView tvNewlyBuildText = helper.getView(R.id.tv_newly_build_text);
        vLin.setVisibility(View.VISIBLE);
        rlBottom.setVisibility(View.VISIBLE);
        tvNewlyBuildText.setVisibility(View.GONE);

        ImageView ivHomeMyItemImg = helper.getView(R.id.iv_home_my_item_img);
        ViewGroup.LayoutParams templateImgParams = ivHomeMyItemImg.getLayoutParams();
        templateImgParams.width = imgWidth;
        // With a 40 by 30 template and imgWidth 462 px, the height is 462 / 40 * 30 = 346; if
        // either size is empty the previous height on the params stays.
        if (!TextUtils.isEmpty(item.getWidth()) && !TextUtils.isEmpty(item.getHeight())) {
            double imgHeight = imgWidth / Double.valueOf(item.getWidth()) * Double.valueOf(item.getHeight());
            templateImgParams.height = (int) imgHeight;
        }
        ImageView ivCloudImg = helper.getView(R.id.iv_cloud_img);
        // A type of 1 hides the cloud icon; other values leave its visibility untouched.
        if (search_label_type == 1) {
            ivCloudImg.setVisibility(View.GONE);
        }
        if (item.isLocal()) {
            ivCloudImg.setImageResource(R.mipmap.ic_cloud_false);
            ivHomeMyItemImg.setImageBitmap(BitmapUtils2.base64ToBitmap(item.getBase64()));
        } else {
            ImageLoader.show(mContext, ApiClient.fileUrl + item.getPreview_image(), ivHomeMyItemImg, templateImgParams.width, templateImgParams.height);
            ivCloudImg.setImageResource(R.mipmap.ic_cloud_true);
        }

        // A template named Box sized 40 by 30 shows as Box(40*30).
        helper.setText(R.id.tv_label_name, item.getTemplate_name() + "(" + item.getWidth() + "*" + item.getHeight() + ")");

    }
}
