/*
 * Lists consumable types as single-select text labels. The row whose binding position equals
 * selectedPosition is marked selected and drawn in bold, and every other row is drawn normal.
 */
package com.telrovex.app.module.tubeprinter.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.bean.ConsumableTypeBean;

import java.util.List;

public class ChooseConsumablesSpecAdapter extends BaseQuickAdapter<ConsumableTypeBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row shows as selected before any choice; a value outside the list
     * highlights no row.
     */
    private int selectedPosition = 0;

    public ChooseConsumablesSpecAdapter(int layoutResId, List<ConsumableTypeBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumableTypeBean item) {
        TextView tvLabel = helper.getView(R.id.tvLabel);
        tvLabel.setText(item.getConsumablesType());

        boolean isSelected = selectedPosition == helper.getBindingAdapterPosition();
        tvLabel.setSelected(isSelected);
        tvLabel.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * Rebinds every row, so the previously selected row also loses its bold and selected state.
     */
    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
        notifyDataSetChanged();
    }

}
