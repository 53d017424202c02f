/*
 * Runnable that reports a failed connection in two steps. It notifies the connect callback of the
 * failure, then passes the status to the central callbacks as a disconnect.
 */
package com.brinovia.ble.bean

import android.bluetooth.BluetoothGatt

class ConnectFailureTaskAlt (private val deviceWrapper: BluetoothDeviceWrapper, private val gatt: BluetoothGatt,private val status: Int) : Runnable {
    override fun run() {
        // 回调失败信息
        this.deviceWrapper.connectCallback.failure(deviceWrapper)
        this.deviceWrapper.mFscBleCentralCallbacks.blePeripheralDisconnected(gatt, deviceWrapper.mAddress,status)
    }
}
