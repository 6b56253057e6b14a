package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.CyclingPedalingCadenceRecord;

import java.time.Instant;

public final class CyclingCadenceSampleFactory {
    /**
     * t becomes the sample's cadence value unchanged; no range check happens here.
     */
    public static CyclingPedalingCadenceRecord.CyclingPedalingCadenceRecordSample createSample(double t, Instant instant) {
        return new CyclingPedalingCadenceRecord.CyclingPedalingCadenceRecordSample(t, instant);
    }
}
