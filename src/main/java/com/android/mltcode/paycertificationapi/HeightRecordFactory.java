/*
 * Wraps the Health Connect HeightRecord.Builder constructor, so callers pass metadata, a
 * measurement instant and a Length and get back a builder they can still adjust before calling
 * build().
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.HeightRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Length;

import java.time.Instant;

public final class HeightRecordFactory {
    public static HeightRecord.Builder createHeightRecordBuilder(Metadata metadata, Instant time,
                                                                 Length height) {
        return new HeightRecord.Builder(metadata, time, height);
    }
}
