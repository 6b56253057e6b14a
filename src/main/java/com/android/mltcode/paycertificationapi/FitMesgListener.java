package com.android.mltcode.paycertificationapi;

import com.garmin.fit.IXxxXO;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface FitMesgListener {
    /**
     * Process the message.
     *
     * @param mesg message
     */
    void onMessage(IXxxXO mesg);
}
