/*
 * Serializes a CharArray as an indexed sequence of Char elements, reading each decoded char into a
 * CharArrayBuilder and writing the chars one by one.
 */
package com.android.mltcode.paycertificationapi

import kotlin.PublishedApi

@PublishedApi
internal object     CharArraySerializer : KSerializer<CharArray>,
    PrimitiveArraySerializer<Char, CharArray, CharArrayBuilder>(Char.serializer()) {
    override fun empty(): CharArray = CharArray(0)
    override fun CharArray.collectionSize(): Int = size
    override fun CharArray.toBuilder(): CharArrayBuilder = CharArrayBuilder(this)

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: CharArrayBuilder,
        checkIndex: Boolean
    ) {
        // Appends in the order the chars are read; checkIndex is not used here.
        builder.append(decoder.decodeCharElement(descriptor, index))
    }
    override fun writeContent(encoder: CompositeEncoder, content: CharArray, size: Int) {
        // Only the first size chars are written.
        for (i in 0 until size) encoder.encodeCharElement(descriptor, i, content[i])
    }
}
