/*
 * Wraps a single shared enum serializer for java.time.DayOfWeek, built from the type name and
 * every enum value, and forwards serialize, deserialize and descriptor to it.
 */
package com.android.mltcode.paycertificationapi

import java.time.DayOfWeek

object DayOfWeekSerializer : x30<DayOfWeek> {
    /**
     * Exposed as a static field so Java callers reach the delegate directly.
     */
    @JvmField
    val enumSerializer = Oo0Xo0o<DayOfWeek>("DayOfWeek", DayOfWeek.values())

    override fun serialize(encoder: Xxxx0x0Oo, value: DayOfWeek) =
        enumSerializer.serialize(encoder, value)

    override fun deserialize(decoder: xXIOOxI0): DayOfWeek = enumSerializer.deserialize(decoder)

    override val descriptor: pc4
        get() = enumSerializer.descriptor
}
