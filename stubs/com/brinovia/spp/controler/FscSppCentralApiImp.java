// Stand-in for the Brinovia Bluetooth SDK (com.brinovia.spp.controler.FscSppCentralApiImp): an SPP
// central over the platform's BluetoothAdapter (bonded and discovered devices); the link itself goes
// to the printer device stand-in registered for the address (devices.printer.PrinterDevice).
package com.brinovia.spp.controler;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brinovia.common.bean.ConnectType;
import com.brinovia.common.bean.PeripheralDevice;

import devices.printer.PrinterDevice;

public class FscSppCentralApiImp implements FscSppCentralApi {
    private static FscSppCentralApiImp instance;

    private final Context context;
    private FscSppCentralCallbacks callbacks;
    private volatile String connectedAddress;
    private BroadcastReceiver foundReceiver;

    public static synchronized FscSppCentralApiImp getInstance(Context context) {
        if (instance == null) instance = new FscSppCentralApiImp(context.getApplicationContext());
        return instance;
    }

    private FscSppCentralApiImp(Context context) {
        this.context = context;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public void initialize() {
    }

    @Override
    public void isShowLog(boolean show) {
    }

    @Override
    public void setCallbacks(FscSppCentralCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean isEnabled() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public boolean isConnected(String address) {
        return address != null && address.equals(connectedAddress);
    }

    /**
     * Links to the device stand-in at the address; with none there (or switched off) the attempt
     * fails with a disconnect, as a real SPP connect would.
     */
    @Override
    public void connect(final String address) {
        BluetoothDevice device = adapter().getRemoteDevice(address);
        PrinterDevice printer = PrinterDevice.at(address);
        if (printer == null || !printer.isPoweredOn()) {
            if (callbacks != null) callbacks.sppPeripheralDisconnected(address);
            return;
        }
        connectedAddress = address;
        final String name = printer.getName();
        printer.link(new PrinterDevice.Link() {
            @Override
            public void answer(byte[] data) {
                if (callbacks != null && address.equals(connectedAddress)) {
                    callbacks.packetReceived(address, name, PrinterDevice.hex(data), data);
                }
            }

            @Override
            public void dropped() {
                disconnect(address);
            }
        });
        if (callbacks != null) callbacks.sppPeripheralConnected(device, ConnectType.SPP);
    }

    @Override
    public void disconnect() {
        String address = connectedAddress;
        if (address == null) return;
        connectedAddress = null;
        PrinterDevice printer = PrinterDevice.at(address);
        if (printer != null) printer.unlink();
        if (callbacks != null) callbacks.sppPeripheralDisconnected(address);
    }

    @Override
    public void disconnect(String address) {
        if (address != null && address.equals(connectedAddress)) disconnect();
    }

    @Override
    public void send(byte[] data) {
        String address = connectedAddress;
        PrinterDevice printer = address == null ? null : PrinterDevice.at(address);
        if (printer == null) return;
        printer.receive(data);
        if (callbacks != null) callbacks.sendPacketProgress(address, 100, data);
    }

    /**
     * Reports the bonded devices, then each device the platform's discovery finds.
     */
    @Override
    public void startScan() {
        BluetoothAdapter adapter = adapter();
        if (callbacks == null || adapter == null) return;
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            callbacks.sppPeripheralFound(new PeripheralDevice(device), -50);
        }
        if (foundReceiver == null) {
            foundReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) -60);
                    if (device != null && callbacks != null) callbacks.sppPeripheralFound(new PeripheralDevice(device), rssi);
                }
            };
            context.registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        }
        adapter.startDiscovery();
    }

    @Override
    public void stopScan() {
        BluetoothAdapter adapter = adapter();
        if (adapter != null) adapter.cancelDiscovery();
        if (foundReceiver != null) {
            context.unregisterReceiver(foundReceiver);
            foundReceiver = null;
        }
    }
}
