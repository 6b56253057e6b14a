/*
 * Returns a new, unconfigured Health Connect LocalTimeRangeFilter builder on each call.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.LocalTimeRangeFilter;

public final class TimeRangeFilters {
    public static LocalTimeRangeFilter.Builder createBuilder() {
        return new LocalTimeRangeFilter.Builder();
    }
}
