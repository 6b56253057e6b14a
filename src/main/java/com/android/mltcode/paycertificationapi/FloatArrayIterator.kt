/*
 * Iterates once over a float array, using a public index as the cursor. Reading past the end
 * throws NoSuchElementException and leaves index unchanged.
 */
package com.android.mltcode.paycertificationapi

import java.util.NoSuchElementException

import kotlin.collections.FloatIterator

internal class FloatArrayIterator(private val values: FloatArray) : FloatIterator() {
    var index = 0

    override fun hasNext(): Boolean {
        return index < values.size
    }


    override fun nextFloat(): Float {
        try {
            return values[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // The increment has already run before the array read throws, so stepping back
            // restores the pre-call index.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
