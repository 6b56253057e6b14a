/*
 * Describes an enum-kind serial structure whose elements each get an OBJECT descriptor. These
 * element descriptors are built on the first getElementDescriptor call. Equality checks the serial
 * name and cachedSerialNames() against any ENUM-kind SerialDescriptor, not just this class. The
 * hash combines the serial name with the element names; kind is left out.
 */
package com.android.mltcode.paycertificationapi

import kotlin.PublishedApi

@PublishedApi
internal class ArraySerialDescriptor2(name: String, i: Int) :
    ClassSerialDescriptorBase(name, elementsCount = i) {

    override val kind: SerialKind = SerialKind.ENUM

    // Element descriptors are built on first access.
    private val lazyDescriptors: Lazy<Array<SerialDescriptor>> =
        lazy { createDescriptors(i, name, this) }
    private val descriptors: Array<SerialDescriptor> get() = lazyDescriptors.value

    companion object {
        /**
         * Each element's descriptor name joins the outer name and the element name with a dot, so
         * name "Color" with element "RED" gives "Color.RED".
         */
        private fun createDescriptors(i: Int, name: String, descriptor: ArraySerialDescriptor2) =
            Array(i) {
                buildSerialDescriptor(
                    name + '.' + descriptor.getElementName(it),
                    StructureKind.OBJECT
                )
            }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is SerialDescriptor) return false
        // Kind is compared by reference, so only the ENUM object itself passes.
        if (other.kind !== SerialKind.ENUM) return false
        if (serialName != other.serialName) return false
        if (cachedSerialNames() != other.cachedSerialNames()) return false
        return true
    }

    override fun hashCode(): Int {
        var result = serialName.hashCode()
        // Folding from 1 with 31 * acc + hash makes the result depend on element order: swapping
        // two names usually changes the hash.
        result = 31 * result + this.elementNames().fold(1) { acc, next ->
            31 * acc + next.hashCode()
        }
        return result
    }

    /**
     * No range check here, so an index outside 0 until elementsCount throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun getElementDescriptor(index: Int): SerialDescriptor = descriptors[index]

    override fun toString(): String = elementNames().joinToString(", ", "$serialName(", ")")
}
