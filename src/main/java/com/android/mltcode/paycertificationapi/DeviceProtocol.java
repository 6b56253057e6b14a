/*
 * Contract that records a command ID as protocol state and parses device responses into listeners.
 */
package com.android.mltcode.paycertificationapi;

public interface DeviceProtocol {

    public void setProtocolState(int cmdId);

    EventListener[] parseResponse(int errorCode, byte[] data);


}
