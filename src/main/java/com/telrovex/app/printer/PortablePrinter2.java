/*
 * Printer profile for a 203 dpi model with an 800-row buffer, 48-byte rows and data protocol 1;
 * LabelPrintHelper handles the device query and disconnects.
 */
package com.telrovex.app.printer;

import printer.api.PrintMarker;

public class PortablePrinter2 extends LabelPrintHelper implements PrintMarker {

    @Override
    protected int getMaxBufferRowCount() {
        return 800;
    }

    @Override
    protected int getMaxRowDataWidth() {
        return 48;
    }

    @Override
    protected int getDpiForModel(String modelName) {
        return 203;
    }

    @Override
    public float getBatteryLevel() {
        // Maps 7.0–8.2 V linearly to percent with one decimal, so 7.9 V gives 75.0. Readings above
        // 8.2 are clamped into the field, readings up to 7 give 0, and a non-positive reading
        // gives -1.
        if (batteryVoltage > 0) {
            float st = (float) 7.0;
            float end = (float)8.2;
            if (batteryVoltage > 7) {
                batteryVoltage = Math.min(end,batteryVoltage);
                return Math.round(((batteryVoltage - st) / (end - st))*100 * 10f) / 10f;
            } else {
                return 0.0f;
            }
        }

        return -1;
    }

    @Override
    public int getDataProtocol() {
        return 1;
    }

    @Override
    protected void queryDeviceInfo() {
        super.queryDeviceInfo();
    }

    @Override
    public void sppDisconnected(String address) {
        super.sppDisconnected(address);
    }
}
