package com.android.mltcode.paycertificationapi;

import com.brinomex.baseble.scanner.BleDevice;

/**
 * Predicate over scanned devices; the argument is annotated as never null.
 */
public interface BleDeviceFilter {
    boolean matches(@NonNull2 BleDevice bleDevice);
}
