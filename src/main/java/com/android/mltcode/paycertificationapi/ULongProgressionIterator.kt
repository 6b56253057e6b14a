/*
 * Walks an unsigned 64-bit progression from first to last by a signed step. Values are kept as raw
 * Long bits and compared as unsigned. The iteration ends after next returns the value equal to
 * last.
 */
package com.android.mltcode.paycertificationapi

/** An iterator over a progression of values of type [ULong]. */
@SinceKotlin("1.3")
class ULongProgressionIterator(first: ULong, last: ULong, step: Long) : Iterator<ULong> {
    private val lastUnsigned = last.toLong()
    private val step = step
    /**
     * For first=1, last=5 and step=2, 1 is at most 5 in unsigned order, so iteration starts; with
     * step=-2 it would be empty.
     */
    private var hasNextValue: Boolean = if (step > 0) java.lang.Long.compareUnsigned(first.toLong(), lastUnsigned) <= 0 else java.lang.Long.compareUnsigned(first.toLong(), lastUnsigned) >= 0
    private var next = if (hasNextValue) first.toLong() else lastUnsigned

    override fun hasNext(): Boolean = hasNextValue

    override fun next(): ULong {
        val value = next
        if (value == lastUnsigned) {
            if (!hasNextValue) throw kotlin.NoSuchElementException()
            hasNextValue = false
        }
        else {
            next = next + step
        }
        return value.toULong()
    }
}
