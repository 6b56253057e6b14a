/*
 * Wraps the Health Connect BasalMetabolicRateRecord.Builder constructor, taking metadata, one
 * instant and a power value; callers still call build() on the returned builder to get a record.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.BasalMetabolicRateRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Power;

import java.time.Instant;

public final class BasalMetabolicRateFactory {
    public static BasalMetabolicRateRecord.Builder newBuilder(Metadata metadata, Instant instant, Power power) {
        return new BasalMetabolicRateRecord.Builder(
                metadata,
                instant,
                power
        );
    }
}
