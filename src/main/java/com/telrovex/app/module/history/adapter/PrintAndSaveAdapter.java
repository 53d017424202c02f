/*
 * Binds template cards for the saved-templates list, splitting the work into helpers for the name
 * and size, the preview image, the select checkbox and the left margin. In delete mode a checkbox
 * replaces the dot menu and is checked when the template id is in hashSet, which keeps ids in the
 * order they were added. Locally stored templates get an upload icon and a wider left margin.
 * Clicks on the dot and the print button go through the base adapter's child-click callback, and
 * getItem maps a template id back to its bean.
 */
package com.telrovex.app.module.history.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.NumberUtils;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.module.home.bean.TemplateGet;

import java.util.LinkedHashSet;

public class PrintAndSaveAdapter extends BaseQuickAdapter<TemplateGet.DataBean, BaseViewHolder> {

    private final Context mContext;
    private final int dp90;
    private final int dp150;
    /**
     * Toggles multi-select mode. Callers must refresh the list after changing it.
     */
    public boolean isDelete = false;
    // 多选集合
    public LinkedHashSet<String> hashSet = new LinkedHashSet<>();


    public PrintAndSaveAdapter(Context mContext, boolean isShowCloud, int mContextLayout) {
        super(mContextLayout);
        this.mContext = mContext;
        dp90 = DensityUtils.dip2px(mContext, 90f);
        dp150 = DensityUtils.dip2px(mContext, 150f);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void convert(BaseViewHolder helper, TemplateGet.DataBean bean) {
        helper.addOnClickListener(R.id.iv_dot);
        helper.addOnClickListener(R.id.btn_print);
        TextView tv_label_name = helper.getView(R.id.tv_label_name);
        TextView tv_label_size = helper.getView(R.id.tv_label_size);
        ImageView iv_item_img = helper.getView(R.id.iv_item_img);
        ImageView iv_dot = helper.getView(R.id.iv_dot);
        ImageView iv_print_save_upload = helper.getView(R.id.iv_print_save_upload);
        CheckBox cb_check_box = helper.getView(R.id.cb_check_box);
        LinearLayout ll_content = helper.getView(R.id.ll_content);

        setDisplayContent(tv_label_size, tv_label_name, bean);

        //图片
        setPreviewImage(iv_item_img, bean);
        setCheckBox(iv_dot, cb_check_box, bean);
        // isLocal drives both the upload icon and the margin, so a local template gets the icon
        // along with room for it.
        adjustLayoutParams(ll_content, iv_print_save_upload, bean.isLocal());
    }

    /**
     * 调整标签内容的左侧间距
     */
    private void adjustLayoutParams(LinearLayout ll_content, ImageView ivUpload, boolean isUpload) {
        // 设置左侧 margin
        int marginInDp = isUpload ? 23 : 7;
        // 23dp leaves space for the visible upload icon, and 7dp is used when the icon is hidden.
        // The cast that follows requires ll_content to sit in a RelativeLayout.
        int marginInPx = DensityUtils.dip2px(mContext, marginInDp);
        // 获取子内容框的 LayoutParams
        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) ll_content.getLayoutParams();
        ivUpload.setVisibility(isUpload ? View.VISIBLE : View.GONE);
        // 设置子内容框的左侧宽度
        contentLayoutParams.setMarginStart(marginInPx);
        // 应用新的布局参数
        ll_content.setLayoutParams(contentLayoutParams);
    }

    /**
     * 设置预览图
     */
    private void setPreviewImage(ImageView iv_item_img, TemplateGet.DataBean bean) {
        // The placeholder follows the theme: ic_launcher for AppTheme and WireMarkMachineTheme,
        // ic_launcher_2 for the rest.
        int theme = PrinterPreferences.getTheme();
        int image;
        if (theme == R.style.AppTheme || theme == R.style.WireMarkMachineTheme) {
            image = R.mipmap.ic_launcher;
        } else {
            image = R.mipmap.ic_launcher_2;
        }
        // Local templates decode their stored Base64 image. Remote ones load the relative preview
        // path prefixed with ApiClient.fileUrl, or show the placeholder when the path is empty.
        if (bean.isLocal()) {
            Bitmap bitmap_small = BitmapUtils2.base64ToBitmap(bean.getBase64());
            iv_item_img.setImageBitmap(bitmap_small);
        } else {
            //如果图片地址不为空
            if (!TextUtils.isEmpty(bean.getPreview_image())) {
                ImageLoader.show(mContext, ApiClient.fileUrl + bean.getPreview_image(), image, iv_item_img);
            } else {
                iv_item_img.setImageResource(image);
            }
        }

    }

    /**
     * 设置标签名称和标签尺寸
     */
    private void setDisplayContent(TextView tvLabelSize, TextView tv_label_name, TemplateGet.DataBean bean) {
        // Sizes are truncated to whole numbers and shown as width*height, so 40.5 and 30 give
        // "40*30".
        int width = (int) NumberUtils.convertFloat(bean.getWidth());
        int height = (int) NumberUtils.convertFloat(bean.getHeight());
        tv_label_name.setText(bean.getTemplate_name());
        String size = String.format("%d*%d", width, height);
        tvLabelSize.setText(size);
    }

    /**
     * 设置CheckBox
     */
    private void setCheckBox(ImageView iv_dot, CheckBox cb_check_box, TemplateGet.DataBean bean) {
        // Delete mode swaps the dot menu for the checkbox. Outside it the checkbox's checked state
        // is left untouched, since the box is hidden.
        if (isDelete) {
            cb_check_box.setVisibility(View.VISIBLE);
            iv_dot.setVisibility(View.GONE);
            cb_check_box.setChecked(hashSet.contains(bean.getTemplate_id()));//设置对应的id是否处于选中状态
        } else {
            cb_check_box.setVisibility(View.GONE);
            iv_dot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans the current data in order and returns the first bean with this template id. It returns
     * null for a null or empty id, or when nothing matches.
     */
    public TemplateGet.DataBean getItem(String templateId) {
        if (TextUtils.isEmpty(templateId)) {
            return null;
        }
        for (TemplateGet.DataBean datum : getData()) {
            if (templateId.equals(datum.getTemplate_id())) {
                return datum;
            }
        }
        return null;
    }
}
