package com.android.mltcode.paycertificationapi;

import android.health.connect.ReadRecordsRequestUsingFilters;

/**
 * Creates {@link ReadRecordsRequestUsingFilters.Builder} instances.
 */
public final class RecordsRequestBuilders {

    /**
     * @param recordClass record type to be fetched
     * @return a new {@link ReadRecordsRequestUsingFilters.Builder} for the given record type
     */
    public static ReadRecordsRequestUsingFilters.Builder newBuilder(Class recordClass) {
        // The raw Class argument leaves the builder's record type unchecked at compile time.
        return new ReadRecordsRequestUsingFilters.Builder<>(recordClass);
    }
}
