/*
 * Static factory that returns a Health Connect ExerciseSegment builder for the given start and end
 * instants and segment type.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.ExerciseSegment;

import java.time.Instant;

public final class SegmentBuilders {

    public static ExerciseSegment.Builder newSegmentBuilder(Instant start, Instant end, int segmentType) {
        return new ExerciseSegment.Builder(start, end, segmentType);
    }
}
