/*
 * Animated transform value built from either one default value or a list of keyframes. Each
 * createSource call wraps the inherited keyframes in a new TransformValueSource.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

public class TransformChain extends KeyframeValue<TransformValue, TransformValue> {

    public TransformChain(TransformValue defaultValue) {
        super(defaultValue);
    }

    public TransformChain(List<Keyframe<TransformValue>> keyframes) {
        super(keyframes);
    }

    @Override public ValueSource<TransformValue, TransformValue> createSource() {
        return new TransformValueSource(keyframes);
    }
}
