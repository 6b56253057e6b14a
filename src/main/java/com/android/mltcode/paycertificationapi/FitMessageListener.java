/*
 * Callback interface whose single method receives one Oxx0xo message object per call.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Oxx0xo;

public interface FitMessageListener {
    void onMessage(Oxx0xo fitMessage);
}
