/*
 * Wraps the Health Connect cycling cadence builder constructor in one static call that returns a
 * builder already holding the record's required fields.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.CyclingPedalingCadenceRecord;
import android.health.connect.datatypes.Metadata;

import java.time.Instant;
import java.util.List;

/** Factory for {@link CyclingPedalingCadenceRecord.Builder}. */
public final class CyclingCadenceBuilderFactory {

    /**
     * Create {@link CyclingPedalingCadenceRecord.Builder} with mandatory fields for {@link
     * CyclingPedalingCadenceRecord}.
     */
    public static CyclingPedalingCadenceRecord.Builder create(
            Metadata metadata,
            Instant startTime,
            Instant endTime,
            List<CyclingPedalingCadenceRecord.CyclingPedalingCadenceRecordSample> samples) {
        // Each call builds a new builder. The four arguments go to it unchanged and in order, and
        // nothing is checked here.
        return new CyclingPedalingCadenceRecord.Builder(metadata, startTime, endTime, samples);
    }
}
