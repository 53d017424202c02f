/*
 * Lists one group's subcategory names and highlights the row at position, with -1 meaning none.
 * The highlighted row gets bold text, a theme-dependent color and marker image, and a white
 * background, while its neighbours round the corner facing it. The first time a view is
 * highlighted, its text colors, typeface and marker drawable are saved in a tag keyed by
 * R.id.tvTitle. Whenever that recycled view later shows a plain row, they are restored.
 */
package com.telrovex.app.module.edit.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.template.bean.TemplateClassificationGet;

import java.util.List;

public class TwoClassTemplateAdapter extends BaseQuickAdapter<TemplateClassificationGet.DataBean.ChildrenBeanX.ChildrenBean, BaseViewHolder> {
    public TwoClassTemplateAdapter(int layoutResId, List<TemplateClassificationGet.DataBean.ChildrenBeanX.ChildrenBean> data, int position) {
        super(layoutResId, data);
        this.position = position;
    }

    /**
     * The initializer runs before the constructor body, so the value passed in always replaces
     * this -1.
     */
    private int position = -1;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TemplateClassificationGet.DataBean.ChildrenBeanX.ChildrenBean twoBean) {
        baseViewHolder.setText(R.id.tvTitle, twoBean.getClassification_name());
        // With -1 only the title text is bound; no highlight or corner styling is applied to any
        // row.
        if (position != -1) {
            if (baseViewHolder.getPosition() == position) {
                TextView tvTitle = baseViewHolder.getView(R.id.tvTitle);
                // Saving only when no tag exists keeps the first, unhighlighted styles and never
                // overwrites them with the highlight.
                if (tvTitle.getTag(R.id.tvTitle) == null) {
                    ImageView imgSelectedStatus = baseViewHolder.getView(R.id.imgSelectedStatus);
                    tvTitle.setTag(R.id.tvTitle, new Object[]{tvTitle.getTextColors(), tvTitle.getTypeface(), imgSelectedStatus.getDrawable()});
                }
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                String color;
                // The theme id picks blue for two themes and red for the other two; any other
                // theme still gets bold text and the white background but keeps its color and
                // marker.
                switch (PrinterPreferences.getTheme()) {
                    case R.style.AppTheme:
                    case R.style.WireMarkMachineTheme:
                        color = "#3D68E8";
                        baseViewHolder.setImageResource(R.id.imgSelectedStatus, R.mipmap.bg_template_selected);
                        tvTitle.setTextColor(Color.parseColor(color));
                        break;
                    case R.style.YYTheme:
                    case R.style.Q1Theme:
                        color = "#FFFB888B";
                        baseViewHolder.setImageResource(R.id.imgSelectedStatus, R.mipmap.bg_template_red_selected);
                        tvTitle.setTextColor(Color.parseColor(color));
                        break;
                }

                ((ShapeFrameLayout) baseViewHolder.getView(R.id.layoutRoot)).getShapeDrawableBuilder().setRadius(0f)
                        .setSolidColor(Color.WHITE)
                        .intoBackground();
            } else {
                TextView tvTitle = baseViewHolder.getView(R.id.tvTitle);
                // Views that were never highlighted carry no tag and keep their layout styles
                // untouched.
                Object[] original = (Object[]) tvTitle.getTag(R.id.tvTitle);
                if (original != null) {
                    tvTitle.setTextColor((ColorStateList) original[0]);
                    tvTitle.setTypeface((Typeface) original[1]);
                    ((ImageView) baseViewHolder.getView(R.id.imgSelectedStatus)).setImageDrawable((Drawable) original[2]);
                }
                // Neighbour rounding, e.g. position 2 rounds row 1's bottom-right corner and row
                // 3's top-right corner, leaving other rows square.
                if (baseViewHolder.getPosition() == position - 1) {
                    ((ShapeFrameLayout) baseViewHolder.getView(R.id.layoutRoot)).getShapeDrawableBuilder()
                            .setBottomRightRadius(ConvertUtils.dp2px(10f))
                            .setSolidColor(Color.parseColor("#F3F3F3"))
                            .intoBackground();
                } else if (baseViewHolder.getPosition() == position + 1) {
                    ((ShapeFrameLayout) baseViewHolder.getView(R.id.layoutRoot)).getShapeDrawableBuilder()
                            .setTopRightRadius(ConvertUtils.dp2px(10f))
                            .setSolidColor(Color.parseColor("#F3F3F3"))
                            .intoBackground();
                } else {
                    ((ShapeFrameLayout) baseViewHolder.getView(R.id.layoutRoot)).getShapeDrawableBuilder()
                            .setRadius(0f)
                            .setSolidColor(Color.parseColor("#F3F3F3"))
                            .intoBackground();
                }
            }
        }
    }
}
