/*
 * Callback interface that receives one oXxOI0oIx message per call to onMessage.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.oXxOI0oIx;

public interface FitMessageListener15 {
    void onMessage(oXxOI0oIx message);
}
