package com.android.mltcode.paycertificationapi;

import com.brinomex.baseble.scanner.BleDevice;

/**
 * Callbacks for a BLE scan: state change, each found device, completion.
 */
public interface BleScanListener {
    void onScanStateChanged(boolean start);

    void onDeviceFound(@NonNull2 BleDevice bleDevice);

    void onScanFinished();
}
