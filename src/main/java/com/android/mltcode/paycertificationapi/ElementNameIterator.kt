/*
 * Iterates a serial descriptor's element names in declaration order, once per instance.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.serialization.descriptors.SerialDescriptor

class ElementNameIterator(private val descriptor: SerialDescriptor) : Iterator<String> {
    // Number of elements not yet returned
    private var index: Int = descriptor.elementsCount

    override fun hasNext(): Boolean {
        return index > 0
    }

    override fun next(): String {
        // The post-decrement takes effect after the position is computed, so the first call reads
        // element 0.
        return descriptor.getElementName(descriptor.elementsCount - index--)
    }
}
