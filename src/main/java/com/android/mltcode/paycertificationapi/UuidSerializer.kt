/*
 * Encodes kotlin.uuid.Uuid as a string. serialize writes value.toString(), and deserialize hands
 * the decoded string to Uuid.XO. The descriptor is named "kotlin.uuid.Uuid" with
 * PrimitiveKind.STRING, so formats treat the value as a plain string.
 */
package com.android.mltcode.paycertificationapi

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@PublishedApi
@ExperimentalUuidApi
internal object UuidSerializer : KSerializer<Uuid> {
    override val descriptor: SerialDescriptor =
        lj2("kotlin.uuid.Uuid", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Uuid) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Uuid = Uuid.XO(decoder.decodeString())
}
