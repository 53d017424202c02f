/*
 * Binds template records to grid items by loading a preview image and building a size label whose
 * format and visibility depend on the theme stored in PrinterPreferences.
 */
package com.telrovex.app.module.template.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.module.home.bean.TubeTemplateInfoBean;

public class TemplateAdapter extends BaseQuickAdapter<TemplateGet.DataBean, BaseViewHolder> {

    private final int imgWidth;

    public TemplateAdapter(Context context) {
        super(R.layout.listview_item_template);
        // Sets the base adapter's context, which the image loader call in convert needs.
        this.mContext = context;
        imgWidth = DensityUtils.dip2px(context, 218.0F);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateGet.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_preview_image);
        TextView textView = helper.getView(R.id.tv_template_name);
        int theme = PrinterPreferences.getTheme();

        if (theme == R.style.AppTheme || theme == R.style.WireMarkMachineTheme) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        // The two themes that show the name use one placeholder while the image loads; every other
        // theme uses the other.
        int loadingResId = theme == R.style.AppTheme || theme == R.style.WireMarkMachineTheme ? R.mipmap.ic_default_head : R.mipmap.ic_launcher_2;
        // The image URL is ApiClient.fileUrl with the item's preview path appended directly.
        ImageLoader.show(mContext,
                ApiClient.fileUrl + item.getPreview_image(),
                loadingResId,
                imageView);

        String name;

        if(theme == R.style.WireMarkMachineTheme){
            // Under WireMarkMachineTheme every item must be a TubeTemplateInfoBean, or this cast
            // throws ClassCastException.
            TubeTemplateInfoBean tubeTemplateInfoBean=(TubeTemplateInfoBean)item;
            // For spec 6 and height 30 this gives "Tag(6*30mm)"; other themes give "Tag(40*30)"
            // from width 40 and height 30, with no unit.
            name = item.getTemplate_name() + "(" + tubeTemplateInfoBean.getConsumablesSpec() + "*" + item.getHeight() + "mm)";
        }else{
            name = item.getTemplate_name() + "(" + item.getWidth() + "*" + item.getHeight() + ")";
        }

        helper.setText(R.id.tv_template_name, name);
    }
}
