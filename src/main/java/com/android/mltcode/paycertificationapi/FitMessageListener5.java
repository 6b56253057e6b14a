/*
 * Callback interface that receives one message object per onMessage call.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.X0o0xo;

public interface FitMessageListener5 {
    void onMessage(final X0o0xo message);
}
