/*
 * Creates a Health Connect SexualActivityRecord builder, passing metadata, start time and the
 * protection-used value straight to the platform Builder constructor.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.SexualActivityRecord;

import java.time.Instant;

public final class SexualActivityRecordBuilders {
    public static SexualActivityRecord.Builder createBuilder(Metadata metadata, Instant startTime, int protectionUsed) {
        return new SexualActivityRecord.Builder(metadata, startTime, protectionUsed);
    }
}
