/*
 * Serializes a ShortArray element by element: writeContent encodes the first size entries at their
 * own indices, readElement appends each decoded short to a ShortArrayBuilder, and empty supplies a
 * zero-length array.
 */
package com.android.mltcode.paycertificationapi

@PublishedApi
internal object ShortArraySerializer : ij2<Short, ShortArray, ShortArrayBuilder>(Short.serializer()),
    KSerializer<ShortArray> {
    override fun ShortArray.collectionSize(): Int = size
    override fun ShortArray.toBuilder(): ShortArrayBuilder =
        ShortArrayBuilder(this)

    override fun writeContent(encoder: oIxOOO, content: ShortArray, size: Int) {
        for (i in 0 until size) encoder.encodeShortElement(descriptor, i, content[i])
    }

    override fun empty(): ShortArray = ShortArray(0)
    override fun readElement(decoder: IXXxoIo, index: Int, builder: ShortArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeShortElement(descriptor, index))
    }
}
