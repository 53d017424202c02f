/*
 * Lists history strings one per row, each with a delete control whose taps go to the adapter's
 * child click listener.
 */
package com.telrovex.app.module.home.adapter;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.binding.RecordListItemBinding;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public RecordAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        // Registers the delete view as a clickable child on every bind.
        baseViewHolder.addOnClickListener(R.id.deleteRecord);
        // The view binding is created from the item view on every bind instead of being cached on
        // the holder.
        RecordListItemBinding bind = RecordListItemBinding.bind(baseViewHolder.itemView);
        bind.historyRecord.setText(s);
    }
}
