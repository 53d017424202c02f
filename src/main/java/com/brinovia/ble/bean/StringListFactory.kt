/*
 * Returns a new, empty LinkedList of strings on every invocation.
 */
package com.brinovia.ble.bean

import java.util.LinkedList

internal object StringListFactory : () -> LinkedList<String> {
    override fun invoke(): LinkedList<String> {
        return LinkedList<String>()
    }
}
