package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.CyclingPedalingCadenceRecord;
import android.health.connect.datatypes.Metadata;

import java.time.Instant;
import java.util.List;

/**
 * Factory for cycling pedaling cadence builders.
 */
public final class CyclingCadenceBuilders {

    /**
     * Creates a `CyclingPedalingCadenceRecord.Builder`.
     *
     * @param metadata           Base record metadata.
     * @param startTime          Cycling cadence session start time.
     * @param endTime            Cycling cadence session end time.
     * @param cyclingPedalingCadenceRecordSamples Cadence sample list.
     * @return Builder instance.
     */
    public static CyclingPedalingCadenceRecord.Builder createCyclingPedalingCadenceBuilder(
            Metadata metadata,
            Instant startTime, Instant endTime, List cyclingPedalingCadenceRecordSamples
    ) {
        // Only a raw List is declared, so the compiler cannot check that the elements are cadence
        // samples. The arguments go to the platform builder unchanged.
        return new CyclingPedalingCadenceRecord.Builder(metadata, startTime, endTime, cyclingPedalingCadenceRecordSamples);
    }


}
