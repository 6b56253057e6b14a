/*
 * Callback interface whose single method is handed one header object.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.IIX0;

public interface FitHeaderListener {
    void onHeader(IIX0 header);
}
