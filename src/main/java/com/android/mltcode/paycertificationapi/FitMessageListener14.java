/*
 * Declares a single callback that receives one message object.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.o0oIxOo;

public interface FitMessageListener14 {
    void onMessage(o0oIxOo message);
}
