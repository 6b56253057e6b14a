/*
 * Declares a single-method callback that is handed an IO message per call.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.IO;

public interface FitMessageListener6 {
    void onMessage(IO message);
}
