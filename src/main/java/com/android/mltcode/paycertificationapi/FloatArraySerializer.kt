/*
 * Serializes a FloatArray element by element. Encoding writes indices 0 until size, decoding
 * appends each float to an OIXIXoO0 builder, and Oo supplies the empty array.
 */
package com.android.mltcode.paycertificationapi

import kotlin.jvm.internal.FloatCompanionObject

/**
 * FloatArray 的序列化器
 */
@PublishedApi
internal object FloatArraySerializer : ij2<Float, FloatArray, OIXIXoO0>(xOo0Ox0xo.IIX0o(
    FloatCompanionObject
)
), x30<FloatArray> {
    override fun Oo() = floatArrayOf()

    override fun FloatArray.X0o0xo(): Int = size

    override fun FloatArray.OOXIXo(): OIXIXoO0 = OIXIXoO0(this)

    override fun II0XooXoX(decoder: IXXxoIo, index: Int, builder: OIXIXoO0, checkIndex: Boolean) {
        builder.X0o0xo(decoder.decodeFloatElement(descriptor, index))
    }

    override fun oI0IIXIo(encoder: oIxOOO, content: FloatArray, size: Int) {
        // size must not exceed content.size, or content[i] throws.
        for (i in 0 until size) encoder.encodeFloatElement(descriptor, i, content[i])
    }
}
