/*
 * Binds paper-type labels into single-select rows, marking the row whose position matches a stored
 * index as selected and showing its text in bold.
 */
package com.telrovex.app.module.template.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PaperTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Index of the highlighted row; row 0 is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    public PaperTypeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView tvLabel = helper.getView(R.id.tvLabel);

        tvLabel.setText(item);

        boolean isSelected = selectedPosition == helper.getBindingAdapterPosition();

        tvLabel.setSelected(isSelected);
        tvLabel.setTypeface(Typeface.defaultFromStyle(isSelected ? 1 : 0));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row so that both the old and the new selection are repainted.
        notifyDataSetChanged();
    }
}
