/*
 * Keyframe value over Integer whose interpolator is a new IntegerKeyframeSource built from the
 * inherited keyframes list.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

public class IntegerInterpolator extends KeyframeValue<Integer, Integer> {

    public IntegerInterpolator(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }


    @Override
    public ValueSource<Integer, Integer> createInterpolator() {
        return new IntegerKeyframeSource(keyframes);
    }
}
