/*
 * Draws insert-bar buttons from each LabelElementItem's icon and title ids, and dims the barcode
 * and QR code entries while barCodeEnable is false. setBarCodeEnable redraws every row when the
 * flag changes.
 */
package com.telrovex.app.module.edit2.adapter;

import android.content.Context;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.module.edit2.bean.LabelElementItem;

/**
 * Insert bar of the family editor. When barcodes are turned off (a 6 mm label) the barcode and QR
 * code buttons are dimmed; the activity checks isBarCodeEnable before adding them.
 */
public class LabelElementAdapter extends BaseQuickAdapter<LabelElementItem, BaseViewHolder> {

    private boolean barCodeEnable = true;

    public LabelElementAdapter(Context context) {
        super(R.layout.listview_item_label_element_yy);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelElementItem item) {
        helper.setImageResource(R.id.iv_label_element_yy, item.getImgRes());
        helper.setText(R.id.tv_label_element_yy, item.getTitleRes());
        // Code entries are found by title resource, so a new code type needs its title id added
        // here.
        boolean isCode = item.getTitleRes() == R.string.onbCode || item.getTitleRes() == R.string.qr;
        // Only alpha changes; this adapter does not block clicks on dimmed rows.
        helper.itemView.setAlpha(isCode && !barCodeEnable ? 0.3f : 1f);
    }

    public boolean isBarCodeEnable() {
        return barCodeEnable;
    }

    public void setBarCodeEnable(boolean barCodeEnable) {
        this.barCodeEnable = barCodeEnable;
        // Full refresh, since any row could be a code entry.
        notifyDataSetChanged();
    }
}
