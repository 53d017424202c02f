/*
 * Lists logo subcategory names in one column and highlights the row whose index equals the public
 * field position, using bold blue text, a marker image and a white background. The rows directly
 * above and below the highlighted one get a rounded right corner on the side facing it. Assigning
 * position redraws nothing, so the owner must refresh the list after changing it.
 */
package com.telrovex.app.module.edit.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.telrovex.app.module.edit.bean.LogoClassificationGet;

import java.util.List;

public class PublicNavigationAdapter extends BaseQuickAdapter<LogoClassificationGet.DataBean.ChildrenBean, BaseViewHolder> {
    public PublicNavigationAdapter(List<LogoClassificationGet.DataBean.ChildrenBean> data) {
        super(R.layout.item_home_template_two_class, data);
    }
    /**
     * Defaults to 0, so the first row is highlighted until the owner sets another index.
     */
    public int position = 0;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LogoClassificationGet.DataBean.ChildrenBean twoBean) {
        TextView tvTitle = baseViewHolder.getView(R.id.tvTitle);
        tvTitle.setText(twoBean.getClassification_name());
        // Color, typeface, background and marker are reset on every bind because views are
        // recycled and could still carry a previous highlight.
        tvTitle.setTextColor(Color.parseColor("#000000"));
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ShapeFrameLayout layoutRoot = baseViewHolder.getView(R.id.layoutRoot);
        layoutRoot.getShapeDrawableBuilder()
                .setRadius(0f)
                .setSolidColor(Color.parseColor("#F3F3F3"))
                .intoBackground();
        baseViewHolder.getView(R.id.imgSelectedStatus).setVisibility(View.GONE);
        if(position == baseViewHolder.getPosition()){
            baseViewHolder.setImageResource(R.id.imgSelectedStatus, R.mipmap.bg_template_selected);
            tvTitle.setTextColor(Color.parseColor("#3D68E8"));
            baseViewHolder.getView(R.id.imgSelectedStatus).setVisibility(View.VISIBLE);
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            layoutRoot.getShapeDrawableBuilder()
                    .setRadius(0f)
                    .setSolidColor(Color.WHITE)
                    .intoBackground();
        }
        else if (baseViewHolder.getPosition() == position -1){
            // Row above the highlight, e.g. position 3 styles row 2; the square reset above leaves
            // its other corners at zero.
            layoutRoot.getShapeDrawableBuilder()
                    .setBottomRightRadius(ConvertUtils.dp2px(10f))
                    .setSolidColor(Color.parseColor("#F3F3F3"))
                    .intoBackground();
        }
        else if (baseViewHolder.getPosition() == position +1){
            // Row below the highlight, e.g. position 3 styles row 4.
            layoutRoot.getShapeDrawableBuilder()
                    .setTopRightRadius(ConvertUtils.dp2px(10f))
                    .setSolidColor(Color.parseColor("#F3F3F3"))
                    .intoBackground();
        }
        else {
            layoutRoot.getShapeDrawableBuilder()
                    .setRadius(0f)
                    .setSolidColor(Color.parseColor("#F3F3F3"))
                    .intoBackground();
        }
    }
}
