/*
 * Reads and writes Boolean values through the kotlinx.serialization Encoder and Decoder, so each
 * format can use its native boolean form.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A serializer of [Boolean] values. */
@OptIn(ExperimentalSerializationApi::class)
@PublishedApi
internal object BooleanSerializer : KSerializer<Boolean> {

    /**
     * Formats use the primitive BOOLEAN kind and this serial name to choose their boolean
     * representation.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "kotlin.Boolean", PrimitiveKind.BOOLEAN
    )

    override fun deserialize(decoder: Decoder): Boolean = decoder.decodeBoolean()

    override fun serialize(encoder: Encoder, value: Boolean) = encoder.encodeBoolean(value)
}
