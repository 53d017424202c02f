/*
 * Declares the callbacks a BLE central controller reports to its user, extending CommonCallbacks
 * with connection, discovery, GATT read, RSSI and MTU events. Every method is a default that hands
 * this instance and its arguments to the same-named $default$ static in BleControllerDefaults, so
 * an implementer overrides only the events it needs. The nine methods marked @Override come from
 * CommonCallbacks and reach CommonControllerDefaults through that class. The BLE-only ones reach
 * empty bodies, so an event that is not overridden is silently ignored.
 */
package com.brinovia.ble.controler;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.brinovia.common.bean.ConnectType;
import com.brinovia.common.bean.PeripheralDevice;
import com.brinovia.common.controler.CommonCallbacks;

import java.util.List;

/**
 * 该接口用于串口状态回调（扫描、发送字符、发送指令、发送OTA等）
 * 该接口继承了com.brinovia.common.controler.CommonCallbacks
 */
public interface BleCentralCallbacks extends CommonCallbacks {

    /**
     * Passing this gives the static default the implementing object, since a static method has no
     * receiver of its own.
     */
    @Override
    default void atCommandCallBack(String command, String param, int status, int code) {
        BleControllerDefaults.$default$atCommandCallBack(this, command, param, status, code);
    }

    /**
     * 当前连接状态给用户一个回调
     * @param bluetoothGatt BluetoothGatt
     * @param address 设备地址
     * @param connectType 连接状态
     */
    default void blePeripheralConnected(BluetoothGatt bluetoothGatt, String address, ConnectType connectType) {
        // If this is not overridden, connection changes are dropped, because the
        // BleControllerDefaults body is empty.
        BleControllerDefaults.$default$blePeripheralConnected(this, bluetoothGatt, address, connectType);
    }

    /**
     * 连接断开
     * @param bluetoothGatt BluetoothGatt
     * @param address 断开设备的地址
     * @param status 状态
     */
    default void blePeripheralDisconnected(BluetoothGatt bluetoothGatt, String address, int status) {
        BleControllerDefaults.$default$blePeripheralDisconnected(this, bluetoothGatt, address, status);
    }

    /**
     * 搜索到一个新设备
     * @param device 存放了搜索到的设备信息的bean
     * @param rssi 信号强度
     * @param data 字节数组
     */
    default void blePeripheralFound(PeripheralDevice device, int rssi, byte[] data) {
        // Scan results reach the implementer only if this is overridden; the default discards the
        // device, rssi and data.
        BleControllerDefaults.$default$blePeripheralFound(this, device, rssi, data);
    }

    /**
     * Service和Characteristic发现成功
     * BluetoothGatt bluetoothGatt
     * String address 设备地址
     * BluetoothGattService bluetoothGattService
     * BluetoothGattCharacteristic bluetoothGattCharacteristic
     */
    default void characteristicForService(BluetoothGatt bluetoothGatt, String address, BluetoothGattService bluetoothGattService, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        BleControllerDefaults.$default$characteristicForService(this, bluetoothGatt, address, bluetoothGattService, bluetoothGattCharacteristic);
    }

    /**
     * endATCommand and startATCommand route to separate common defaults, so overriding one leaves
     * the other's default in place.
     */
    @Override
    default void endATCommand() {
        BleControllerDefaults.$default$endATCommand(this);
    }

    @Override
    default void otaProgressUpdate(String address, int progress, int status) {
        BleControllerDefaults.$default$otaProgressUpdate(this, address, progress, status);
    }

    @Override
    default void packetReceived(String address, String text, String hexText, byte[] data) {
        BleControllerDefaults.$default$packetReceived(this, address, text, hexText, data);
    }

    @Override
    default void packetSend(String address, String text, byte[] data) {
        BleControllerDefaults.$default$packetSend(this, address, text, data);
    }

    /**
     * 读取设备版本号
     * @param version 设备版本号
     */
    default void readModuleVersion(String version) {
        // Version and model readings arrive through separate methods, and both defaults have empty
        // bodies.
        BleControllerDefaults.$default$readModuleVersion(this, version);
    }

    /**
     * 设备型号
     * @param model 设备型号
     */
    default void readModuleModel(String model) {
        BleControllerDefaults.$default$readModuleModel(this, model);
    }

    /**
     * 读取设备上传的数据
     * @param address 设备的MAC
     * @param bluetoothGattCharacteristic BluetoothGattCharacteristic
     * @param text String
     * @param hexText String
     * @param data 上传的byte数据
     */
    default void readResponse(String address, BluetoothGattCharacteristic bluetoothGattCharacteristic, String text, String hexText, byte[] data) {
        // Receives the payload as text, hex text and raw bytes together with its characteristic;
        // the default ignores all of them.
        BleControllerDefaults.$default$readResponse(this, address, bluetoothGattCharacteristic, text, hexText, data);
    }

    @Override
    default void sendPacketProgress(String address, int progress, byte[] data) {
        BleControllerDefaults.$default$sendPacketProgress(this, address, progress, data);
    }

    /**
     * 连接成功后 Service发现成功
     * @param bluetoothGatt BluetoothGatt
     * @param address 连接成功的设备的MAC
     * @param list Service列表
     */
    default void servicesFound(BluetoothGatt bluetoothGatt, String address, List<BluetoothGattService> list) {
        // The service list is only forwarded here; the default neither iterates nor stores it.
        BleControllerDefaults.$default$servicesFound(this, bluetoothGatt, address, list);
    }

    @Override
    default void startATCommand() {
        BleControllerDefaults.$default$startATCommand(this);
    }

    @Override
    default void startScan() {
        BleControllerDefaults.$default$startScan(this);
    }

    @Override
    default void stopScan() {
        BleControllerDefaults.$default$stopScan(this);
    }

    /**
     * 读取到远端设备的RSSI
     */
    default void onReadRemoteRssi(int rssi) {
        // The RSSI value is dropped unless this is overridden.
        BleControllerDefaults.$default$onReadRemoteRssi(this, rssi);
    }

    /**
     * MTU配置
     */
    default void bleMtuChanged(int mtu, int status) {
        // Both the new MTU and its status are ignored by default, so a caller that sizes packets
        // by MTU must override this.
        BleControllerDefaults.$default$bleMtuChanged(this, mtu, status);
    }
}
