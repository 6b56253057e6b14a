/*
 * Callbacks for a BLE scan: scan state changes, found devices, and scan completion.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;
import com.brinomex.baseble.scanner.BleDevice;

public interface BleScanListener {
    void onScanStateChanged(boolean start);

    void onDeviceFound(@NonNull BleDevice bleDevice);

    void onScanFinished();
}
