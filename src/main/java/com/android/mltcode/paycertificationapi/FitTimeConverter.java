/*
 * Converts between ISO-8601 instants and FIT timestamps, which count whole seconds from the FIT
 * epoch held in FIT_EPOCH_MILLIS.
 */
package com.android.mltcode.paycertificationapi;

import java.time.Instant;

public class FitTimeConverter {
    // FIT epoch (1989-12-31T00:00:00Z) in Unix milliseconds
    public static final long FIT_EPOCH_MILLIS = 631065600000L;

    public static String isoToFitTimestamp(String isoTimestamp) {
        try {
            Instant instant = Instant.parse(isoTimestamp);
            // getEpochSecond floors, so fractional seconds are dropped and an instant half a
            // second before the epoch gives -1.
            long fitSeconds = instant.minusMillis(FIT_EPOCH_MILLIS).getEpochSecond();
            return String.valueOf(fitSeconds);
        } catch (Exception e) {
            // Text that Instant.parse rejects comes back unchanged instead of raising an error.
            return isoTimestamp;
        }
    }

    public static String fitTimestampToIso(long fitSeconds) {
        Instant instant = Instant.ofEpochMilli(FIT_EPOCH_MILLIS + fitSeconds * 1000L);
        return instant.toString();
    }
}
