/*
 * Wraps a java.time LocalTime as a serializable, comparable time of day, with its fields and its
 * second, milli and nano offsets from midnight. Building from parts or offsets turns
 * DateTimeException into IllegalArgumentException. parse turns DateTimeParseException into
 * kotlinx-datetime's DateTimeFormatException. Equality, hashing, ordering and toString all use the
 * wrapped value.
 */
package com.android.mltcode.paycertificationapi

import java.time.DateTimeException
import java.time.LocalTime
import java.time.format.DateTimeParseException

import kotlinx.datetime.DateTimeFormatException

import kotlinx.serialization.Serializable

/**
 * Represents the time of day (without date and timezone specifics).
 */
@Serializable(with = LocalTimeSerializer::class)
class TimeOfDay(val value: LocalTime) : Comparable<TimeOfDay> {
    /**
     * Out-of-range parts such as hour 24 fail in LocalTime.of and surface as
     * IllegalArgumentException.
     */
    constructor(hour: Int, minute: Int, second: Int = 0, nanosecond: Int = 0) : this(try {
        LocalTime.of(
            hour,
            minute,
            second,
            nanosecond
        )
    } catch (err: DateTimeException) {
        throw IllegalArgumentException(err)
    })

    val second: Int
        get() = value.second

    val hour: Int
        get() = value.hour

    val minute: Int
        get() = value.minute

    val nanosecond: Int
        get() = value.nano

    // operations
    fun toSecondOfDay(): Int = value.toSecondOfDay()

    /**
     * Integer division truncates, so 1,500,999 nanos gives 1 ms. The largest result, 86,399,999,
     * fits in an Int.
     */
    fun toMillisOfDay(): Int = (value.toNanoOfDay() / 1_000_000).toInt()

    fun toNanosOfDay(): Long = value.toNanoOfDay()

    // comparison
    override fun compareTo(other: TimeOfDay): Int = value.compareTo(other.value)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeOfDay) return false

        return this.value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        val START_OF_DAY: TimeOfDay = TimeOfDay(LocalTime.MIN)
        /**
         * LocalTime.MAX is 23:59:59.999999999, not the next midnight.
         */
        val END_OF_DAY: TimeOfDay = TimeOfDay(LocalTime.MAX)

        fun fromSecondOfDay(second: Int): TimeOfDay = try {
            TimeOfDay(LocalTime.ofSecondOfDay(second.toLong()))
        } catch (err: DateTimeException) {
            throw IllegalArgumentException(err)
        }

        fun fromNanoOfDay(nanos: Long): TimeOfDay = try {
            TimeOfDay(LocalTime.ofNanoOfDay(nanos))
        } catch (err: DateTimeException) {
            throw IllegalArgumentException(err)
        }

        fun fromMillisOfDay(millis: Int): TimeOfDay = try {
            // The 1_000_000L factor widens to Long before multiplying, so large millis do not
            // overflow. Negative values or values past one day fail.
            TimeOfDay(LocalTime.ofNanoOfDay(millis * 1_000_000L))
        } catch (err: Throwable) {
            throw IllegalArgumentException(err)
        }

        fun parse(isoString: String): TimeOfDay = try {
            TimeOfDay(LocalTime.parse(isoString))
        } catch (err: DateTimeParseException) {
            throw DateTimeFormatException(err)
        }
    }
}
