/*
 * Callback interface whose single onMessage method receives an X00IoxXI message.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.X00IoxXI;

public interface FitMessageHandler {
    public void onMessage(X00IoxXI x00IoxXI);
}
