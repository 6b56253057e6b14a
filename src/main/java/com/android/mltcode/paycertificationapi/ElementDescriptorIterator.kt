/*
 * Iterates a serial descriptor's child element descriptors in declaration order.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.serialization.descriptors.SerialDescriptor

class ElementDescriptorIterator(private val descriptor: SerialDescriptor) :
    Iterator<SerialDescriptor> {

    // Number of elements not yet returned
    private var index: Int = descriptor.elementsCount
    override fun hasNext(): Boolean {
        return index > 0
    }

    override fun next(): SerialDescriptor {
        // The position is the count minus the remaining elements, so with 3 elements it reads 0,
        // 1, 2 as index drops to zero.
        return descriptor.getElementDescriptor(descriptor.elementsCount - index--)
    }
}
