/*
 * Predicate that says whether a scanned device matches; the device is non-null.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;
import com.brinomex.baseble.scanner.BleDevice;

public interface BleDeviceFilter {
    boolean matches(@NonNull BleDevice bleDevice);
}
