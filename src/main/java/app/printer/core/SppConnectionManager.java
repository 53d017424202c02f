/*
 * Wraps the FscSppCentralApi Bluetooth SPP library as a singleton for scanning, connecting to one
 * target address, sending, and passing library callbacks on to registered SppCallback listeners.
 * init must run before getInstance, which otherwise returns null. connect records the target under
 * connectLock and then disconnects and connects on a new thread; SppCallbacks accepts or rejects
 * the resulting connection and, when the target drops, calls tryReconnect. Reconnects are limited
 * to one per 500 ms and stop five minutes after a drop. State shared between these paths is
 * deviceAddress, connectedDevice, connecting, autoReconnect and the two reconnect timestamps.
 */
package app.printer.core;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.brinovia.common.bean.ConnectType;
import com.brinovia.spp.controler.FscSppCentralApi;
import com.brinovia.spp.controler.FscSppCentralApiImp;

import listener.DataReceiveListener;
import listener.SppCallback;
import listener.SppDeviceFoundListener;
import h.k.c.log.Logger2;

import java.util.HashSet;
import java.util.Set;

public class SppConnectionManager {
    private final String tag = SppConnectionManager.class.getSimpleName();
    private static SppConnectionManager instance;
    /**
     * connectLock serializes connect and tryReconnect; callbackLock guards the listener set while
     * it is changed or iterated.
     */
    private final Object connectLock = new Object();
    private final Object callbackLock = new Object();
    /**
     * Static, so the library is created and initialized once; a later init reuses it but installs
     * a new callback object.
     */
    private static FscSppCentralApi Mgr;
    private Handler handler;
    private Set<SppCallback> listeners;
    private boolean disconnectFromUser = false; // 是否用户主动设置断开连接
    private String deviceAddress; // 当前需要连接的设备
    private boolean autoReconnect = true;
    private BluetoothDevice connectedDevice; // 连接成功的设备
    private SppDeviceFoundListener deviceFoundListener;
    private long lastReconnectTime = 0; // 上次发起重连时间
    private long reconnectStartTime = 0;// 本次重连开始时间
    private DataReceiveListener dataListener; // 数据回调
    private boolean connecting = false; // 记录是否在connect 操作

