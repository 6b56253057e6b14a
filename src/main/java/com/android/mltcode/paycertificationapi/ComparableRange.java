package com.android.mltcode.paycertificationapi;

/**
 * A [range][ClosedRange] of [Comparable] values.
 *
 * The range is defined by the minimum value ([start]) and the maximum value ([endInclusive]) of the range.
 * Both endpoints are included in the range.
 *
 * @param T the type of endpoints defining the range. The type must be [Comparable] (and therefore [Any]).
 */
public class ComparableRange<T extends Comparable<? super T>> implements ClosedRange<T> {

    @NotNull
    public final T start;
    @NotNull
    public final T endInclusive;

    /**
     * Creates a range from the specified [start] and [endInclusive] values.
     */
    public ComparableRange(@NotNull T start, @NotNull T endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    @NotNull
    public T getStart() {
        return this.start;
    }

    @Override
    @NotNull
    public T getEndInclusive() {
        return this.endInclusive;
    }

    /**
     * Checks whether the specified [value] belongs to the range.
     */
    @Override
    public boolean contains(@NotNull T value) {
        return ClosedRange.DefaultImpls.contains(this, value);
    }

    /**
     * Checks whether the range is empty.
     */
    @Override
    public boolean isEmpty() {
        return ClosedRange.DefaultImpls.isEmpty(this);
    }

    @Override
    public boolean equals(@Nullable2 Object other) {
        // Any ComparableRange, including subclasses, can compare equal; endpoint types are not
        // checked.
        if (other instanceof ComparableRange) {
            // Any two empty ranges are equal whatever their endpoints; otherwise both endpoints
            // must match.
            if (!isEmpty() || !((ComparableRange) other).isEmpty()) {
                T start = this.getStart();
                ComparableRange range = (ComparableRange) other;
                if (!Intrinsics.areEqual(start, range.getStart()) || !Intrinsics.areEqual(this.getEndInclusive(), range.getEndInclusive())) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // All empty ranges share -1, which keeps this consistent with equals. Endpoint hashes 1
        // and 2 give 33.
        return this.isEmpty() ? -1 : 31 * this.getStart().hashCode() + this.getEndInclusive().hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        // Both endpoints joined by two dots, for example 1..5.
        return this.getStart() + ".." + this.getEndInclusive();
    }
}
