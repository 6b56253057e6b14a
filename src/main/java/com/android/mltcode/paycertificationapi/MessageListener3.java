/*
 * Callback interface with one method that receives an IxIX0I message.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.IxIX0I;

public interface MessageListener3 {

    void onMessage(IxIX0I message);

}
