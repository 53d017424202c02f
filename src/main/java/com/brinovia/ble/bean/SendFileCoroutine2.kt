/*
 * Sends an input stream to a BLE device as a series of characteristic writes, one buffer of at
 * most mMaximumPacketByte bytes at a time. Before each write it waits for flow control to clear,
 * pauses for the send interval, takes a credit in credit mode and waits out any pending write
 * response, then reports the packet and the progress. The stream is closed when the loop ends.
 */
package com.brinovia.ble.bean

import android.bluetooth.BluetoothGattCharacteristic
import com.brinovia.common.utils.LogUtils2
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class SendFileCoroutine2(
    private val stream: InputStream,
    private val wrapper: BluetoothDeviceWrapper,
    private val characteristic: BluetoothGattCharacteristic) {


    suspend fun CoroutineScope.execute() {
        var sendBytes = 0
        stream.use {
            // available() is taken as the total size for progress, so 250 of 1000 bytes sent
            // reports 25.
            val fileSize = it.available()
            var len = 0
            LogUtils2.e("BLE sendFile mMaximumPacketByte => ${wrapper.mMaximumPacketByte}")
            val buff = ByteArray(wrapper.mMaximumPacketByte)
            // read returns the count actually filled, which can be short on the last chunk. The
            // loop stops at end of stream or when the scope is cancelled.
            while (it.read(buff).also { i -> len = i } != -1 && isActive) {
                while (wrapper.mFlowControlBlocked && isActive) {
                    delay(0)
                } //流控
                // After cancellation this skips the send, and the loop condition then ends the
                // loop.
                if (!this.isActive) continue
                sendBytes += len
                //根据返回的实际长度拷贝
                wrapper.mWriteCharacteristic?.value = buff.sliceArray(0 until len)
                //2.发送之间的分包间隔
                delay(wrapper.mSendInterval)
                // 等待可用的发送额度
                if (wrapper.mCreditMode) {
                    while (wrapper.mCredits <= 0) delay(0)
                    // Each packet uses up one credit.
                    wrapper.mCredits--
                }
                while (wrapper.isWaitingWriteResponse()) delay(0) //判断是否连接反馈
                wrapper.mFscBleCentralCallbacks.packetSend(wrapper.mAddress, characteristic.value.toString(Charsets.UTF_8), characteristic.value)
                wrapper.mFscBleCentralCallbacks.sendPacketProgress(wrapper.mAddress, (sendBytes.toFloat() / fileSize.toFloat() * 100).toInt(), characteristic.value)
                wrapper.mBluetoothGatt.writeCharacteristic(characteristic)
            }
        }
    }
}
