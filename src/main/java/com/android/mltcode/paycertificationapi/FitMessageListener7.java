package com.android.mltcode.paycertificationapi;

import com.garmin.fit.OxI;

/**
 * Callback interface receiving one OxI message per onMessage call.
 */
public interface FitMessageListener7 {
    void onMessage(OxI message);
}
