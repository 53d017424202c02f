/*
 * Supplies the bodies behind BleCentralCallbacks' default methods as static methods that take the
 * callback object as their first argument. Methods for events defined only by the BLE interface do
 * nothing. The ones mirroring CommonCallbacks pass the same object and arguments unchanged to the
 * matching static in CommonControllerDefaults. The class holds no state, and the interface calls
 * into it for every event that is not overridden.
 */
package com.brinovia.ble.controler;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.brinovia.common.bean.ConnectType;
import com.brinovia.common.bean.PeripheralDevice;
import com.brinovia.common.controler.CommonControllerDefaults;

import java.util.List;

/**
 * BleCentralCallbacks 的默认方法实现：
 * BLE专用回调默认为空，不做任何处理；通用回调委托给 CommonControllerDefaults
 */
public final class BleControllerDefaults {

    /**
     * Holds no fields, so an instance serves no purpose; every member is static and is reached by
     * class name.
     */
    public BleControllerDefaults() {
    }

    /**
     * Passes the object through unchanged, so the common default receives the same implementer
     * that got the event.
     */
    public static void $default$atCommandCallBack(BleCentralCallbacks bleCentralCallbacks, String command, String param, int status, int code) {
        CommonControllerDefaults.$default$atCommandCallBack(bleCentralCallbacks, command, param, status, code);
    }

    /**
     * Empty: an MTU change and its status are ignored unless the implementer overrides
     * bleMtuChanged.
     */
    public static void $default$bleMtuChanged(BleCentralCallbacks bleCentralCallbacks, int mtu, int status) {
    }

    /**
     * Empty, like the other BLE-only defaults below, so connection events have no built-in
     * handling.
     */
    public static void $default$blePeripheralConnected(BleCentralCallbacks bleCentralCallbacks, BluetoothGatt bluetoothGatt, String address, ConnectType connectType) {
    }

    public static void $default$blePeripheralDisconnected(BleCentralCallbacks bleCentralCallbacks, BluetoothGatt bluetoothGatt, String address, int status) {
    }

    /**
     * 发现BLE新设备
     * @param device 存放了搜索到的设备信息的bean
     * @param rssi 信号强度
     * @param data 字节数组
     */
    public static void $default$blePeripheralFound(BleCentralCallbacks bleCentralCallbacks, PeripheralDevice device, int rssi, byte[] data) {
    }

    public static void $default$characteristicForService(BleCentralCallbacks bleCentralCallbacks, BluetoothGatt bluetoothGatt, String address, BluetoothGattService bluetoothGattService, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
    }

    public static void $default$endATCommand(BleCentralCallbacks bleCentralCallbacks) {
        CommonControllerDefaults.$default$endATCommand(bleCentralCallbacks);
    }

    public static void $default$onReadRemoteRssi(BleCentralCallbacks bleCentralCallbacks, int rssi) {
    }

    /**
     * OTA progress, like packet sends and receives, goes to the common defaults instead of being
     * dropped here.
     */
    public static void $default$otaProgressUpdate(BleCentralCallbacks bleCentralCallbacks, String address, int progress, int status) {
        CommonControllerDefaults.$default$otaProgressUpdate(bleCentralCallbacks, address, progress, status);
    }

    public static void $default$packetReceived(BleCentralCallbacks bleCentralCallbacks, String address, String text, String hexText, byte[] data) {
        CommonControllerDefaults.$default$packetReceived(bleCentralCallbacks, address, text, hexText, data);
    }

    public static void $default$packetSend(BleCentralCallbacks bleCentralCallbacks, String address, String text, byte[] data) {
        CommonControllerDefaults.$default$packetSend(bleCentralCallbacks, address, text, data);
    }

    /**
     * Empty even though it receives both text and hex forms of the data; any handling of the
     * payload is left to the implementer.
     */
    public static void $default$readResponse(BleCentralCallbacks bleCentralCallbacks, String address, BluetoothGattCharacteristic bluetoothGattCharacteristic, String text, String hexText, byte[] data) {
    }

    /**
     * Version and model readings have no default behaviour; both bodies are empty.
     */
    public static void $default$readModuleVersion(BleCentralCallbacks bleCentralCallbacks, String version) {

    }

    public static void $default$readModuleModel(BleCentralCallbacks bleCentralCallbacks, String model) {

    }

    public static void $default$sendPacketProgress(BleCentralCallbacks bleCentralCallbacks, String address, int progress, byte[] data) {
        CommonControllerDefaults.$default$sendPacketProgress(bleCentralCallbacks, address, progress, data);
    }

    /**
     * Empty; the service list is neither iterated nor stored.
     */
    public static void $default$servicesFound(BleCentralCallbacks bleCentralCallbacks, BluetoothGatt bluetoothGatt, String address, List<BluetoothGattService> list) {
    }

    public static void $default$startATCommand(BleCentralCallbacks bleCentralCallbacks) {
        CommonControllerDefaults.$default$startATCommand(bleCentralCallbacks);
    }

    /**
     * Scan start and stop are common events, so they are forwarded rather than ignored the way
     * blePeripheralFound is.
     */
    public static void $default$startScan(BleCentralCallbacks bleCentralCallbacks) {
        CommonControllerDefaults.$default$startScan(bleCentralCallbacks);
    }

    public static void $default$stopScan(BleCentralCallbacks bleCentralCallbacks) {
        CommonControllerDefaults.$default$stopScan(bleCentralCallbacks);
    }
}
