/*
 * Immutable pair of long start and end values with no ordering check; component1 and component2
 * allow Kotlin destructuring.
 */
package com.android.mltcode.paycertificationapi;

public final class TimeRange {
    public final long start;
    public final long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public final long getStart() {
        return this.start;
    }

    public final long getEnd() {
        return this.end;
    }

    public final long component1() {
        return this.start;
    }

    public final long component2() {
        return this.end;
    }
}
