/*
 * Draws the column of first-level template categories, where one row is highlighted and the rows
 * just above and below it get a rounded corner facing it. The public position field holds the
 * highlighted index. convert first resets every row to the plain grey look, then applies the
 * selected or neighbour styling, so recycled views never keep stale styling. Whoever changes
 * position must refresh the list for the change to show.
 */
package com.telrovex.app.module.history.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.template.bean.TemplateClassificationGet;

import java.util.List;

public class FirstLevelTemplateAdapter extends BaseQuickAdapter<TemplateClassificationGet.DataBean, BaseViewHolder> {


    public FirstLevelTemplateAdapter(List<TemplateClassificationGet.DataBean> data) {
        super(R.layout.item_home_template_two_class, data);
    }

    /**
     * Index of the highlighted row, starting at the first. It is read on each bind and compared
     * with the holder's position.
     */
    public int position = 0;

    @Override
    protected void convert(BaseViewHolder helper, TemplateClassificationGet.DataBean item) {
        // The title comes from the category's first child, so every item needs at least one child.
        TemplateClassificationGet.DataBean.ChildrenBeanX childrenBeanX = item.getChildren().get(0);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(childrenBeanX.getClassification_name());
        tvTitle.setTextColor(Color.parseColor("#000000"));
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        ShapeFrameLayout layoutRoot = helper.getView(R.id.layoutRoot);
        layoutRoot.getShapeDrawableBuilder()
                .setRadius(0)
                .setSolidColor(Color.parseColor("#F3F3F3"))
                .intoBackground();

        View imgSelectedStatus = helper.getView(R.id.imgSelectedStatus);
        imgSelectedStatus.setVisibility(View.GONE);

        // For the selected row the theme picks the marker image: AppTheme and WireMarkMachineTheme
        // use the plain one, Q1Theme and YYTheme the red one. Any other theme keeps whatever image
        // the view already had, but the marker is still shown.
        if (position == helper.getPosition()) {
            int theme = PrinterPreferences.getTheme();
            if (theme == R.style.AppTheme || theme == R.style.WireMarkMachineTheme) {
                helper.setImageResource(R.id.imgSelectedStatus, R.mipmap.bg_template_selected);
            } else if (theme == R.style.Q1Theme || theme == R.style.YYTheme) {
                helper.setImageResource(R.id.imgSelectedStatus, R.mipmap.bg_template_red_selected);
            }
            helper.getView(R.id.imgSelectedStatus).setVisibility(View.VISIBLE);
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            layoutRoot.getShapeDrawableBuilder()
                    .setRadius(0)
                    .setSolidColor(Color.WHITE)
                    .intoBackground();
        } else {
            ShapeDrawableBuilder shapeDrawableBuilder;
            // Neighbours curve toward the white selected row. With position 3, row 2 rounds its
            // bottom-right corner and row 4 its top-right corner, each by 10dp, and all other rows
            // stay square.
            if (helper.getPosition() == (position - 1)) {
                shapeDrawableBuilder = layoutRoot.getShapeDrawableBuilder()
                        .setBottomRightRadius(ConvertUtils.dp2px(10));
            } else if (helper.getPosition() == (position + 1)) {
                shapeDrawableBuilder = layoutRoot.getShapeDrawableBuilder()
                        .setTopRightRadius(ConvertUtils.dp2px(10));
            } else {
                shapeDrawableBuilder = layoutRoot.getShapeDrawableBuilder()
                        .setRadius(0);
            }
            shapeDrawableBuilder
                    .setSolidColor(Color.parseColor("#F3F3F3"))
                    .intoBackground();
        }
    }
}
