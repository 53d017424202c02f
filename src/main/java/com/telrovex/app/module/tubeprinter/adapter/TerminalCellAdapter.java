/*
 * Shows terminal cells as rows with a numbered hint, the cell content and its width. Clicks on the
 * content, the width and the width add and subtract icons are reported through the adapter's
 * child-click listener, which tells them apart by view id.
 */
package com.telrovex.app.module.tubeprinter.adapter;

import android.content.Context;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.module.tubeprinter.bean.TerminalCellBean;

import java.util.List;

public class TerminalCellAdapter extends BaseQuickAdapter<TerminalCellBean, BaseViewHolder> {

    Context context;
    public TerminalCellAdapter(Context context, int layoutResId, List<TerminalCellBean> data) {
        super(layoutResId, data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, TerminalCellBean item) {
        // The child click ids are registered on every bind; this adapter does not change the width
        // itself, so the listener must act on those clicks.
        helper.addOnClickListener(R.id.tvContent,
                R.id.imgWidthSub,
                R.id.tvWidth,
                R.id.imgWidthAdd);

        // Position 2, for example, shows the auxiliary string, then "3", then the cell string, so
        // the numbering starts at 1.
        helper.setText(R.id.tvIndexHint,
                context.getString(R.string.auxiliary) + (helper.getPosition() + 1) + context.getString(R.string.cell));

        helper.setText(R.id.tvContent, item.getContent());

        // The width is converted to a String so that setText uses its text overload.
        helper.setText(R.id.tvWidth, String.valueOf(item.getWidth()));
    }
}
