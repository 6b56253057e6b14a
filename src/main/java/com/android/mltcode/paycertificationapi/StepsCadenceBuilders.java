package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.StepsCadenceRecord;

import java.time.Instant;
import java.util.List;

public final class StepsCadenceBuilders {
    /**
     * Passes the arguments straight to the Health Connect builder, so that builder's own checks on
     * times and samples apply.
     */
    public static StepsCadenceRecord.Builder create(Metadata metadata, Instant startTime, Instant endTime, List<StepsCadenceRecord.StepsCadenceRecordSample> samples) {
        return new StepsCadenceRecord.Builder(metadata, startTime, endTime, samples);
    }
}
