/*
 * Abstract ValueSource whose input and output types are both T, built from a list of keyframe
 * entries.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

/**
 * AbstractKeyframeList
 */
public abstract class AbstractKeyframeList<T> extends ValueSource<T, T> {
    public AbstractKeyframeList(List<? extends KeyframeEntry<T>> keyframes) {
        super(keyframes);
    }
}
