/*
 * Binds a list of strings to rows by setting each row's tvLabel text to its string.
 */
package com.telrovex.app.module.tubeprinter.adapter;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SimpleTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The layout passed in must contain a tvLabel view, or convert fails for every row.
     */
    public SimpleTextAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvLabel, item);
    }

}
