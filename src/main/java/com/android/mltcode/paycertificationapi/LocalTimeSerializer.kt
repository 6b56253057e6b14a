/*
 * Converts TimeOfDay to and from a single string, writing its toString form and reading with
 * TimeOfDay.parse, so those two must agree on format.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.serialization.descriptors.PrimitiveKind

object LocalTimeSerializer : KSerializer<TimeOfDay> {
    override val descriptor: SerialDescriptor =
        SerialDescriptorFactory.primitiveDescriptor("LocalTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: TimeOfDay) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder2): TimeOfDay {
        return TimeOfDay.parse(decoder.decodeString())
    }
}
