/*
 * Describes an inline class as a one-element descriptor, passing an element count of 1 to the base
 * and always reporting isInline. Equality checks serial name, inline flag, type parameter
 * descriptors, and each element descriptor's serial name and kind. The hash is the base hash times
 * 31.
 */
package com.android.mltcode.paycertificationapi

@PublishedApi
internal class InlineSerialDescriptor(
    name: String,
    generatedSerializer: GeneratedSerializer<*>
) : ClassSerialDescriptorBase(name, generatedSerializer, 1) {

    override val isInline: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InlineSerialDescriptor) return false
        if (serialName != other.serialName) return false
        if (!other.isInline || !typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31
    }

}
