/*
 * Listener interface that receives one IoXIXo message per call.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.IoXIXo;

/**
 * MessageListener4
 */
public interface MessageListener4 {

    void onMessage(IoXIXo message);
}
