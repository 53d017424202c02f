/*
 * Lists template classifications, loading each one's image from ApiClient.fileUrl followed by its
 * path. Under WireMarkMachineTheme it also shows the classification name.
 */
package com.telrovex.app.module.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.template.bean.TemplateClassificationGet;

public class NewHomeAdapter extends BaseQuickAdapter<TemplateClassificationGet.DataBean, BaseViewHolder> {

    private Context mContext;
    public NewHomeAdapter(Context context) {
        super(R.layout.listview_item_new_home);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TemplateClassificationGet.DataBean dataBean) {
        ImageView ivClassificationImg =  holder.getView(R.id.iv_primary_classification_img);
        ImageLoader.show(mContext, ApiClient.fileUrl+dataBean.getClPath(),ivClassificationImg);
        int theme = PrinterPreferences.getTheme();
        // Only this theme touches the name view. Under other themes it keeps the layout's own
        // visibility and text, and the view is never hidden again once a holder has been shown
        // here.
        if(theme==R.style.WireMarkMachineTheme){
            holder.setVisible(R.id.iv_primary_classification_name,true);
            holder.setText(R.id.iv_primary_classification_name,dataBean.getClassification_name());
        }
    }
}
