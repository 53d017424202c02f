/*
 * Printer profile that reports data protocol 1 with limits of 800 buffered rows and 12 bytes per
 * row. It turns battery voltage into a percentage, keeps a consumables id that is cleared on
 * disconnect, queries label information after device information, and posts EventMessage(3) to
 * request a UI update.
 */
package com.telrovex.app.printer;

import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.NumberUtils;

import org.greenrobot.eventbus.EventBus;

import printer.api.ConsumablesHandler;
import printer.api.PrintMarker;

public class PortablePrinter extends PrintHelper  implements ConsumablesHandler, PrintMarker {
    @Override
    public int getDataProtocol() {
        return 1;
    }
    /**
     * 耗材ID
     */
    private String consumablesId;

    @Override
    protected int getMaxBufferRowCount() {
        return 800;
    }

    @Override
    protected int getMaxRowDataWidth() {
        return 12;
    }

    @Override
    public float getBatteryLevel() {
        // Voltages below 3.6 V return -1. Voltages above 4.2 V are clamped, which also overwrites
        // the field. The range is scaled to tenths, formatted with no decimals and multiplied by
        // ten, so 3.6 V gives 0 and 4.2 V gives 100.
        if (batteryVoltage < 3.6f) {
            return -1f;
        } else {
            if (batteryVoltage > 4.2f) {
                batteryVoltage = 4.2f;
            }
            //3.6 ->4.2
            float percent = (batteryVoltage - 3.6f) / (4.2f - 3.6f) * 100f / 10f;
            percent = Float.parseFloat(NumberUtils.format(percent, 0));
            percent = percent * 10;
            return percent;
        }
    }

    @Override
    public String getConsumablesId() {
        return this.consumablesId;
    }

    @Override
    public void setConsumablesId(String id) {
        this.consumablesId = id;
    }

    @Override
    protected void queryDeviceInfo() {
        super.queryDeviceInfo();
        queryLableInfo();
    }

    @Override
    public void notificationUiUpdate() {
        EventBus.getDefault().post(new EventMessage(3));

    }

    @Override
    public void sppDisconnected(String address) {
        super.sppDisconnected(address);
        // Clearing the id means no consumables id from the disconnected device is reported
        // afterwards.
        this.consumablesId = null;
    }
}
