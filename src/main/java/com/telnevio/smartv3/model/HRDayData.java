/*
 * Stores a daily summary with maximum, minimum and average ints and a status string, each
 * changeable through its setter. Calling the empty constructor passes mask 15, giving zeros for
 * the numbers and "--" for status.
 */
package com.telnevio.smartv3.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class HRDayData {
    private int avg;
    private int max;
    private int min;
    @NotNull
    private String status;

    public final void setAvg(int avg) {
        this.avg = avg;
    }

    public final void setMax(int max) {
        this.max = max;
    }

    public final void setMin(int min) {
        this.min = min;
    }

    public final void setStatus(@NotNull String status) {
        // Rejects null with an exception, so getStatus always returns a non-null string.
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public HRDayData() {
        // All four mask bits are set, so max, min and avg become 0 and status becomes "--" instead
        // of the null passed here.
        this(0, 0, 0, null, 15, null);
    }

    public HRDayData(int max, int min, int avg, @NotNull String status) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.max = max;
        this.min = min;
        this.avg = avg;
        this.status = status;
    }

    // Default-argument constructor: each set bit in mask selects the default value
    public HRDayData(int max, int min, int avg, String status, int mask, DefaultConstructorMarker marker) {
        // With mask 4, for instance, only avg is forced to 0 and the other three arguments are
        // used.
        this((mask & 1) != 0 ? 0 : max, (mask & 2) != 0 ? 0 : min, (mask & 4) != 0 ? 0 : avg, (mask & 8) != 0 ? "--" : status);
    }

    public final int getMax() {
        return this.max;
    }

    public final int getMin() {
        return this.min;
    }

    public final int getAvg() {
        return this.avg;
    }

    @NotNull
    public final String getStatus() {
        return this.status;
    }
}
