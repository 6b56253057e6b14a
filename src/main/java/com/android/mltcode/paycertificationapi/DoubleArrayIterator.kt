/*
 * Walks a DoubleArray from index 0 to the end. Reading past the end throws NoSuchElementException
 * instead of an index error.
 */
package com.android.mltcode.paycertificationapi

import java.util.NoSuchElementException

import kotlin.collections.DoubleIterator

class DoubleArrayIterator(val array: DoubleArray) : DoubleIterator() {
    var index = 0
    override fun nextDouble(): Double {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoing the increment keeps index at array.size, so hasNext stays false after
            // repeated failed calls.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override fun hasNext(): Boolean {
        return index < array.size
    }
}
