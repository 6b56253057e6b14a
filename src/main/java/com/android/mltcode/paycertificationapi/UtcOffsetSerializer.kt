/*
 * Writes a UtcOffset through toString and reads it back with UtcOffset.parse, so the two must
 * round-trip for the decoded value to match the one encoded.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.serialization.descriptors.PrimitiveKind

/**
 * Serializer for [UtcOffset] in its string form
 */
object UtcOffsetSerializer : KSerializer<UtcOffset> {
    /**
     * The STRING kind tells formats to expect one plain string value.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("UtcOffset", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: UtcOffset) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder2): UtcOffset = UtcOffset.parse(decoder.decodeString())
}
