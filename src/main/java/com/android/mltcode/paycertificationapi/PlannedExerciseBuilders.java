package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.PlannedExerciseSessionRecord;

import java.time.Instant;

public final class PlannedExerciseBuilders {
    /**
     * Passes the arguments straight to the platform builder, which interprets exerciseType.
     */
    public static PlannedExerciseSessionRecord.Builder create(Metadata metadata, int exerciseType, Instant startTime, Instant endTime) {
        return new PlannedExerciseSessionRecord.Builder(metadata, exerciseType, startTime, endTime);
    }
}
