/*
 * Declares a single-method callback that is handed an I0Io record per call.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.I0Io;

public interface FitRecordListener {
    void onRecord(I0Io record);
}
