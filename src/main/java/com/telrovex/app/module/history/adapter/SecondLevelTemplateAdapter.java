/*
 * Lists the second-level template categories, highlighting the row whose id and parent id both
 * match the stored pair. The two setters only store ids, so callers refresh the list afterwards.
 * Until both ids are set, no row is highlighted.
 */
package com.telrovex.app.module.history.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.template.bean.TemplateClassificationGet;

import java.util.List;

public class SecondLevelTemplateAdapter extends BaseQuickAdapter<TemplateClassificationGet.DataBean.ChildrenBeanX.ChildrenBean, BaseViewHolder> {

    private String ParentClassificationId;
    private String ClassificationId;

    public SecondLevelTemplateAdapter(List<TemplateClassificationGet.DataBean.ChildrenBeanX.ChildrenBean> data) {
        super(R.layout.item_secondary_title_template, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateClassificationGet.DataBean.ChildrenBeanX.ChildrenBean item) {
        helper.setText(R.id.TvSecondaryTitle,item.getClassification_name());
        TextView tv = helper.getView(R.id.TvSecondaryTitle);
        View imgSelectedStatus = helper.getView(R.id.imgSelectedStatus);
        // Matching the parent id as well keeps a row with the same id under a different parent
        // unhighlighted. The highlight colour is pink outside AppTheme and WireMarkMachineTheme
        // and blue inside them.
        if (ClassificationId != null && ParentClassificationId != null && ClassificationId.equals(item.getClassification_id()) && ParentClassificationId.equals(item.getParent_id())) {
            imgSelectedStatus.setVisibility(View.VISIBLE);
            // 颜色
            int color = Color.parseColor(PrinterPreferences.getTheme() != R.style.AppTheme &&
                    PrinterPreferences.getTheme() != R.style.WireMarkMachineTheme ? "#FFfb898b" : "#FF3D68E8");
            tv.setTextColor(color);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            // Unselected rows reset colour and weight, so recycled views lose the highlight.
            imgSelectedStatus.setVisibility(View.GONE);
            tv.setTextColor(Color.parseColor("#FF333333"));
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        ImageView imageView = helper.getView(R.id.imgSelectedStatus);
        // The marker image follows the same theme split as the text colour. It is set on every
        // row, even where the marker is hidden.
        imageView.setImageResource(PrinterPreferences.getTheme() != R.style.AppTheme &&
                PrinterPreferences.getTheme() != R.style.WireMarkMachineTheme ? R.mipmap.ic_select_themeyy : R.mipmap.ic_select_blue);
    }

    public void setClassificationId(String classificationId) {
        ClassificationId = classificationId;
    }

    public void setParentClassificationId(String parentClassificationId) {
        ParentClassificationId = parentClassificationId;
    }
}
