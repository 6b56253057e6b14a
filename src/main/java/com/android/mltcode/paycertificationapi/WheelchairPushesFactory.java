/*
 * Wraps the Health Connect WheelchairPushesRecord.Builder constructor, taking metadata, a start
 * and end instant and a push count; the returned builder still needs build() to produce a record.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.WheelchairPushesRecord;

import java.time.Instant;

public final class WheelchairPushesFactory {

    public static WheelchairPushesRecord.Builder newBuilder(Metadata metadata, Instant startTime,
                                                            Instant endTime, long count) {
        return new WheelchairPushesRecord.Builder(
                metadata,
                startTime,
                endTime,
                count
        );
    }

}
