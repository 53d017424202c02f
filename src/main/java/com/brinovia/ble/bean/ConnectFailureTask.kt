/*
 * Runnable that reports a failed connection. It first calls the wrapper's connect-failure
 * callback, then reports the peripheral as disconnected with the given GATT status.
 */
package com.brinovia.ble.bean

import android.bluetooth.BluetoothGatt

class ConnectFailureTask(private val deviceWrapper: BluetoothDeviceWrapper, private val gatt: BluetoothGatt, private val status : Int) : Runnable{
    override fun run() {
        // 回调失败信息
        this.deviceWrapper.connectCallback.failure(deviceWrapper)
        this.deviceWrapper.mFscBleCentralCallbacks.blePeripheralDisconnected(gatt, deviceWrapper.mAddress,status)
    }
}
