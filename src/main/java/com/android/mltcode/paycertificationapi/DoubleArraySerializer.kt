/*
 * Serializes a DoubleArray as a sequence of Double elements, and decodes through a
 * DoubleArrayBuilder that collects each element in turn.
 */
package com.android.mltcode.paycertificationapi

@PublishedApi
internal object DoubleArraySerializer :
    PrimitiveArraySerializer<Double, DoubleArray, DoubleArrayBuilder>(Double.serializer()) {
    override fun empty(): DoubleArray = DoubleArray(0)

    override fun DoubleArray.toBuilder(): DoubleArrayBuilder = DoubleArrayBuilder(this)

    override fun DoubleArray.sizeOf(): Int = size

    override fun readElement(
        decoder: Decoder,
        index: Int,
        builder: DoubleArrayBuilder,
        checkIndex: Boolean
    ) {
        // Each decoded element is appended at the builder's end, so the elements must arrive in
        // index order.
        builder.append(decoder.decodeDoubleElement(descriptor, index))
    }

    override fun writeContent(encoder: Encoder, content: DoubleArray, size: Int) {
        // Writes only the first size elements, each at its own index.
        for (i in 0 until size) {
            encoder.encodeDoubleElement(descriptor, i, content[i])
        }
    }
}
