/*
 * Callback interface that receives one XXoOx0 message per call.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.XXoOx0;

/**
 * MessageCallback2
 */
public interface MessageCallback2 {

    void onMessage(XXoOx0 message);
}
