package com.android.mltcode.paycertificationapi

/**
 * Maps a doubling value (1, 2, 4, 8 ...) back to the index of its choice row: the base-2
 * logarithm, rounded down. Values below 1 give 0.
 */
object IndexConverter {
    @JvmStatic
    fun toIndex(value: Int): Int = if (value <= 1) 0 else 31 - Integer.numberOfLeadingZeros(value)
}
