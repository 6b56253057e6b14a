/*
 * Gives the UTC offset an Instant2 has in a time zone, and keeps OffsetZone as a deprecated name
 * for FixedOffsetTimeZone.
 */
package com.android.mltcode.paycertificationapi

fun Instant2.offsetIn(timeZone: TimeZone): UtcOffset = timeZone.offsetAt(this)

/**
 * @deprecated Use [FixedOffsetTimeZone] of [UtcOffset] instead
 */
@Deprecated(
    "Use FixedOffsetTimeZone of UtcOffset instead",
    replaceWith = ReplaceWith("FixedOffsetTimeZone")
)
typealias OffsetZone = FixedOffsetTimeZone
