/*
 * Creates an Android Health Connect ElevationGainedRecord.Builder from metadata, a start and end
 * instant and the elevation length; the caller sets any further options and builds the record.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.ElevationGainedRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Length;

import java.time.Instant;

public final class ElevationRecordFactory {

    public static ElevationGainedRecord.Builder newElevationGainedBuilder(
            Metadata metadata, Instant startTime, Instant endTime, Length elevation) {
        return new ElevationGainedRecord.Builder(metadata, startTime, endTime, elevation);
    }

}
