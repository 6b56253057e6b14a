/*
 * Formats durations as clock text, resolves instants to zoned times and picks a random number.
 */
package com.android.mltcode.paycertificationapi

import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.random.Random

fun Duration.formatHms(): String {
    // Hours wrap at 24, so 25h3m4s gives 01:03:04.
    return String.format("%02d:%02d:%02d", toHours() % 24, toMinutes() % 60, seconds % 60)
}

fun Duration.formatHm(): String {
    return String.format("%01dh%02dm", toHours() % 24, toMinutes() % 60)
}

fun toZonedDateTime(time: Instant, offset: ZoneOffset?): ZonedDateTime {
    return if (offset != null) {
        ZonedDateTime.ofInstant(time, offset)
    } else {
        // A null offset falls back to the device's default zone.
        ZonedDateTime.ofInstant(time, ZoneId.systemDefault())
    }
}

fun pickRandomNumber(): Int {
    val list = listOf(1, 5, 4, 3, 6, 2)
    // Each of the six values is equally likely.
    return list[Random.nextInt(list.size)]
}
