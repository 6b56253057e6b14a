/*
 * Walks a byte array once, front to back, as a Kotlin ByteIterator.
 */
package com.android.mltcode.paycertificationapi

import java.util.NoSuchElementException

internal class ByteArrayIterator(
    private val bytes: ByteArray
) : ByteIterator() {

    private var index = 0

    override fun hasNext(): Boolean = index < this.bytes.size

    override fun nextByte(): Byte {
        try {
            return bytes[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the failed increment so index stays at the array size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
