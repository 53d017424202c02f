/*
 * Shows top-level template categories, each row a title bar over a nested list of subcategories
 * taken from the item's first child. One selection spans all groups and is kept as {group row,
 * subcategory row}. Tapping a subcategory stores that pair, rebinds every row and passes the
 * subcategory's classification id to the listener. switchItemExpandStatus flips a group's expand
 * flag, which shows or hides its nested list, and title bars round the corner that borders the
 * selected subcategory.
 */
package com.telrovex.app.module.edit.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.telrovex.app.module.template.bean.TemplateClassificationGet;

import java.util.List;

public class OneClassTemplateAdapter extends BaseQuickAdapter<TemplateClassificationGet.DataBean, BaseViewHolder> {
    private OnTemplateSelectedListener onTemplateSelectedListener;

    public interface OnTemplateSelectedListener{
        void onTemplateSelected(String classification_id);
    }

    public OneClassTemplateAdapter(int layoutResId, List<TemplateClassificationGet.DataBean> data, OnTemplateSelectedListener onTemplateSelectedListener) {
        super(layoutResId, data);
        this.onTemplateSelectedListener = onTemplateSelectedListener;
    }

    // {one-class item position, two-class item position} of the current selection
    private int[] selectedPosition = {0, 0};

    @Override
    protected void convert(BaseViewHolder helper, TemplateClassificationGet.DataBean item) {
        helper.addOnClickListener(R.id.layoutTitle);
        // Only the first child of each item is shown, so every item needs at least one child or
        // get(0) throws.
        TemplateClassificationGet.DataBean.ChildrenBeanX childrenBean = item.getChildren().get(0);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(childrenBean.getClassification_name());
        tvTitle.setSelected(childrenBean.isExpand());
        RecyclerView rvTwoClassTemplate = helper.getView(R.id.rvTemplateTwoClass);
        // Only the group holding the selection passes its subcategory index down; every other
        // group passes -1, so its nested list draws no highlight.
        int selectedIndex = helper.getPosition() == selectedPosition[0] ? selectedPosition[1] : -1;
        // A fresh nested adapter is built on every bind, so its selected index always comes from
        // the current selectedPosition.
        TwoClassTemplateAdapter twoClassTemplateAdapter = new TwoClassTemplateAdapter(R.layout.item_home_template_two_class, childrenBean.getChildren(), selectedIndex);
        twoClassTemplateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read at tap time; tapping the subcategory that is already selected
                // does nothing and skips the listener.
                if (selectedPosition[0] != helper.getPosition() || selectedPosition[1] != position) {
                    // Rebinds every row, which rebuilds each nested adapter with the new selected
                    // index.
                    setSelectedPositionAndRefreshData(helper.getPosition(), position);
                    if (onTemplateSelectedListener != null) {
                        TemplateClassificationGet.DataBean.ChildrenBeanX.ChildrenBean selectedBean = twoClassTemplateAdapter.getItem(position);
                        onTemplateSelectedListener.onTemplateSelected(selectedBean.getClassification_id());
                    }
                }
            }
        });
        rvTwoClassTemplate.setAdapter(twoClassTemplateAdapter);
        rvTwoClassTemplate.setVisibility(childrenBean.isExpand() ? View.VISIBLE : View.GONE);
        ShapeFrameLayout layoutRoot = helper.getView(R.id.layoutTitle);
        // With the first subcategory selected, the title bar sits right above it and gets a
        // rounded bottom-right corner only while the group is expanded.
        if (helper.getPosition() == selectedPosition[0] && selectedPosition[1] == 0) {
            if (!childrenBean.isExpand()) {
                layoutRoot.getShapeDrawableBuilder()
                        .setRadius(0f)
                        .setSolidColor(Color.parseColor("#F3F3F3"))
                        .intoBackground();
            }
            else {
                layoutRoot.getShapeDrawableBuilder()
                        .setTopRightRadius(0f)
                        .setBottomRightRadius(ConvertUtils.dp2px(10f))
                        .setSolidColor(Color.parseColor("#F3F3F3"))
                        .intoBackground();
            }
        }
        else if (helper.getPosition() == selectedPosition[0] + 1 && selectedPosition[1] == getData().get(selectedPosition[0]).getChildren().get(0).getChildren().size()-1 && getItem(selectedPosition[0]).getChildren().get(0).isExpand()){
            // The next group's title rounds its top-right corner when the selection is the
            // expanded group's last subcategory, e.g. selection {2, 3} in a group of 4 rounds row
            // 3's title.
            layoutRoot.getShapeDrawableBuilder()
                    .setTopRightRadius(ConvertUtils.dp2px(10f))
                    .setBottomRightRadius(ConvertUtils.dp2px(0f))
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

    /**
     * The caller must pass a valid pair; the whole list is redrawn because both the old and the
     * new group rows change.
     */
    public void setSelectedPositionAndRefreshData(int position, int childrenPosition) {
        int i = selectedPosition[0];
        selectedPosition[0] = position;
        selectedPosition[1] = childrenPosition;
        notifyDataSetChanged();
    }

    public void switchItemExpandStatus(int position) {
        TemplateClassificationGet.DataBean.ChildrenBeanX childrenBean = getItem(position).getChildren().get(0);
        childrenBean.setExpand(!childrenBean.isExpand());
        notifyItemChanged(position);
        // When this group holds the selection on its last subcategory, the next row's title corner
        // depends on this flag too, so that row is rebound as well.
        if (position == selectedPosition[0] && selectedPosition[1] == getData().get(selectedPosition[0]).getChildren().get(0).getChildren().size()-1) {
            notifyItemChanged(position+1);
        }
    }
}