    public static SppConnectionManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance = new SppConnectionManager(context);
    }

    private SppConnectionManager(Context context) {
        if (Mgr == null) {
            Mgr = FscSppCentralApiImp.getInstance(context);
            Mgr.initialize();
            Mgr.isShowLog(false);  // 关闭蓝牙库本身日志输出
        }
        // A Handler built with no Looper binds to the calling thread's Looper, so init must run on
        // a thread that has one, and listener callbacks run on that thread.
        handler = new Handler();
        listeners = new HashSet<>();
        Mgr.setCallbacks(new SppCallbacks());
    }

    void setDataListener(DataReceiveListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * 判断蓝牙是否开启
     */
    public boolean isBtEnabled() {
        return Mgr != null && Mgr.isEnabled();
    }

    /**
     * 是否已连接
     */
    public boolean isConnected() {
        // All three must hold: Bluetooth is on, the library reports the target address connected,
        // and sppPeripheralConnected has accepted a device.
        return isBtEnabled() && Mgr.isConnected(deviceAddress) && connectedDevice != null;
    }

    /**
     * 关闭连接
     */
    public void closeConnection() {
        // With autoReconnect and connecting both false, the disconnect callback takes its
        // no-reconnect branch.
        autoReconnect = false; // 重连重置
        connecting = false; // connect操作置为false
        reconnectStartTime = 0; // 重连开始时间重置
        Logger2.debug(tag, "调用蓝牙框架连接断开方法，断开设备：" + deviceAddress);
        Mgr.disconnect();
    }

    /**
     * 发送数据
     */
    public void send(byte[] data) {
        // Null or empty data, or no connection, is dropped without notice.
        if (data != null && data.length > 0) {
            if (isConnected()) {
                Mgr.send(data);
            }
        }
    }

    /**
     * Read only when a connection comes up: while true, every new connection is refused and
     * disconnected.
     */
    public void setDisconnectFromUser(boolean disconnectFromUser) {
        this.disconnectFromUser = disconnectFromUser;
    }

    public void setDeviceFoundImp(SppDeviceFoundListener deviceFound) {
        this.deviceFoundListener = deviceFound;
    }

    /**
     * 添加回调listener
     */
    public void addPutySppCallbacksImp(SppCallback listener) {
        if (listeners != null) {
            synchronized (callbackLock) {
                listeners.add(listener);
            }
        }
    }

    /**
     * 移除回调listener
     */
    public void removePutySppCallbacksImp(SppCallback listener) {
        synchronized (callbackLock) {
            listeners.remove(listener);
        }
    }

    /**
     * 开始扫描SPP设备
     */
    public void startScan() {
        if (isBtEnabled()) {
            Logger2.debug("调用蓝牙框架蓝牙扫描方法");
            Mgr.startScan();
        } else {
            Logger2.debug("调用蓝牙框架蓝牙扫描方法失败，蓝牙不可用");
        }
    }

    /**
     * 蓝牙扫描停止
     */
    public void stopScan() {
        if (isBtEnabled()) {
            Logger2.debug("调用蓝牙框架蓝牙停止扫描方法");
            Mgr.stopScan();
        } else {
            Logger2.debug("调用蓝牙框架蓝牙停止扫描方法失败，蓝牙不可用");
        }
    }

    /**
     * 连接设备，在新线程中先断开旧连接再发起连接
     */
    public void connect(String declaredMacAddress, boolean autoReconnect) {
        if (!isBtEnabled() || TextUtils.isEmpty(declaredMacAddress)) {
            return;
        }
        synchronized (connectLock) {
            // Java monitors are reentrant, so tryReconnect can call this while already holding
            // connectLock.
            boolean isConnected = isConnected();

            // 依据连接ing 判断是否忽略连接操作; 根据mac地址决定连接; 确定是否是自动重连的连接操作
            if (TextUtils.equals(declaredMacAddress, deviceAddress) && (isConnected || connecting)) { // 当前连接的和已连接的同一设备
                // Asking again for the current target while it is connected or connecting only
                // restarts the reconnect clock: the five-minute window starts now, and
                // tryReconnect is held off for the next 500 ms.
                reconnectStartTime = lastReconnectTime = System.currentTimeMillis(); // 显式调用新的重连开始
                Logger2.debug(tag, "调用connect连接方法，发现当前设备正在连接中，不做其他操作");
                return;
            }

            String connectedDeviceAddress = connectedDevice != null ? connectedDevice.getAddress() : "无";
            Logger2.debug(tag, "当前尝试连接设备：" + declaredMacAddress + " 是否已连接其他设备：" + isConnected + " 其他设备：" + connectedDeviceAddress);
            // Target and flags are stored before the worker thread starts, so the callbacks it
            // triggers see the new target.
            this.autoReconnect = autoReconnect;
            connecting = true;
            deviceAddress = declaredMacAddress;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A failure here is logged and ignored so that the connect below is still
                    // attempted.
                    Mgr.disconnect(); // 先直接断开蓝牙连接
                } catch (Exception e) {
                    Logger2.debug(tag, "断开旧连接发送错误：" + e.getMessage());
                }
                Logger2.debug(tag, "调用飞易通蓝牙连接方法，连接设备：" + declaredMacAddress);
                Mgr.connect(declaredMacAddress);
            }
        }).start();
    }


    /**
     * Spp连接回调
     */
    class SppCallbacks implements com.brinovia.spp.controler.FscSppCentralCallbacks {

        @Override
        public void packetReceived(final String address, final String name, final String hexData, final byte[] data) {
            Logger2.debug(tag, "packetReceived=0x:" + hexData);
            Logger2.debug("PrintStatus", "packetReceived=0x" + hexData);
            // The data listener runs at once on the library's callback thread, while the
            // registered callbacks run later on the handler thread.
            if (dataListener != null) {
                dataListener.onDataReceive(data);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (callbackLock) {
                        for (SppCallback callback : listeners) {
                            callback.packetReceived(address, name, hexData, data);
                        }
                    }
                }
            });
        }

        @SuppressLint("MissingPermission")
        @Override
        public void sppPeripheralConnected(BluetoothDevice device, ConnectType connectType) {
            // A connection is kept only if it is the target device and the user has not asked to
            // disconnect; any other is disconnected at once.
            if (TextUtils.equals(deviceAddress, device.getAddress()) && !disconnectFromUser) {
                Logger2.debug(tag, "蓝牙连接成功：目标连接设备：" + deviceAddress + " 实际连接设备：" + device.getAddress());
                lastReconnectTime = 0; // 重连结束重置
                reconnectStartTime = 0; // 重连开始时间重置
                connectedDevice = device;
                connecting = false; // 连接结束
                // Re-enabled even if connect was called with autoReconnect false, so a later drop
                // of this device triggers reconnects.
                autoReconnect = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (callbackLock) {
                            for (SppCallback callback : listeners) {
                                callback.sppConnected(device);
                            }
                        }
                    }
                });
            } else {
                Logger2.debug(tag, "连接的不是当前设备 或 用户主动断开当前设备 调用蓝牙框架断开蓝牙方法");
                Mgr.disconnect(device.getAddress());
            }
        }

        @Override
        public void sppPeripheralDisconnected(final String address) {
            Logger2.debug(tag, "蓝牙连接断开 :" + address);
            // Listeners hear of a disconnect of a confirmed device and of a failed connect attempt.
            if (connectedDevice != null || connecting) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (callbackLock) {
                            for (SppCallback callback : listeners) {
                                callback.sppDisconnected(address);
                            }
                        }
                    }
                });
            }

            // Only a drop of the target address can lead to a reconnect.
            if (TextUtils.equals(deviceAddress, address)) { // 当前需要连接的设备断开
                if (connecting || autoReconnect) { // 连接中或自动重连时尝试重连
                    // The start time is kept across repeated failures, so the five-minute limit
                    // counts from the first drop, not from the latest attempt.
                    if (reconnectStartTime == 0) {
                        reconnectStartTime = System.currentTimeMillis();
                        Logger2.debug(tag, "更新重连开始时间");
                    }
                    // Clearing both lets connect pass its already-connected check when
                    // tryReconnect calls it.
                    connecting = false;
                    connectedDevice = null;
                    Logger2.debug(tag, "重置相关连接设置tryConnecting=false和connectedDevice=null");
                    tryReconnect();
                } else { // 非自动重连 置位false 重置连接设备
                    connecting = false;
                    connectedDevice = null;
                    reconnectStartTime = 0; // 这里无需重连则reconnectStartTime置 0
                    Logger2.debug(tag, "仅断开当前连接设备 并重置相关连接设置tryConnecting = false connectedDevice = null reconnectStartTime = 0");
                }
            } else { // 其他设备断开
                // Another address dropping only clears connectedDevice, and only while a connect
                // is in progress.
                if (connecting) { // 连接中
                    connectedDevice = null;
                    Logger2.debug(tag, "其他设备正在尝试连接且还未连接成功 设置connectedDevice = null");
                }
            }
        }

        @Override
        public void sppPeripheralFound(com.brinovia.common.bean.PeripheralDevice devInfo, int rssi) {
            if (deviceFoundListener != null) {
                deviceFoundListener.sppDeviceFound(devInfo.getDevice(), rssi);
            }
        }

        @Override
        public void sendPacketProgress(String address, final int percentage, final byte[] buffer) {
            Logger2.debug(tag, "packetSend percentage:" + percentage + "," + buffer.length);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (callbackLock) {
                        for (SppCallback callback : listeners) {
                            callback.sendPacketProgress(address, percentage, buffer);
                        }
                    }
                }
            });
        }
    }

    /**
     * 重连
     */
    private void tryReconnect() {
        synchronized (connectLock) { // 连接锁
            long now = System.currentTimeMillis();
            // Example: after a successful connection lastReconnectTime is 0, so a drop at time T
            // reconnects at once; if that attempt fails within 500 ms the next call is refused,
            // and since nothing is scheduled, reconnecting stops until another drop. Any call
            // after T plus 300000 ms is refused as well.
            if (autoReconnect && (now - lastReconnectTime > 500) && (now - reconnectStartTime < 5 * 60 * 1000L)) {
                Logger2.debug(tag, "尝试自动重连：" + deviceAddress + ",用时：" + (now - reconnectStartTime));
                lastReconnectTime = now;
                connect(deviceAddress, true);
            } else {
                Logger2.debug(tag, "自动重连结束：用时：" + (now - reconnectStartTime));
            }
        }
    }
}
