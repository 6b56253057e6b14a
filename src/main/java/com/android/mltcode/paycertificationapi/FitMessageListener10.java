/*
 * Single-method callback that is handed one message object of the imported type.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.O0IxXx;

public interface FitMessageListener10 {
    void onMessage(O0IxXx mesg);
}
