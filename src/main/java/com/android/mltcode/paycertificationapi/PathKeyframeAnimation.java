/*
 * Keyframed animation of ShapeData values producing a Path; its initial value is a new
 * ShapeAnimation built from the keyframe list.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimation extends AnimatableValueBase<ShapeData, Path> {
    public PathKeyframeAnimation(List<Keyframe<ShapeData>> list) {
        super(list);
    }

    @Override
    public ShapeAnimation createInitialValue() {
        return new ShapeAnimation(this.keyframes);
    }
}
