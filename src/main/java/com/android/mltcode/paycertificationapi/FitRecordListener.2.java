/*
 * Callback interface that receives one OO0 record per call to onRecord.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.OO0;

public interface FitRecordListener {
    void onRecord(OO0 record);
}
