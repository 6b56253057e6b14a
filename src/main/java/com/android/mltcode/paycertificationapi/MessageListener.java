/*
 * Callback interface that receives one XOxxooXI message per onMessage call.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.XOxxooXI;

public interface MessageListener {
    void onMessage(XOxxooXI message);
}
