/*
 * Returns a new Android Health Connect LocalTimeRangeFilter builder on each call.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.LocalTimeRangeFilter;

public final class TimeRangeFilterFactory {
    public static LocalTimeRangeFilter.Builder newBuilder() {
        return new LocalTimeRangeFilter.Builder();
    }
}
