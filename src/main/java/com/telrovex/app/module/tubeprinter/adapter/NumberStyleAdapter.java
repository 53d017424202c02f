/*
 * Lists number styles as single-select labels. A row is drawn selected and bold when its binding
 * position equals selectedPosition, and setSelectedPosition moves that mark and rebinds every row.
 */
package com.telrovex.app.module.tubeprinter.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.module.tubeprinter.bean.NumberStyleBean;

import java.util.List;

public class NumberStyleAdapter extends BaseQuickAdapter<NumberStyleBean, BaseViewHolder> {

    private int selectedPosition;

    public NumberStyleAdapter(int layoutResId, List<NumberStyleBean> data) {
        super(layoutResId, data);
        // Position 0 is selected from construction, so the first style appears chosen by default.
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, NumberStyleBean item) {
        TextView tvLabel = helper.getView(R.id.tvLabel);
        tvLabel.setText(item.getStyle());

        // Styling is recomputed on each bind, so recycled holders never carry over the selected
        // look.
        boolean isSelected = selectedPosition == helper.getBindingAdapterPosition();
        tvLabel.setSelected(isSelected);
        tvLabel.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * No bounds check is made: a position outside the list leaves every row unselected.
     */
    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
        notifyDataSetChanged();
    }

}
