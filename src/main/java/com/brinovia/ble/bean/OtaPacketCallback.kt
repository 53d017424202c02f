/*
 * Checks the device's Notify reply during the OTA verification step and decides whether the
 * transfer may start. A model mismatch, or an app version below dfuVersion, reports a failure
 * status with progress 0, disconnects and clears the wrapper's OTA callbacks. Otherwise the
 * transfer starts, after a delayed reconnect when the DFU file needs one.
 */
package com.brinovia.ble.bean

import android.annotation.SuppressLint
import com.brinovia.ble.controler.BleCentralCallbacks
import com.brinovia.common.utils.LogUtils2
import com.brinovia.ota.utils.FileUtil
import com.brinovia.ota.utils.OtaUtils
import com.brinovia.ota.utils.XmodemUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Function：OTA 校验阶段 Notify 通道数据的接收回调
 */
class OtaPacketCallback(
    private val modelType: Int,
    private val wrapper: BluetoothDeviceWrapper,
    private val dfuVersion: Int
) :
    BleCentralCallbacks {
    @SuppressLint("MissingPermission")
    override fun packetReceived(address: String?, strValue: String, uuid: String?, data: ByteArray?) {
        LogUtils2.e("BLE internalOTA packetReceived strValue =>  $strValue")
        var isModelMatch = true // 模块类型是否相同
        var isAppVersionLow = false // App版本是否过低
        // Replies shorter than 15 characters skip both checks and start the transfer directly.
        if (strValue.length >= 15) {
            // Each field is a 4-character slice starting at index 3, 7 or 11, so a 15-character
            // reply is the shortest that holds all three.
            val otaAppVersion = FileUtil.stringToInt(strValue.substring(3, 7)) // App版本号
            val flag1 = FileUtil.stringToInt(strValue.substring(7, 11)) // flag1
            val modelParamType2 = FileUtil.stringToInt(strValue.substring(11, 15)) // 模块型号
            LogUtils2.e("BLE internalOTA  模块型号 => ${FileUtil.stringToInt(strValue.substring(11, 15))}")
            if (modelParamType2 != modelType) {
                isModelMatch = false
            }
            if (otaAppVersion < dfuVersion) {
                isAppVersionLow = true
            }

            // The model is checked first, so a wrong model is reported even when the version is
            // also too low.
            if (!isModelMatch) {
                LogUtils2.e("BLE internalOTA => 模块型号不符")
                wrapper.mFscBleCentralCallbacks.otaProgressUpdate(
                    wrapper.mAddress, 0,
                    XmodemUtils.OTA_STATUS_VERIFY_MODEL_FAILED
                )
                wrapper.disconnect()
                wrapper.mOTACallbacks = null
            } else if (isAppVersionLow) {
                LogUtils2.e("BLE internalOTA => App版本过低")
                wrapper.mFscBleCentralCallbacks.otaProgressUpdate(
                    wrapper.mAddress, 0,
                    XmodemUtils.OTA_STATUS_VERIFY_APP_VERSION_FAILED
                )
                wrapper.disconnect()
                wrapper.mOTACallbacks = null
            }
            else if(OtaUtils.needsReconnect(wrapper.mDfuFile)){
                // Runs off the callback thread. It waits 3 s, reconnects through the existing GATT
                // only if the link dropped, waits 2 s more, then starts the transfer.
                GlobalScope.launch {
                    delay(3000)
                    if (!wrapper.isConnected()){
                        wrapper.mBluetoothGatt.connect()
                        delay(2000)
                    }
                    wrapper.startTransfer()
                }
            } else {
                wrapper.startTransfer()
            }
        }else{
            wrapper.startTransfer()
        }
    }
}
