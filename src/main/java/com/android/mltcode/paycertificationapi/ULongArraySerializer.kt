/*
 * Serializes a ULongArray as a list of inline elements, each written as the Long with the same
 * bits and read back by converting the decoded Long to ULong, so values above Long.MAX_VALUE
 * travel as negative Longs.
 */
package com.android.mltcode.paycertificationapi

import kotlin.ExperimentalUnsignedTypes
import kotlin.PublishedApi
import kotlin.ULong
import kotlin.ULongArray

@ExperimentalSerializationApi
@ExperimentalUnsignedTypes
@PublishedApi
internal object ULongArraySerializer :
        ListLikeSerializer<ULong, ULongArray, ULongArrayBuffer>(ULong.serializer()), TypedSerializer<ULongArray> {
    override fun empty(): ULongArray =
            ULongArray(0)

    override fun readElement(decoder: Decoder, index: Int, builder: ULongArrayBuffer, checkIndex: Boolean) {
        // checkIndex is not used; each decoded element is appended in arrival order.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeLong().toULong())
    }

    override fun ULongArray.toBuilder(): ULongArrayBuffer = ULongArrayBuffer(this)

    override fun ULongArray.collectionSize(): Int = size

    override fun writeContent(encoder: Encoder2, content: ULongArray, size: Int) {
        // Only the first size elements are written; ULong.MAX_VALUE is encoded as -1.
        for (i in 0 until size)
            encoder.encodeInlineElement(descriptor, i).encodeLong(content[i].toLong())
    }
}
