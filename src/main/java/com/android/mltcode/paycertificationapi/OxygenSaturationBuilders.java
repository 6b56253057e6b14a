/*
 * Creates a platform Health Connect OxygenSaturationRecord.Builder by passing metadata, a time
 * instant and a percentage straight to its constructor.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.OxygenSaturationRecord;
import android.health.connect.datatypes.units.Percentage;

import java.time.Instant;

public final class OxygenSaturationBuilders {

    public static OxygenSaturationRecord.Builder newBuilder(
            Metadata metadata,
            Instant time,
            Percentage percentage) {
        return new OxygenSaturationRecord.Builder(metadata, time, percentage);
    }

}
