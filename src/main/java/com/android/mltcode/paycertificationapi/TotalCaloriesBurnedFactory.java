package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.TotalCaloriesBurnedRecord;
import android.health.connect.datatypes.units.Energy;

import java.time.Instant;

/** Factory for {@link TotalCaloriesBurnedRecord.Builder}. */
public final class TotalCaloriesBurnedFactory {

    /**
     * Create {@link TotalCaloriesBurnedRecord.Builder} with mandatory fields for {@link
     * TotalCaloriesBurnedRecord}.
     */
    public static TotalCaloriesBurnedRecord.Builder create(
            Metadata metadata, Instant periodStart, Instant periodEnd, Energy energy) {
        // The arguments are passed through unchanged. The record spans periodStart to periodEnd,
        // and energy is its Energy value.
        return new TotalCaloriesBurnedRecord.Builder(metadata, periodStart, periodEnd, energy);
    }
}
