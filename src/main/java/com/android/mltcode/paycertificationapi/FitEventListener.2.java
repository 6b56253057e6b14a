/*
 * Callback interface that receives one xOoOIoI value per call to onFitEvent.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.xOoOIoI;

public interface FitEventListener {
    void onFitEvent(xOoOIoI event);
}
