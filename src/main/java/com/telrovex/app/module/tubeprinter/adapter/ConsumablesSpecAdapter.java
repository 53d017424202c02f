/*
 * Lists the specs for a consumable type as single-select labels. convert compares each row's
 * binding position with selectedPosition and sets the label's selected state and bold weight from
 * that comparison.
 */
package com.telrovex.app.module.tubeprinter.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.bean.ConsumableTypeBean;

import java.util.List;

public class ConsumablesSpecAdapter extends BaseQuickAdapter<ConsumableTypeBean.PutyTubeConsumablesSpecListDTO, BaseViewHolder> {

    /**
     * Defaults to 0, so the first spec is highlighted until a caller picks another; nothing checks
     * the value against the list size.
     */
    private int selectedPosition = 0;

    public ConsumablesSpecAdapter(int layoutResId, List<ConsumableTypeBean.PutyTubeConsumablesSpecListDTO> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumableTypeBean.PutyTubeConsumablesSpecListDTO item) {
        TextView tvLabel = helper.getView(R.id.tvLabel);
        tvLabel.setText(item.getConsumablesSpec());

        // The label's selected state and typeface are set on every bind, because a recycled holder
        // would otherwise keep its previous row's styling.
        boolean isSelected = selectedPosition == helper.getBindingAdapterPosition();
        tvLabel.setSelected(isSelected);
        tvLabel.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * A full data-set refresh is used because both the old and the new selected rows need
     * redrawing.
     */
    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
        notifyDataSetChanged();
    }

}
