// Stand-in for the Brinovia Bluetooth SDK (com.brinovia.common.bean.PeripheralDevice): a device
// found by a scan.
package com.brinovia.common.bean;

import android.bluetooth.BluetoothDevice;

public class PeripheralDevice {
    private final BluetoothDevice device;

    public PeripheralDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
