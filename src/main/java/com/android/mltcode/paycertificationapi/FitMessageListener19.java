/*
 * Callback interface with a single method that receives one message object per call.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.oIIxXoo;

public interface FitMessageListener19 {

    void onMessage(oIIxXoo message);

}
