package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.CyclingPedalingCadenceRecord;

import java.time.Instant;

public final class CyclingCadenceSampleFactory {
    /**
     * revolutionsPerMinute becomes the sample's cadence value unchanged; no range check happens here.
     */
    public static CyclingPedalingCadenceRecord.CyclingPedalingCadenceRecordSample createSample(double revolutionsPerMinute, Instant instant) {
        return new CyclingPedalingCadenceRecord.CyclingPedalingCadenceRecordSample(revolutionsPerMinute, instant);
    }
}
