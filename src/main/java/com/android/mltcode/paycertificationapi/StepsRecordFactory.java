/*
 * Builds a Health Connect StepsRecord.Builder from metadata, start and end instants and a step
 * count, and returns it without calling build.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.StepsRecord;

import java.time.Instant;

public final class StepsRecordFactory {
    public static StepsRecord.Builder newStepsRecordBuilder(Metadata metadata, Instant startTime, Instant endTime, long count) {
        return new StepsRecord.Builder(metadata, startTime, endTime, count);
    }
}
