/*
 * Keyframe animation over DocumentData values that passes its frame list to the superclass;
 * createCallback wraps the inherited frames field in a new FrameValueCallback.
 */
package com.android.mltcode.paycertificationapi;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class DocumentDataKeyframeAnimation extends FrameAnimation<DocumentData, DocumentData> {
    public DocumentDataKeyframeAnimation(List<AnimationFrame<DocumentData>> list) {
        super(list);
    }

    @Override
    public FrameValueCallback createCallback() {
        return new FrameValueCallback(this.frames);
    }
}
