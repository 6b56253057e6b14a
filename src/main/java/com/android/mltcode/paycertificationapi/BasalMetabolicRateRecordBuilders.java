/*
 * Exposes the Health Connect basal metabolic rate record builder through a static factory that
 * passes the metadata, time instant and power straight to its constructor.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.BasalMetabolicRateRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Power;

import java.time.Instant;

public final class BasalMetabolicRateRecordBuilders {
    public static BasalMetabolicRateRecord.Builder newBuilder(Metadata metadata, Instant instant, Power power) {
        return new BasalMetabolicRateRecord.Builder(metadata, instant, power);
    }
}
