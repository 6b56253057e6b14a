/*
 * Keeps bytes in an array that grows as needed. The array passed in counts as content already
 * written, writeByte appends after it, and toByteArray copies out only the written part.
 */
package com.android.mltcode.paycertificationapi

@PublishedApi
internal class ByteArrayBuilder(bufferWithData: ByteArray) : AbstractByteBuilder<ByteArray>() {

    private var buffer = bufferWithData

    private var count = buffer.size

    init {
        ensureCapacity(capacity = 10)
    }

    override fun ensureCapacity(capacity: Int) {
        val current = buffer
        if (current.size < capacity) {
            // Grows to the larger of the requested size and double the current size: a size of 4
            // asked for 10 becomes 10, and a size of 8 asked for 10 becomes 16.
            buffer = current.copyOf(newSize = capacity.coerceAtLeast(minimumValue = current.size * 2))
        }
    }

    override fun size(): Int = count

    override fun toByteArray(): ByteArray = buffer.copyOf(newSize = size())

    fun writeByte(byte: Byte) {
        ensureCapacity()
        buffer[size()] = byte
        count = size() + Byte.SIZE_BYTES
    }
}
