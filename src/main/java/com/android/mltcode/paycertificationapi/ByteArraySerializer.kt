/*
 * Serializes a ByteArray one byte element at a time, plugging byte-specific hooks into the generic
 * PrimitiveArraySerializer base: an empty array, its size, conversion to a ByteArrayBuilder, and
 * per-index reading and writing.
 */
package com.android.mltcode.paycertificationapi

import kotlin.PublishedApi

@PublishedApi
internal object ByteArraySerializer : KSerializer<ByteArray>,
    PrimitiveArraySerializer<Byte, ByteArray, ByteArrayBuilder>(Byte.serializer()) {

    override fun empty(): ByteArray {
        return ByteArray(0)
    }

    override fun ByteArray.size(): Int {
        return this.size
    }

    override fun ByteArray.toBuilder(): ByteArrayBuilder = ByteArrayBuilder(this)

    /**
     * Appends each decoded byte to the builder in the order called; checkIndex is not consulted.
     */
    override fun readElement(decoder: Decoder, index: Int, builder: ByteArrayBuilder, checkIndex: Boolean) {
        builder.writeByte(decoder.decodeByteElement(descriptor, index))
    }

    /**
     * Writes only indices 0 until size, so bytes past size are skipped.
     */
    override fun writeContent(encoder: Encoder, content: ByteArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeByteElement(
                descriptor, i, content[i]
            )
        }
    }
}
