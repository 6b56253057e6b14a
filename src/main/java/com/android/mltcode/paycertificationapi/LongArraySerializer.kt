/*
 * Serializes LongArray for kotlinx.serialization by supplying the long-specific element read and
 * write steps to the library's primitive array serializer, which runs the loop over elements and
 * grows the builder while decoding.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.LongArrayBuilder
import kotlinx.serialization.internal.PrimitiveArraySerializer

@PublishedApi
internal object LongArraySerializer :
    PrimitiveArraySerializer<Long, LongArray, LongArrayBuilder>(Long.serializer()), KSerializer<LongArray> {

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: LongArrayBuilder,
        checkIndex: Boolean
    ) {
        // Appends rather than storing at index, so elements land in the order they are decoded.
        builder.append(decoder.decodeLongElement(descriptor, index))
    }

    override fun empty(): LongArray = LongArray(0)

    override fun LongArray.collectionSize(): Int = size

    /**
     * Wraps an existing array so decoded elements are added after its contents.
     */
    override fun LongArray.toBuilder(): LongArrayBuilder = LongArrayBuilder(this)

    override fun writeContent(encoder: CompositeEncoder, content: LongArray, size: Int) {
        // Writes only the first size elements, using each position as the element index, so a size
        // of 0 writes nothing.
        repeat(size) { index ->
            encoder.encodeLongElement(descriptor, index, content[index])
        }
    }
}
