/*
 * Pairs a DeviceInfo with its name, read once at construction; null info throws.
 */
package com.android.mltcode.paycertificationapi;

public class SessionInfo {
    public DeviceInfo deviceInfo;
    public String deviceName;

    public SessionInfo(DeviceInfo info) {
        this.deviceInfo = info;
        this.deviceName = this.deviceInfo.getName();
    }
}
