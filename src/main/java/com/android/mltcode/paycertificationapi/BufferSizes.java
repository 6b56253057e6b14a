/*
 * Picks a buffer size: 217 in compact mode or on a compact device, otherwise 512.
 */
package com.android.mltcode.paycertificationapi;

public final class BufferSizes {
    public static final int chooseBufferSize() {
        return DeviceChecks.isCompactMode() || DeviceChecks.isCompactDevice() ? 217 : 512;
    }
}
