/*
 * Computes num/size as a float clamped to 0..1; non-positive inputs return 0, so 3 of 4 gives 0.75
 * and 5 of 4 gives 1.
 */
package com.android.mltcode.paycertificationapi;

public class RatioCalculator {
    public float computeRatio(int num, int size) {
        if (size <= 0 || num <= 0) return 0f;
        float ratio = (float) num / (float) size;
        return ratio > 1.0f ? 1.0f : ratio;
    }
}
