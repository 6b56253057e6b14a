/*
 * Serializes an IntArray as a sequence of Int elements: writing encodes each index in turn, and
 * reading appends each decoded Int to an IntArrayBuilder seeded from an existing array.
 */
package com.android.mltcode.paycertificationapi

import kotlin.PublishedApi

@PublishedApi
internal object IntArraySerializer : PrimitiveArraySerializer<Int, IntArray, IntArrayBuilder>(Int.serializer()) {
    override fun IntArray.collectionSize(): Int = size
    override fun IntArray.toBuilder(): IntArrayBuilder = IntArrayBuilder(this)
    override fun empty(): IntArray = IntArray(0)
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: IntArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeIntElement(descriptor, index))
    }
    override fun writeContent(encoder: CompositeEncoder, content: IntArray, size: Int) {
        // Only the first size elements are written, so size must not exceed content.size.
        for (i in 0 until size) encoder.encodeIntElement(descriptor, i, content[i])
    }
}
