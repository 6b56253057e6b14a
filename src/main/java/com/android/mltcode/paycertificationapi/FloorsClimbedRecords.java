/*
 * Wraps the Health Connect FloorsClimbedRecord builder constructor, passing the metadata, the
 * start and end instants and the floor count unchanged.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.FloorsClimbedRecord;
import android.health.connect.datatypes.Metadata;

import java.time.Instant;

public final class FloorsClimbedRecords {
    public static FloorsClimbedRecord.Builder newBuilder(Metadata metadata, Instant startTime, Instant endTime, double floors) {
        return new FloorsClimbedRecord.Builder(metadata, startTime, endTime, floors);
    }
}
