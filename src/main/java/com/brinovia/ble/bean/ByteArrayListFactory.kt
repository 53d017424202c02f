/*
 * Supplies a fresh, empty LinkedList of byte arrays on each call.
 */
package com.brinovia.ble.bean

import java.util.LinkedList

internal object ByteArrayListFactory : () -> LinkedList<ByteArray> {
    override fun invoke(): LinkedList<ByteArray> {
        return LinkedList<ByteArray>()
    }
}
