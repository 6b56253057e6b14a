package com.valrevia.smable3.entity

/**
 * The weekdays of a repeating reminder, one bit each: bit 0 is Monday, bit 6 Sunday (the order
 * of the app's weekday lists). 0 means once.
 */
object BleRepeat {
    const val MONDAY = 1
    const val TUESDAY = 1 shl 1
    const val WEDNESDAY = 1 shl 2
    const val THURSDAY = 1 shl 3
    const val FRIDAY = 1 shl 4
    const val SATURDAY = 1 shl 5
    const val SUNDAY = 1 shl 6
    const val WORKDAY = MONDAY or TUESDAY or WEDNESDAY or THURSDAY or FRIDAY
    const val WEEKEND = SATURDAY or SUNDAY
    const val EVERYDAY = WORKDAY or WEEKEND

    /** The mask of the weekday indices 0 (Monday) to 6 (Sunday). */
    @JvmStatic
    fun indicesToRepeat(indices: Collection<Int>): Int =
        indices.filter { it in 0..6 }.fold(0) { repeat, index -> repeat or (1 shl index) }

    /** The weekday indices set in [repeat]. */
    @JvmStatic
    fun toIndices(repeat: Int): Set<Int> = (0..6).filter { repeat and (1 shl it) != 0 }.toSet()
}
