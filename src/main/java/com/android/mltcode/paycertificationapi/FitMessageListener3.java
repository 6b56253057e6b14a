package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Xx000oIo;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface FitMessageListener3 {
    /**
     * Process the message.
     * 
     * @param mesg message
     */
    void onMessage(Xx000oIo mesg);
}
