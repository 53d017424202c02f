/*
 * Registers a found-device listener with the shared SppConnectionManager and starts a scan in
 * initData. Each device found is handed to the UI thread, added to devices at most once per
 * address, and a fresh copy of the list goes to the adapter. A tap on a row saves it, clears the
 * user-disconnect flag, connects, then closes the screen. onDestroy removes the listener and stops
 * the scan so that results stop reaching this screen.
 */
package com.telrovex.app.module.my.activity;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.database.table.BlueTooch;
import com.telrovex.app.module.my.adapter.PrinterConnectionAdapter;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;

import java.util.ArrayList;
import java.util.List;

import app.printer.core.SppConnectionManager;
import listener.SppDeviceFoundListener;

/**
 * 添加打印机：扫描附近的蓝牙设备，按信号强弱列出，点选后存入我的打印机并连接
 */
public class PrinterConnectionActivity extends BKBaseActivity {

    /**
     * The deduplication list, changed only on the UI thread; the adapter only ever receives copies
     * of it.
     */
    private final List<BlueTooch> devices = new ArrayList<>();
    private PrinterConnectionAdapter adapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_printer_connection;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView list = findViewById(R.id.rv_printer);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PrinterConnectionAdapter();
        list.setAdapter(adapter);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The row comes from the adapter's own list, so the position matches what the user
                // sees.
                BlueTooch item = adapter.getItem(position);
                item.save(); // 加入我的打印机（地址已在时不重复）
                PrinterHelper.setDisconnectFromUser(false);
                PrinterHelper.connectBluetooth(item.getName(), item.getAdress());
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        SppConnectionManager.getInstance().setDeviceFoundImp(new SppDeviceFoundListener() {
            @Override
            public void sppDeviceFound(final BluetoothDevice device, final int rssi) {
                // The callback may arrive off the UI thread, while addDevice changes both devices
                // and the adapter, so it is posted.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addDevice(device, rssi);
                    }
                });
            }
        });
        SppConnectionManager.getInstance().startScan();
    }

    private void addDevice(BluetoothDevice device, int rssi) {
        String name = device.getName();
        // Devices that report no name are skipped, but since they are never recorded, a later
        // callback that carries a name can still add them.
        if (name == null) return;
        for (BlueTooch known : devices) {
            // Deduplication is by address: the first rssi seen is kept and later readings for the
            // same device are ignored.
            if (known.getAdress().equals(device.getAddress())) return;
        }
        // New rows take the current series id, and the last two constructor arguments are fixed
        // constants.
        BlueTooch item = new BlueTooch(name, device.getAddress(), PrinterPreferences.getSeriesId(), 0, "");
        item.setRssi(rssi);
        devices.add(item);
        // Passes a copy, so whatever the adapter does to its list leaves devices, and therefore
        // the deduplication, untouched.
        adapter.resetSort(new ArrayList<>(devices));
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before the scan stops, so a late result has nowhere to go.
        SppConnectionManager.getInstance().setDeviceFoundImp(null);
        SppConnectionManager.getInstance().stopScan();
        super.onDestroy();
    }
}
