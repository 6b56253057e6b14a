/*
 * Casts an untyped object to Android's SegmentFinder; a mismatch throws ClassCastException, and
 * null passes through unchanged.
 */
package com.android.mltcode.paycertificationapi;

import android.text.SegmentFinder;

public final class SegmentFinderCompat {
    public static SegmentFinder asSegmentFinder(Object segmentFinder) {
        return (SegmentFinder) segmentFinder;
    }
}
