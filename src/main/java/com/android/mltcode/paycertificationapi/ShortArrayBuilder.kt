/*
 * Accumulates shorts into a growable buffer and treats the given array's contents as already
 * appended.
 */
package com.android.mltcode.paycertificationapi

@PublishedApi
internal class ShortArrayBuilder(
    bufferWithData: ShortArray
) : ArrayBuilder<ShortArray>() {

    private var buffer: ShortArray = bufferWithData
    private var position: Int = bufferWithData.size

    override fun getSize() = position

    init {
        ensureCapacity(10)
    }

    /**
     * Grows to the larger of capacity and double the size, so a 12-long buffer asked for 13
     * becomes 24.
     */
    override fun ensureCapacity(capacity: Int) {
        if (buffer.size < capacity) {
            buffer = this.buffer.copyOf(capacity.coerceAtLeast(buffer.size * 2))
        }
    }

    fun append(element: Short) {
        ensureCapacity()
        buffer[position++] = element
    }

    /**
     * Drops the spare capacity past position.
     */
    override fun toArray(): ShortArray = buffer.copyOf(position)
}
