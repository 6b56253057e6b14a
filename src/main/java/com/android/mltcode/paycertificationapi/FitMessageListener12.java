package com.android.mltcode.paycertificationapi;

import com.garmin.fit.XX0xXo;

/**
 * Listener for FIT messages
 */
public interface FitMessageListener12 {

    /**
     * Called with a FIT message.
     *
     * @param message the message
     */
    void onMessage(XX0xXo message);

}
