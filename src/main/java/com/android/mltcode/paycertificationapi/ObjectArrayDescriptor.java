package com.android.mltcode.paycertificationapi;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Descriptor of a Kotlin array with the given element descriptor.
 */
public final class ObjectArrayDescriptor extends CollectionDescriptorBase {

    public ObjectArrayDescriptor(@NotNullable SerialDescriptor elementDesc) {
        super(elementDesc, null);
    }

    @Override
    @NotNullable
    public String getSerialName() {
        // The name is fixed for every element descriptor, so arrays of different element types
        // share it.
        return "kotlin.Array";
    }
}
