// Stand-in for the Brinovia Bluetooth SDK (com.brinovia.common.utils.createTestData): a stream of
// the given number of bytes, the digits 0-9 repeated, for throughput tests of a link.
package com.brinovia.common.utils

import java.io.ByteArrayInputStream
import java.io.InputStream

fun createTestData(size: Int): InputStream =
    ByteArrayInputStream(ByteArray(size) { i -> ('0'.code + i % 10).toByte() })
