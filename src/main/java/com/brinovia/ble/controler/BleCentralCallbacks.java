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

    @Override
    void atCommandCallBack(String command, String param, int status, int code);

    /**
     * 当前连接状态给用户一个回调
     * @param bluetoothGatt BluetoothGatt
     * @param address 设备地址
     * @param connectType 连接状态
     */
    void blePeripheralConnected(BluetoothGatt bluetoothGatt, String address, ConnectType connectType);

    /**
     * 连接断开
     * @param bluetoothGatt BluetoothGatt
     * @param address 断开设备的地址
     * @param status 状态
     */
    void blePeripheralDisconnected(BluetoothGatt bluetoothGatt, String address, int status);

    /**
     * 搜索到一个新设备
     * @param device 存放了搜索到的设备信息的bean
     * @param rssi 信号强度
     * @param data 字节数组
     */
    void blePeripheralFound(PeripheralDevice device, int rssi, byte[] data);

    /**
     * Service和Characteristic发现成功
     * BluetoothGatt bluetoothGatt
     * String address 设备地址
     * BluetoothGattService bluetoothGattService
     * BluetoothGattCharacteristic bluetoothGattCharacteristic
     */
    void characteristicForService(BluetoothGatt bluetoothGatt, String address, BluetoothGattService bluetoothGattService, BluetoothGattCharacteristic bluetoothGattCharacteristic);

    /**
     * BleControllerDefaults delegates the defaults for this and the other redeclared methods to
     * CommonControllerDefaults.
     */
    @Override
    void endATCommand();

    @Override
    void otaProgressUpdate(String address, int progress, int status);

    @Override
    void packetReceived(String address, String text, String hexText, byte[] data);

    @Override
    void packetSend(String address, String text, byte[] data);

    /**
     * 读取设备版本号
     * @param version 设备版本号
     */
    void readModuleVersion(String version);

    /**
     * 设备型号
     * @param model 设备型号
     */
    void readModuleModel(String model);

    /**
     * 读取设备上传的数据
     * @param address 设备的MAC
     * @param bluetoothGattCharacteristic BluetoothGattCharacteristic
     * @param text String
     * @param hexText String
     * @param data 上传的byte数据
     */
    void readResponse(String address, BluetoothGattCharacteristic bluetoothGattCharacteristic, String text, String hexText, byte[] data);

    /**
     * Unlike packetSend and packetReceived, this callback carries no text form of the data.
     */
    @Override
    void sendPacketProgress(String address, int progress, byte[] data);

    /**
     * 连接成功后 Service发现成功
     * @param bluetoothGatt BluetoothGatt
     * @param address 连接成功的设备的MAC
     * @param list Service列表
     */
    void servicesFound(BluetoothGatt bluetoothGatt, String address, List<BluetoothGattService> list);

    /**
     * The AT-command and scan start and end callbacks take no arguments. Any per-device or
     * per-command state must therefore be kept by the implementation.
     */
    @Override
    void startATCommand();

    @Override
    void startScan();

    @Override
    void stopScan();

    /**
     * 读取到远端设备的RSSI
     */
    void onReadRemoteRssi(int rssi);

    /**
     * MTU配置
     */
    void bleMtuChanged(int mtu, int status);
}
