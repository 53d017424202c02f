/*
 * Returns a new, empty LinkedList of queue items each time it is called.
 */
package com.brinovia.ble.bean

import lib.queue.data.model.QueueItem

import java.util.LinkedList

internal object TypedListFactory : () -> LinkedList<QueueItem> {
    override fun invoke(): LinkedList<QueueItem> {
        return LinkedList<QueueItem>()
    }
}
