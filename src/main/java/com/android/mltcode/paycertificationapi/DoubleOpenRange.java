/*
 * Represents the half-open interval [start, endExclusive) of doubles as a Kotlin OpenEndRange,
 * with membership tests and value equality. A range whose start is not below its end counts as
 * empty. All empty ranges compare equal and hash to -1.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.ranges.OpenEndRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A range of values of type {@code Double}. */
public final class DoubleOpenRange implements OpenEndRange {

    public final double start;

    public final double endExclusive;

    public DoubleOpenRange(double start, double endExclusive) {
        this.start = start;
        this.endExclusive = endExclusive;
    }

    private final boolean lessOrEqual(double b, double c) {
        return b <= c;
    }

    @NonNull
    @Override
    public Double getEndExclusive() {
        return endExclusive;
    }


    @Override
    public boolean contains(Comparable comparable) {
        // A non-Number argument throws ClassCastException; numbers are widened to double before
        // the check.
        return containsValue(((Number) comparable).doubleValue());
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (object instanceof DoubleOpenRange) {
            // 5..<2 and 1..<1 are both empty, so they compare equal even though their bounds
            // differ; hashCode returns -1 for both to stay consistent.
            return (isEmpty() && ((DoubleOpenRange) object).isEmpty()) ||
                    (this.start == ((DoubleOpenRange) object).start &&
                            this.endExclusive == ((DoubleOpenRange) object).endExclusive);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return Double.hashCode(start) * 31 + Double.hashCode(endExclusive);
    }

    @Override
    public boolean isEmpty() { return !(this.start < this.endExclusive); }

    /**
     * Whether the value lies within [start, endExclusive).
     */
    public boolean containsValue(double value) {
        // For 1.0..<2.0, the value 1.0 is contained and 2.0 is not.
        return value >= this.start && value < this.endExclusive;
    }

    @NonNull
    @Override
    public Double getStart() {
        return start;
    }

    @NonNull
    @Override
    public String toString() {
        return start + "..<" + endExclusive;
    }
}
