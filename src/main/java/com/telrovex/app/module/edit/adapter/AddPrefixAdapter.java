/*
 * Binds each PrefixBean to one row: its name, a tick when it is selected, and edit and delete
 * icons that only non-fixed prefixes get.
 */
package com.telrovex.app.module.edit.adapter;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.module.edit.bean.PrefixBean;

import java.util.List;

/** Prefix list of PrefixBottomDialog: built-in prefixes can only be picked, custom ones also edited and deleted. */
public class AddPrefixAdapter extends BaseQuickAdapter<PrefixBean, BaseViewHolder> {

    public AddPrefixAdapter(int layoutResId, List<PrefixBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrefixBean item) {
        // setVisible hides the tick as INVISIBLE, so the row keeps its width. setGone removes the
        // edit and delete icons for fixed prefixes. Taps on those icons go to the adapter's
        // item-child click listener, which the owner has to set.
        helper.setText(R.id.tv_prefix_name, item.getName())
                .setVisible(R.id.iv_prefix_selected, item.isSelected())
                .setGone(R.id.ivEditPrefix, !item.isFixed())
                .setGone(R.id.ivDeletePrefix, !item.isFixed())
                .addOnClickListener(R.id.ivEditPrefix, R.id.ivDeletePrefix);
    }
}
