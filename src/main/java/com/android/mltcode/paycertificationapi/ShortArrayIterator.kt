/*
 * Walks a ShortArray from first to last element, advancing a public index on each call.
 */
package com.android.mltcode.paycertificationapi

import java.util.NoSuchElementException

import kotlin.collections.ShortIterator

class ShortArrayIterator(@JvmField val array: ShortArray) : ShortIterator() {

    @JvmField
    var index: Int = 0

    override fun nextShort(): Short {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // The post-increment already advanced index before the failed read, so undo it to
            // leave index at array.size.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override fun hasNext(): Boolean = index < array.size
}
