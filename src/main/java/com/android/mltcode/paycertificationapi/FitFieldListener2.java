/*
 * Callback interface whose single method receives one field object per call.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.xX0IIXIx0;

public interface FitFieldListener2 {
    public void onField(xX0IIXIx0 field);
}
