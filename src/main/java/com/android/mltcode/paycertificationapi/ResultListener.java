package com.android.mltcode.paycertificationapi;

/**
 * Callback that receives an {@link AnimationComposition}.
 */
public interface ResultListener {
    /**
     * Receives each result. The interface sets no rule about null.
     */
    void handle(AnimationComposition result);
}
