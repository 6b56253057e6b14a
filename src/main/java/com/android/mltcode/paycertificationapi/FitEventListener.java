/*
 * Single-method callback that receives one message object from the com.garmin.fit package.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.xxIXOIIO;

public interface FitEventListener {
    void onEvent(xxIXOIIO mesg);
}
