/*
 * Static helpers that format a Duration, convert an Instant to a ZonedDateTime and pick a random
 * element from a fixed list of integers; they are independent and share no state.
 */
package com.android.mltcode.paycertificationapi;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.List;

import kotlin.random.Random;

public final class TimeFormatKt {

    /**
     * Formats a [java.time.Duration] to a String as "HH:MM:SS"
     */
    @u31
    public static final String formatAsHms(@u31 Duration duration) {
        zk.x0xO0oo(duration, "<this>");

        gs4 stringCompanion = gs4.oIX0oI;
        String str = "%02d:%02d:%02d";
        // Hours wrap at 24, so whole days are dropped. 90061 s (1 day, 1 h, 1 min, 1 s) gives
        // "01:01:01", and 3725 s gives "01:02:05".
        Object[] objArr = {
                duration.toHours() % 24,
                duration.toMinutes() % 60,
                duration.getSeconds() % 60
        };
        String format = String.format(str, Arrays.copyOf(objArr, objArr.length));
        zk.oO(format, "format(...)");

        return format;
    }

    @u31
    public static final String formatAsHoursMinutes(@u31 Duration duration) {
        zk.x0xO0oo(duration, "<this>");

        gs4 stringCompanion = gs4.oIX0oI;
        // 95 minutes gives hours 1 and minutes 35, formatted as "1h35m"; hours wrap at 24 here as
        // well.
        String str = "%01dh%02dm";
        Object[] objArr = {
                duration.toHours() % 24,
                duration.toMinutes() % 60,
        };
        String format = String.format(str, Arrays.copyOf(objArr, objArr.length));
        zk.oO(format, "format(...)");
        return format;
    }

    @u31
    public static final ZonedDateTime toZonedDateTime(@u31 Instant instant, @n51 ZoneOffset zoneOffset) {
        zk.x0xO0oo(instant, "time");
        ZonedDateTime zonedDateTime;
        // A null offset falls back to the JVM default zone, so the result depends on the device's
        // time zone setting.
        if (zoneOffset != null) {
            zonedDateTime = ZonedDateTime.ofInstant(instant, zoneOffset);
            zk.ooOOo0oXI(zonedDateTime);
        } else {
            zonedDateTime = ZonedDateTime.ofInstant(instant, ZoneId.systemDefault());
            zk.ooOOo0oXI(zonedDateTime);
        }
        return zonedDateTime;
    }

    /**
     * Function to pick a random number from the list of numbers {1, 5, 4, 3, 6, 2}
     */
    public static final int pickRandomNumber() {
        List numbers = O0XooxX.X00IoxXI(new Integer[]{1, 5, 4, 3, 6, 2});

        // The index is drawn below the list's size, so the result is always one of the listed
        // values.
        int index = Random.Default_2.nextInt(numbers.size());
        int random_number = ((Number) numbers.get(index)).intValue();

        return random_number;
    }
}
