/*
 * Holds one BLE peripheral's GATT connection and the settings used to send data to it. connect
 * opens GATT with gattCallback, which tracks the connected flag and reports connects and
 * disconnects. Failed statuses go to ConnectFailureTask on the main thread, and notifications go
 * to mOTACallbacks when it is set. Senders call isWaitingWriteResponse before each write, and
 * onCharacteristicWrite frees the slot. startTransfer streams mDfuFile through SendFileCoroutine2
 * on a job that disconnect cancels.
 */
package com.brinovia.ble.bean

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.brinovia.ble.controler.BleCentralCallbacks
import com.brinovia.common.bean.ConnectType
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Function：一个 BLE 外设的连接：GATT 连接状态、写通道、发送参数（分包大小、间隔、流控、额度）与 OTA 文件发送
 */
@SuppressLint("MissingPermission")
class BluetoothDeviceWrapper(
    val mAddress: String,
    val mFscBleCentralCallbacks: BleCentralCallbacks,
    val connectCallback: ConnectCallback
) {
    interface ConnectCallback {
        fun failure(wrapper: BluetoothDeviceWrapper)
    }

    lateinit var mBluetoothGatt: BluetoothGatt
    var mWriteCharacteristic: BluetoothGattCharacteristic? = null
    var mOTACallbacks: BleCentralCallbacks? = null
    var mDfuFile: File? = null
    var mMaximumPacketByte = 20
    var mSendInterval = 0L
    @Volatile var mFlowControlBlocked = false
    @Volatile var mCreditMode = false
    @Volatile var mCredits = 0
    @Volatile private var connected = false
    @Volatile private var writePending = false
    private var transfer: Job? = null

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // Connected only when the status is success and the new state is connected; any other
            // change clears the flag.
            connected = status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED
            if (connected) {
                mFscBleCentralCallbacks.blePeripheralConnected(gatt, mAddress, ConnectType.BLE)
            } else if (status != BluetoothGatt.GATT_SUCCESS) {
                // A failed status goes to ConnectFailureTask on the main looper. A change with
                // success status that is not a connect is reported as a disconnect.
                Handler(Looper.getMainLooper()).post(ConnectFailureTask(this@BluetoothDeviceWrapper, gatt, status))
            } else {
                mFscBleCentralCallbacks.blePeripheralDisconnected(gatt, mAddress, status)
            }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            // Frees the slot taken in isWaitingWriteResponse whatever the write status, so a
            // failed write still lets the next packet go.
            writePending = false
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            val data = characteristic.value
            // The packet is passed both as text in the platform default charset and as uppercase
            // hex, two digits per byte, so {0x1B, 0x0A} gives "1B0A".
            val hex = data.joinToString("") { "%02X".format(it) }
            (mOTACallbacks ?: mFscBleCentralCallbacks).packetReceived(mAddress, String(data), hex, data)
        }
    }

    fun connect(context: Context, device: BluetoothDevice) {
        mBluetoothGatt = device.connectGatt(context, false, gattCallback)
    }

    fun isConnected(): Boolean = connected

    /**
     * 带应答的写：上一包未确认时等待；返回 false 即为下一包占位
     */
    @Synchronized
    fun isWaitingWriteResponse(): Boolean {
        // Synchronized so that two senders cannot both see the slot as free. Only the acknowledged
        // WRITE_TYPE_DEFAULT reserves the slot; other write types, or no characteristic, never
        // wait.
        if (writePending) return true
        writePending = mWriteCharacteristic?.writeType == BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        return false
    }

    fun disconnect() {
        transfer?.cancel()
        connected = false
        // Guarded because connect may never have run, and reading an unset lateinit property
        // throws.
        if (this::mBluetoothGatt.isInitialized) mBluetoothGatt.disconnect()
    }

    /**
     * 发送 OTA 文件
     */
    fun startTransfer() {
        val file = mDfuFile ?: return
        // The job is kept so that disconnect can cancel the transfer. Without an mDfuFile, nothing
        // starts.
        transfer = GlobalScope.launch { sendFile(file.inputStream()) }
    }

    suspend fun sendFile(stream: InputStream) = coroutineScope {
        val characteristic = mWriteCharacteristic ?: return@coroutineScope
        with(SendFileCoroutine2(stream, this@BluetoothDeviceWrapper, characteristic)) { execute() }
    }
}
