// Stand-in for the Brinovia Bluetooth SDK (com.brinovia.spp.controler): the SPP central's callbacks.
package com.brinovia.spp.controler;

import android.bluetooth.BluetoothDevice;

import com.brinovia.common.bean.ConnectType;
import com.brinovia.common.bean.PeripheralDevice;

public interface FscSppCentralCallbacks {
    void packetReceived(String address, String name, String hexData, byte[] data);

    void sppPeripheralConnected(BluetoothDevice device, ConnectType connectType);

    void sppPeripheralDisconnected(String address);

    void sppPeripheralFound(PeripheralDevice device, int rssi);

    void sendPacketProgress(String address, int percentage, byte[] buffer);
}
