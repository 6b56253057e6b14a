/*
 * Mutable holder for a numeric interval (min, max, inclusive flag), a count and a priority; fields
 * are public and also exposed through getters.
 */
package com.android.mltcode.paycertificationapi;

/**
 * 范围类
 */
public class Range {
    public double min;
    public double max;
    public int count;
    public boolean inclusive;
    /**
     * Stays -1 until setPriority, which returns this so the call can be chained after the
     * constructor.
     */
    public int priority = -1;

    public Range(double min, double max, int count, boolean inclusive) {
        this.min = min;
        this.max = max;
        this.count = count;
        this.inclusive = inclusive;
    }

    public double getMax() {
        return max;
    }

    public Range setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public double getMin() {
        return min;
    }

    public boolean isInclusive() {
        return inclusive;
    }

    public int getCount() {
        return count;
    }

    public int getPriority() {
        return priority;
    }
}
