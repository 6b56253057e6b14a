/*
 * Produces integer values for a list of keyframes. An optional valueCallback may override each
 * value; otherwise the value comes from ColorUtils2.lerp between the keyframe's start and end.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

public class IntegerKeyframeAnimation extends AbstractKeyframeList<Integer> {

    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    public int computeValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        // The callback is asked only when startValueFloat is also present. A null result from it
        // means no override, so the interpolation below still runs.
        if (valueCallback != null && keyframe.startValueFloat != null) {
            Integer value = valueCallback.evaluate(keyframe.startProgress, keyframe.startValueFloat,
                    keyframe.startValue, keyframe.endValue, keyframeProgress, getLinearCurrentProgress(),
                    getEndProgress());
            if (value != null) {
                return value;
            }
        }

        // The unboxing here depends on the null check at the top of the method.
        int startValue = keyframe.startValue;
        int endValue = keyframe.endValue;

        // keyframeProgress passes through MathUtils.clamp with bounds 0f and 1f before
        // ColorUtils2.lerp gets it along with both ends.
        return ColorUtils2.lerp(MathUtils.clamp(keyframeProgress, 0f, 1f), startValue, endValue);
    }

    public int getCurrentValue(){
        // Reads the current keyframe and progress from the base class, so it follows the same
        // callback and blending rules as getValue.
        return computeValue(getCurrentKeyframe(), getProgress());
    }

    /**
     * Both entry points share computeValue, so the boxed and primitive results always agree.
     */
    @Override public Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        return computeValue(keyframe, keyframeProgress);
    }
}
