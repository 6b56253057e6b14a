package com.android.mltcode.paycertificationapi;

/**
 * Resettable object with a status.
 *
 */
public interface Resettable {

    /**
     * Reset.
     */
    public void reset();

    /**
     * Gets the status.
     *
     * @return the status
     */
    public int getStatus();
}
