/*
 * Lists third-level classifications as a navigation column, painting one row blue with white text
 * and the rest white with black text.
 */
package com.telrovex.app.module.template.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.module.template.bean.TemplateClassificationGet;

import java.util.List;

public class TemplateListNavigationAdapter extends BaseQuickAdapter<TemplateClassificationGet.DataBean.ChildrenBeanX.ChildrenBean, BaseViewHolder> {
    public TemplateListNavigationAdapter(List<TemplateClassificationGet.DataBean.ChildrenBeanX.ChildrenBean> data) {
        super(R.layout.listview_item_template_list_navigation, data);
    }
    /**
     * Index of the highlighted row, set directly by callers; rows repaint only when the adapter is
     * refreshed.
     */
    public int position = 0;

    @Override
    protected void convert(BaseViewHolder helper, TemplateClassificationGet.DataBean.ChildrenBeanX.ChildrenBean item) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getClassification_name());
        View view = helper.itemView;
        // Compares against the holder's current position, so a row recycled to another index loses
        // the highlight.
        if (position == helper.getPosition()) {
            view.setBackgroundColor(0xff3d68e8);
            textView.setTextColor(Color.WHITE);
        } else {
            view.setBackgroundColor(Color.WHITE);
            textView.setTextColor(Color.BLACK);
        }
    }
}
