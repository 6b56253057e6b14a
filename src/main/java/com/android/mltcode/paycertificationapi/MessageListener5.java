package com.android.mltcode.paycertificationapi;

import com.garmin.fit.OO0x0xX;

/**
 * Implementations receive each message one at a time. No result or error signal is returned.
 */
public interface MessageListener5 {

    /**
     * Called for each message.
     *
     * @param mesg The message
     */
    void onMessage(OO0x0xX mesg);

}
