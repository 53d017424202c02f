/*
 * Binds the saved printer list. Position 0 is always the "add printer" entry, and every other row
 * shows a device's name, a second field, an image, and its connection state. A row counts as
 * connected only when Bluetooth is connected and its address equals the stored one. Only that row
 * shows the battery and the setting and break buttons. Battery display follows the current
 * printer's battery info type.
 */
package com.telrovex.app.module.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.database.table.BlueTooch;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.view.BatteryView;
import config.BasePrinter;

import java.util.List;

public class MyPrinterAdapter extends BaseQuickAdapter<BlueTooch, BaseViewHolder> {

    public MyPrinterAdapter(List<BlueTooch> data) {
        super(R.layout.listview_item_my_printer, data);
    }

    /**
     * Battery info type -1 drives the icon, type 0 drives the BatteryView, and any other type
     * hides both. In each of the first two branches, the other view's visibility is left as it
     * was.
     */
    private void showBatteryLevel(ImageView tvShowBattery, BatteryView tvShowBatteryStr) {
        BasePrinter printer = BasePrinter.getCurrentPrinter();
        int batteryInfoType = printer.getBatteryInfoType();
        if (batteryInfoType == -1) {
            int batteryLevel = (int) BasePrinter.getCurrentPrinter().getBatteryLevel();
            int batteryResource = 0;
            // A level of -1 hides the icon. The resource then stays 0 and is still passed to
            // setImageResource.
            if (batteryLevel == -1) {
                tvShowBattery.setVisibility(View.GONE);
            } else {
                // Example: a level of 73 selects battery_80. Levels of 0 to 20, and any value
                // outside -1 to 100, fall through to battery_20.
                if (batteryLevel >= 81 && batteryLevel <= 100) {
                    batteryResource = R.mipmap.battery_100;
                } else if (batteryLevel >= 61 && batteryLevel <= 80) {
                    batteryResource = R.mipmap.battery_80;
                } else if (batteryLevel >= 41 && batteryLevel <= 60) {
                    batteryResource = R.mipmap.battery_60;
                } else if (batteryLevel >= 21 && batteryLevel <= 40) {
                    batteryResource = R.mipmap.battery_40;
                } else {
                    batteryResource = R.mipmap.battery_20;
                }
                tvShowBattery.setVisibility(View.VISIBLE);
            }
            tvShowBattery.setImageResource(batteryResource);
        } else if (printer.getBatteryInfoType() == 0) {
            // A maximum level of 0 means there is nothing to show, and it also avoids passing a
            // zero maximum to the view.
            if (printer.getBatteryPowerMaxLevel() == 0) {
                tvShowBatteryStr.setVisibility(View.GONE);
            } else {
                tvShowBatteryStr.setBatteryLevel(printer.getBatteryPowerMaxLevel(), printer.getBatteryPowerCurrentLevel());
                tvShowBatteryStr.setVisibility(View.VISIBLE);
            }
        } else {
            tvShowBatteryStr.setVisibility(View.GONE);
            tvShowBattery.setVisibility(View.GONE);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, BlueTooch item) {
        // Click listeners are registered on every row, including the add row, so the child-click
        // handler must check the view id and position.
        helper.addOnClickListener(R.id.ll_add_printer, R.id.iv_delete_device, R.id.btn_setting, R.id.btn_break, R.id.btn_connect);
        // Position 0 shows only the add-printer layout whatever its item holds, so the data list
        // needs an entry at index 0 for it.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.ll_add_printer, true);
            helper.setGone(R.id.ll_device, false);
        } else {
            String name = item.getName();
            // Spaces are removed, then the name is split at its first underscore. For example "AB
            // 12_34CD" shows "AB12" and "34CD". A name without an underscore shows whole, with an
            // empty second field.
            name = name.replace(" ", "");
            int index = name.indexOf('_');
            if (index >= 0) {
                helper.setText(R.id.tv_device_name, name.substring(0, index));
                helper.setText(R.id.tv_device_mac, name.substring(index + 1));
            } else {
                helper.setText(R.id.tv_device_name, name);
                helper.setText(R.id.tv_device_mac, "");
            }
            helper.setGone(R.id.ll_add_printer, false);
            helper.setGone(R.id.ll_device, true);

            // The first model of the stored series whose Bluetooth name is a prefix of the raw
            // name, spaces included, supplies the image. Otherwise the item's own image URL is
            // used.
            List<ModelBase> data = PrinterDatabase.GetMachineType(PrinterPreferences.getSeriesId());
            String imgUrl = "";
            for (int i = 0; i < data.size(); i++) {
                if (item.getName().startsWith(data.get(i).getBluetoothName())) {
                    imgUrl = data.get(i).getImgUrl();
                    break;
                }
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageLoader.showCache(mContext, ApiClient.httpsUrlPhoto + imgUrl, helper.getView(R.id.iv_device_img));
            } else {
                ImageLoader.showCache(mContext, ApiClient.httpsUrlPhoto + item.getImgUrl(), helper.getView(R.id.iv_device_img));
            }
            // Compares the item's address with the stored address, so rows for other devices show
            // as not connected even while a printer is connected.
            if (PrinterHelper.isBluetoothConnected() && item.getAdress().equals(PrinterPreferences.getBluetoothAdress())) {
                helper.setText(R.id.tv_connection_status, R.string.connected);
                helper.setTextColor(R.id.tv_connection_status, mContext.getResources().getColor(R.color.green));
                showBatteryLevel(helper.getView(R.id.tv_show_battery), helper.getView(R.id.batteryView));
                helper.setTextColor(R.id.tv_device_name, 0xff333333);
                helper.getView(R.id.ll_device).setAlpha(1f);
                helper.setGone(R.id.btn_connect, false);
                helper.setGone(R.id.btn_setting, true);
                helper.setGone(R.id.btn_break, true);
            } else {
                // The disconnected style dims the row to 0.8 alpha, hides both battery views, and
                // shows only the connect button.
                helper.setText(R.id.tv_connection_status, R.string.not_connected);
                helper.setTextColor(R.id.tv_connection_status, 0xff999999);
                helper.getView(R.id.ll_device).setAlpha(0.8f);
                helper.setTextColor(R.id.tv_device_name, 0xff777777);
                helper.setGone(R.id.tv_show_battery, false);
                helper.setGone(R.id.batteryView, false);
                helper.setGone(R.id.btn_connect, true);
                helper.setGone(R.id.btn_setting, false);
                helper.setGone(R.id.btn_break, false);
            }
        }
    }
}
