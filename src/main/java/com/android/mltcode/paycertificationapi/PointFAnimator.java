/*
 * Animates PointF values across keyframes by handing the list to BaseKeyframeAnimation and
 * supplying an evaluator over the inherited keyframes.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.PointF;

import java.util.List;

public class PointFAnimator extends BaseKeyframeAnimation<PointF, PointF> {
    public PointFAnimator(List<Keyframe<PointF>> list) {
        super(list);
    }

    @Override
    public KeyframeEvaluator<PointF, PointF> createEvaluator() {
        // Each call builds a new evaluator.
        return new PointFKeyframeAnimation(this.keyframes);
    }
}
