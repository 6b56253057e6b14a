/*
 * Callback interface that receives one fit record per call.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.IIXOooo;

public interface FitMessageSink {
    public void onFitRecord(IIXOooo fitRecord);
}
