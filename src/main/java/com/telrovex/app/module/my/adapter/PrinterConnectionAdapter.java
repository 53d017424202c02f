/*
 * Shows nearby Bluetooth printers with name, signal strength and a model image loaded through
 * Glide. resetSort orders a scan result by RSSI, strongest first, then replaces the adapter's data
 * with it.
 */
package com.telrovex.app.module.my.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.atuding.zhongxingprint.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.database.table.BlueTooch;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.PrinterPreferences;
import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PrinterConnectionAdapter extends BaseQuickAdapter<BlueTooch, BaseViewHolder> {

    public PrinterConnectionAdapter() {
        super(R.layout.listview_item_printer_connection);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlueTooch item) {
        helper.setText(R.id.blueName, item.getName());
        // RSSI is shown as its raw integer.
        helper.setText(R.id.tv_rssi, String.valueOf(item.getRssi()));
        ImageView view = helper.getView(R.id.iv_machine);
        RequestBuilder<Drawable> load;
        // Without an item image, the image of the model matching the stored series id is used; if
        // no model matches, no image is loaded.
        if (TextUtils.isEmpty(item.getImgUrl())) {
            ArrayList<ModelBase> machineTypeList = MachineCatalog.getMachineTypeList();
            ModelBase model = null;
            for (int i = 0; i < machineTypeList.size(); i++) {
                if (machineTypeList.get(i).getSeriesId() == PrinterPreferences.getSeriesId()) {
                    model = machineTypeList.get(i);
                    break;
                }
            }
            // Passing null when no model matches gives Glide nothing to load for this row.
            load = Glide.with(mContext).load(model == null ? null : ApiClient.fileUrl + model.getSeriesImgUrl());
        } else {
            load = Glide.with(mContext).load(ApiClient.fileUrl + item.getImgUrl());
        }
        load.into(view);
    }

    /**
     * Sorts the caller's list in place, then hands that same list to replaceData.
     */
    public void resetSort(List<BlueTooch> blueTooches) {
        Collections.sort(blueTooches, new Comparator<BlueTooch>() {
            @Override
            public int compare(BlueTooch o1, BlueTooch o2) {
                // Arguments are reversed for descending order, so -40 sorts before -70.
                // Integer.compare also avoids overflow from subtraction.
                return Integer.compare(o2.getRssi(), o1.getRssi());
            }
        });
        for (BlueTooch blueTooch : blueTooches) {
            Logger2.d("BlueTooch", "Name: " + blueTooch.getName() + " RSSI: " + blueTooch.getRssi() + ","+blueTooch);
        }
        // replaceData refreshes the whole list with the sorted order.
        replaceData(blueTooches);
    }
}
