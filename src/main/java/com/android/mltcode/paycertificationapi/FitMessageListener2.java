/*
 * Single-method callback that receives one message object from the com.garmin.fit package.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.x0XOIxOo;

public interface FitMessageListener2 {
    void onMessage(x0XOIxOo mesg);
}
