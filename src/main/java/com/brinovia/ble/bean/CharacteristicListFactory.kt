/*
 * Returns a new, empty LinkedList of GATT characteristics every time it is invoked as a function.
 */
package com.brinovia.ble.bean

import android.bluetooth.BluetoothGattCharacteristic

import java.util.LinkedList

internal object CharacteristicListFactory : () -> LinkedList<BluetoothGattCharacteristic> {
    override fun invoke(): LinkedList<BluetoothGattCharacteristic> {
        return LinkedList<BluetoothGattCharacteristic>()
    }
}
