/*
 * Single-method callback that is handed one I0X0x0oIo message per call.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.I0X0x0oIo;

public interface FitMessageListener8 {
    void handleMessage(I0X0x0oIo message);
}
