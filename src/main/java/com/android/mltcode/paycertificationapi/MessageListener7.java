/*
 * Callback interface with a single method that receives an xOOxIO object.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.xOOxIO;

public interface MessageListener7 {

    public void onMessage(xOOxIO context);

}
