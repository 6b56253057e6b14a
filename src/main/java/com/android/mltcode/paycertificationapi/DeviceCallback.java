/*
 * Read-only view of a device's sequence, state, colour, name, retry count, flags and status.
 */
package com.android.mltcode.paycertificationapi;

public interface DeviceCallback {
    int getSequence();

    DeviceState getState();

    Colour getColour();

    String getName();

    int getRetryCount();

    boolean isEnabled();

    boolean isConnected();

    BorderStyle getStatus();
}
