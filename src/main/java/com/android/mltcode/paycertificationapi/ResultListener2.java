/*
 * Deprecated callback that receives an animation composition, which may be null.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.Nullable;

@Deprecated
public interface ResultListener2 {
    void onResult(@Nullable AnimationComposition animationComposition);
}
