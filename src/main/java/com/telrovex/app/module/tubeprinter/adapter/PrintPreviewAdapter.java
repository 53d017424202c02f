/*
 * Shows a draggable list of print previews. Each row shows a numbered size label, a repeat count
 * and the checked state, and Glide loads the preview image into the row.
 */
package com.telrovex.app.module.tubeprinter.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.atuding.zhongxingprint.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.module.tubeprinter.bean.PrintPreviewBean;

import java.text.DecimalFormat;
import java.util.List;

public class PrintPreviewAdapter extends BaseItemDraggableAdapter<PrintPreviewBean, BaseViewHolder> {

    private DecimalFormat decimalFormat;
    private Context context;

    public PrintPreviewAdapter(Context context, int layoutResId, List<PrintPreviewBean> data) {
        super(layoutResId, data);
        this.context = context;
        // The "0.0" pattern keeps exactly one decimal: 12.34 becomes "12.3", and 5 becomes "5.0".
        decimalFormat = new DecimalFormat("0.0");
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintPreviewBean item) {
        // With position 0, width 30.2 and height 12.34, this gives "1. 31*12.3mm", because the
        // width is rounded up to a whole number. After a drag, the numbers change only for rows
        // that get rebound.
        helper.setText(R.id.tvLabelWH,
                (helper.getPosition() +1) + ". " + (int) Math.ceil(item.getWidth()) + "*" + decimalFormat.format(item.getHeight()) + "mm");
        helper.setText(R.id.tvRepeatCount, context.getString(R.string.repeat) + "*" + item.getRepeatCount());

        FrameLayout layoutPreviewImage = helper.getView(R.id.layoutPreviewImage);
        // The checked flag is reapplied on every bind, since a recycled frame would otherwise keep
        // the selected state from another item.
        layoutPreviewImage.setSelected(item.isChecked());

        ImageView imgPrintPreview = helper.getView(R.id.imgPrintPreview);

        // The image is requested at the frame's measured size at bind time and fitted inside it,
        // and the placeholder shows until the load finishes.
        Glide.with(context)
                .load(item.getPreviewImageUrl())
                .override(layoutPreviewImage.getWidth(), layoutPreviewImage.getHeight())
                .fitCenter()
                .placeholder(R.drawable.holder_preview_image)
                .into(imgPrintPreview);
    }

}
