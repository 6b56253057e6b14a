/*
 * Creates a Health Connect filtered read-records request builder for a given record class, passed
 * as a raw type.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.ReadRecordsRequestUsingFilters;

public final class ReadRecordsBuilderFactory {
    public static ReadRecordsRequestUsingFilters.Builder newReadRecordsBuilder(Class recordClass) {
        return new ReadRecordsRequestUsingFilters.Builder<>(recordClass);
    }
}
