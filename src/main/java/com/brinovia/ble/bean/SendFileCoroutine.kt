/*
 * Builds test data of the given size and sends it through the wrapper.
 */
package com.brinovia.ble.bean

import com.brinovia.common.utils.createTestData

/**
 * Function：发送file
 */
internal suspend fun BluetoothDeviceWrapper.sendFileCoroutine(size: Int) {
    val inputStream= createTestData(size)
    sendFile(inputStream)
}
