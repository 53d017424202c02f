/*
 * Renders size options as checkable rows, highlighting the single row whose position equals a
 * stored index with a theme-dependent text color and bordered background. Other code sets and
 * reads the index, and taps reach the adapter's child-click listener.
 */
package com.telrovex.app.module.history.adapter;

import android.graphics.Color;
import android.widget.CheckBox;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.history.bean.SizeItemData;

import java.util.List;

public class TemplateSizeAdapter extends BaseQuickAdapter<SizeItemData, BaseViewHolder> {

    /**
     * -1 matches no row, so nothing is highlighted until an index is set.
     */
    private int selectedPosition = -1;

    public TemplateSizeAdapter(int layoutResId, List<SizeItemData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SizeItemData cmdType) {
        holder.setText(R.id.btnSizeAttribute, cmdType.getName());
        CheckBox text = holder.getView(R.id.btnSizeAttribute);
        int backgroundId;
        if (selectedPosition == holder.getPosition()) {
            // Two of the themes share one highlight style; every other theme gets the second
            // style.
            if (PrinterPreferences.getTheme() == R.style.AppTheme || PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
                text.setTextColor(Color.parseColor("#FF3D68E8"));
                backgroundId = R.drawable.bg_blue_border_fillet_5;
            } else {
                text.setTextColor(Color.parseColor("#FFfb898b"));
                backgroundId = R.drawable.bg_pink_border_fillet_5;
            }
        } else {
            text.setTextColor(Color.parseColor("#FF333333"));
            backgroundId = R.drawable.dialog_bg;
        }
        text.setBackgroundResource(backgroundId);
        // Reports taps on the option view through the item-child click listener, not the row click
        // listener.
        holder.addOnClickListener(R.id.btnSizeAttribute);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; rows show the new highlight after they are rebound, for example once
     * the caller notifies the adapter of a change.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
