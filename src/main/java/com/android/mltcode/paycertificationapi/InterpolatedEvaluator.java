/*
 * Produces animated values by passing a keyframe's spacing through an Interpolator and handing the
 * result to the subclass's interpolate. That method blends the fixed start and end values. The
 * two-argument constructor uses a linear interpolator, so the fraction equals the spacing.
 */
package com.android.mltcode.paycertificationapi;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public abstract class InterpolatedEvaluator<T> extends Evaluator<T> {
    public final T startValue;
    public final T endValue;
    public final Interpolator interpolator;

    public InterpolatedEvaluator(T startValue, T endValue) {
        this(startValue, endValue, new LinearInterpolator());
    }

    public InterpolatedEvaluator(T startValue, T endValue, Interpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
    }

    /**
     * fraction is the interpolator's output, which need not stay within 0 to 1 for interpolators
     * that overshoot.
     */
    public abstract T interpolate(T startValue, T endValue, float fraction);

    @Override
    public T evaluate(Keyframe2<T> keyframe) {
        float spacing = keyframe.getSpacing();
        // With the default linear interpolator a spacing of 0.25 gives 0.25, so the value is a
        // quarter of the way from start to end.
        float interpolation = this.interpolator.getInterpolation(spacing);
        return interpolate(this.startValue, this.endValue, interpolation);
    }
}
