/*
 * Single-method callback that receives one message object per onFitMessage call.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.oI;

public interface FitMessageListener17 {
    void onFitMessage(oI message);
}
