/*
 * Serializes UByteArray for kotlinx.serialization on top of the library's primitive array
 * serializer, carrying each unsigned byte as an inline element holding a signed byte.
 */
package com.android.mltcode.paycertificationapi

import kotlin.ExperimentalUnsignedTypes
import kotlin.PublishedApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.PrimitiveArraySerializer
import kotlinx.serialization.internal.UByteArrayBuilder

@ExperimentalUnsignedTypes
@PublishedApi
internal object UByteArraySerializer :
    PrimitiveArraySerializer<UByte, UByteArray, UByteArrayBuilder>(UByte.serializer()), KSerializer<UByteArray> {

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: UByteArrayBuilder,
        checkIndex: Boolean
    ) {
        // The stored signed byte is reinterpreted bit for bit, so -1 decodes to 255u and 127 stays
        // 127u.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeByte().toUByte())
    }

    override fun empty(): UByteArray = UByteArray(0)

    override fun UByteArray.collectionSize(): Int = size

    /**
     * Wraps an existing array so decoded elements are added after its contents.
     */
    override fun UByteArray.toBuilder(): UByteArrayBuilder = UByteArrayBuilder(this)

    override fun writeContent(encoder: CompositeEncoder, content: UByteArray, size: Int) {
        // toByte reverses the decoding step, so 255u is written as -1 and the bit pattern is kept.
        repeat(size) { index ->
            encoder.encodeInlineElement(descriptor, index).encodeByte(content[index].toByte())
        }
    }
}
