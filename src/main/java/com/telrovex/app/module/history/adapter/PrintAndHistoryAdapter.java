/*
 * Binds template cards for the print and history lists. Each card has a name or time label, a
 * preview image taken from a local Base64 bitmap or a remote path, a print button or a right-side
 * checkbox, and a left-side multi-select checkbox. The current theme decides the label text and
 * the preview height. isManagementDialog swaps the print button for the right checkbox, and
 * isDelete shows the left checkbox. Selection is kept as template ids in hashSet; callers update
 * it and then refresh the list, and getItem maps an id back to its bean.
 */
package com.telrovex.app.module.history.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeButton;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.NumberUtils;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.module.home.bean.TubeTemplateInfoBean;

import java.util.HashSet;

public class PrintAndHistoryAdapter extends BaseQuickAdapter<TemplateGet.DataBean, BaseViewHolder> {


    private Context mContext;
    /**
     * Preview heights in pixels, computed once from the context. 150dp is used for AppTheme, and
     * 90dp for themes other than AppTheme and WireMarkMachineTheme.
     */
    private int dp90;
    private int dp150;
    /**
     * When true, the left checkbox is shown and checked from hashSet. Callers must refresh the
     * list after changing it.
     */
    public boolean isDelete = false;
    // 多选集合
    public HashSet<String> hashSet = new HashSet<>();
    /**
     * When true, locally stored templates get an upload icon before their label.
     */
    private boolean isShowCloud = false;
    /**
     * Fixed for each instance; it chooses between the right checkbox and the print button on every
     * row.
     */
    private boolean isManagementDialog;

    public PrintAndHistoryAdapter(Context mContext, boolean isShowCloud, int mContextLayout, boolean isManagementDialog) {
        super(mContextLayout);
        this.mContext = mContext;
        dp90 = DensityUtils.dip2px(mContext, 90f);
        dp150 = DensityUtils.dip2px(mContext, 150f);
        this.isShowCloud = isShowCloud;
        this.isManagementDialog = isManagementDialog;


    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void convert(BaseViewHolder helper, TemplateGet.DataBean bean) {
        CheckBox cb_check_box_right = helper.getView(R.id.cb_check_box_right);
        ShapeButton btn_print = helper.getView(R.id.btn_print);
        if (isManagementDialog) {
            cb_check_box_right.setVisibility(View.VISIBLE);
            btn_print.setVisibility(View.GONE);
        } else {
            cb_check_box_right.setVisibility(View.GONE);
            btn_print.setVisibility(View.VISIBLE);
        }


        TextView tv_label_name = helper.getView(R.id.tv_label_name);
        int width = 0;
        int height = 0;
        // Width and height stay 0 if parsing throws NumberFormatException, and the int cast drops
        // any fraction, so a width of 40.8 shows as 40.
        try {
            width = (int) NumberUtils.convertFloat(bean.getWidth());
            height = (int) NumberUtils.convertFloat(bean.getHeight());
        } catch (NumberFormatException e) {

        }

        int theme = PrinterPreferences.getTheme();
        // The print button and the right checkbox both report through the base adapter's
        // child-click callback.
        helper.addOnClickListener(R.id.btn_print, R.id.cb_check_box_right);


        View rl_image = helper.getView(R.id.rl_image);
        if (theme == R.style.AppTheme) {
            rl_image.getLayoutParams().height = dp150;
            tv_label_name.setText(bean.getTemplate_name() + "(" + width + "*" + height + ")");
            Drawable drawable = mContext.getDrawable(R.drawable.select_input_content);
            cb_check_box_right.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (theme == R.style.WireMarkMachineTheme) {
            // Under this theme every bean must be a TubeTemplateInfoBean, or the cast throws
            // ClassCastException. The preview height is left as the layout defines it.
            TubeTemplateInfoBean tubeTemplateInfoBean = (TubeTemplateInfoBean) bean;
            tv_label_name.setText(bean.getTemplate_name() + "(" + width + "*" + height + ")");
            Drawable drawable = mContext.getDrawable(R.drawable.select_input_content);
            cb_check_box_right.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            rl_image.getLayoutParams().height = dp90;
            // Other themes show the update time instead of the name. Everything from the first '.'
            // onward is dropped, and every 'T' becomes a space.
            String updateTime = bean.getUpdateTime();
            // A null update time returns before the image and checkboxes are bound, so a recycled
            // view keeps what its previous item showed there.
            if (updateTime != null) {
                if (updateTime.contains(".")) {
                    int i = updateTime.indexOf(".");
                    updateTime = bean.getUpdateTime().substring(0, i);
                }
                tv_label_name.setText(updateTime.contains("T") ? updateTime.replace("T", " ") : updateTime);
                Drawable drawable = mContext.getDrawable(R.drawable.select_input_content_yy);
                cb_check_box_right.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                // 无效数据不填充
                return;
            }
        }

        ImageView iv_item_img = helper.getView(R.id.iv_item_img);

        // The upload icon appears only when cloud display is on and the template is stored
        // locally. Otherwise the drawable is cleared.
        tv_label_name.setCompoundDrawablesWithIntrinsicBounds(
                isShowCloud && bean.isLocal() ? mContext.getResources().getDrawable(R.mipmap.upload_print_template) : null, null, null, null);

        //图片
        if (bean.isLocal()) {
            Bitmap bitmap_small = BitmapUtils2.base64ToBitmap(bean.getBase64());
            iv_item_img.setImageBitmap(bitmap_small);
        } else {
            //默认加载图片
            //没有背景的默认图
            int image;
            // Placeholder for remote previews: ic_launcher under AppTheme and
            // WireMarkMachineTheme, ic_launcher_2 otherwise. It is used both while loading and
            // when there is no preview path.
            if (theme == R.style.AppTheme || theme == R.style.WireMarkMachineTheme) {
                image = R.mipmap.ic_launcher;
            } else {
                image = R.mipmap.ic_launcher_2;
            }
            //如果图片地址不为空
            if (!TextUtils.isEmpty(bean.getPreview_image())) {
                // The preview path is relative and is prefixed with ApiClient.fileUrl.
                ImageLoader.show(mContext, ApiClient.fileUrl + bean.getPreview_image(), image, iv_item_img);
            } else {
                iv_item_img.setImageResource(image);
            }
        }

        // Both checkboxes are set from the same id set, so the left and right boxes agree. The
        // right one is updated even while it is hidden.
        CheckBox cb_check_box = helper.getView(R.id.cb_check_box);
        if (isDelete) {
            cb_check_box.setVisibility(View.VISIBLE);
            cb_check_box.setChecked(hashSet.contains(bean.getTemplate_id()));//设置对应的id是否处于选中状态
        } else {
            cb_check_box.setVisibility(View.GONE);
        }
        //实现状态变换
        cb_check_box_right.setChecked(hashSet.contains(bean.getTemplate_id()));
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
