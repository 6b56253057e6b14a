/*
 * Exposes a descriptor's element names and element descriptors as Iterables for use in for loops
 * and collection functions.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

@InternalSerializationApi
val SerialDescriptor.elementNames: Iterable<String>
    get() = object : Iterable<String> {
        // Each call builds a fresh iterator, so the sequence can be walked more than once.
        override fun iterator(): Iterator<String> = ElementNameIterator(this@elementNames)
    }

@InternalSerializationApi
val SerialDescriptor.elementDescriptors: Iterable<SerialDescriptor>
    get() = object : Iterable<SerialDescriptor> {
        override fun iterator(): Iterator<SerialDescriptor> = ElementDescriptorIterator(this@elementDescriptors)
    }
