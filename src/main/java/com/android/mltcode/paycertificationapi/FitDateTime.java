/*
 * Converts between FIT timestamps, counted in whole seconds from the FIT epoch, and
 * java.util.Date, and keeps a static table naming special timestamp values. The Date constructor
 * and getDate shift by FIT_EPOCH_MS and scale by 1000, fromName and nameOf search the shared
 * labels map in opposite directions, and addSeconds changes the public timestamp in place.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Fit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FitDateTime {
    public static final Map<Long, String> labels = new HashMap();
    public static final long FIT_EPOCH_MS = 631065600000L;
    public static final long INVALID_TIMESTAMP = Fit.x0xO;
    public static final long SYSTEM_TIME_THRESHOLD = 268435456;
    public long timestamp;

    static {
        labels.put(Long.valueOf((long) SYSTEM_TIME_THRESHOLD), "MIN");
    }

    public FitDateTime(long timestamp) {
        this.timestamp = timestamp;
    }

    public FitDateTime(Date date) {
        // Integer division truncates: a Date 1500 ms after the FIT epoch gives timestamp 1, and
        // getDate then returns only 1000 ms past it.
        this.timestamp = (date.getTime() - 631065600000L) / 1000;
    }

    public Date getDate() {
        return new Date((1000 * this.timestamp) + 631065600000L);
    }

    public boolean matches(FitValue value) {
        // Long.equals is true only for a Long holding the same number, so a value returned as
        // another boxed type does not match.
        return getTimestamp().equals(value.getValue());
    }

    public Long getTimestamp() {
        return new Long(this.timestamp);
    }

    public static Long fromName(String name) {
        for (Map.Entry<Long, String> entry : labels.entrySet()) {
            if (((String) entry.getValue()).equals(name)) {
                return (Long) entry.getKey();
            }
        }
        // Any name absent from labels, including null, falls through to this value.
        return Long.valueOf(INVALID_TIMESTAMP);
    }

    public static String nameOf(Long value) {
        return labels.containsKey(value) ? labels.get(value) : "";
    }

    // Only timestamps below the system-time threshold are shifted
    public void addSeconds(long seconds) {
        long current = this.timestamp;
        // For example, 100 plus 5 gives 105, while 268435456 or more is left unchanged.
        if (current < 268435456) {
            this.timestamp = current + seconds;
        }
    }

    @Override
    public String toString() {
        return getDate().toString();
    }
}
