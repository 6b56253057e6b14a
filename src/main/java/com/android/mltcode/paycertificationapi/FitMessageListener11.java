package com.android.mltcode.paycertificationapi;

import com.garmin.fit.oxIIX0o;

/**
 * Listener for FIT messages.
 */
public interface FitMessageListener11 {
    /**
     * Notifies the listener of a FIT message.
     *
     * @param message the message
     */
    void onMessage(oxIIX0o message);

}
