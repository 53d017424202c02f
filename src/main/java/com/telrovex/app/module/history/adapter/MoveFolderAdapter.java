/*
 * Lists folder names as a single-choice list for picking a move target. The selected row shows a
 * check mark, and every row except the last shows a divider.
 */
package com.telrovex.app.module.history.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MoveFolderAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * Starts at 0, so the first row is marked until setSelectedPosition is called.
     */
    private int selectedPosition;
    /**
     * Read once from the list given to the constructor. The last-row divider check uses this
     * count, not the adapter's live data size.
     */
    private int totalDataSize;

    public MoveFolderAdapter(int layoutResId, List<String> data) {
        super(layoutResId,data);
        this.totalDataSize = data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvMiddle = helper.itemView.findViewById(R.id.tv_middle);
        ImageView ivSelected = helper.itemView.findViewById(R.id.iv_selected);
        View viewDivide = helper.itemView.findViewById(R.id.view_divide);

        tvMiddle.setText(item);
        int position = helper.getAdapterPosition();
        if (position == selectedPosition) {
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            ivSelected.setVisibility(View.GONE);
        }

        if (position == totalDataSize - 1) {
            viewDivide.setVisibility(View.GONE);
        } else {
            viewDivide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws every row, so the old check mark is cleared and the new one is drawn.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

}
