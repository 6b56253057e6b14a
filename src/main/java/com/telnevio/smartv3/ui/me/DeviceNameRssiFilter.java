/*
 * Scan filter that keeps devices whose RSSI beats the threshold saved by the search screen and,
 * when a name was saved, whose formatted name equals it.
 */
package com.telnevio.smartv3.ui.me;

import kotlin.jvm.internal.Intrinsics;
import com.android.mltcode.paycertificationapi.NameFormatter;
import com.android.mltcode.paycertificationapi.ScanFilter;
import com.android.mltcode.paycertificationapi.SpStore;
import com.brinomex.baseble.scanner.BleDevice;

/**
 * Accepts devices above the saved signal threshold and, when a name is saved, with that name.
 */
public final class DeviceNameRssiFilter implements ScanFilter {
    @Override
    public boolean accept(BleDevice device) {
        SpStore spUtils = SpStore.INSTANCE;
        CharSequence string = spUtils.getUserSp().getString("DEVELOPER_UPDATE_BLE_NAME", "");
        if (string.length() == 0) {
            // With no saved name only the signal counts; the threshold defaults to -60 and the
            // test is strict, so a device at -60 is dropped and one at -59 kept.
            return device.getMRssi() > spUtils.getUserSp().getInt("DEVELOPER_SIGNAL_VALUE", -60);
        }
        // The device name goes through NameFormatter before the exact comparison with the saved
        // name.
        return device.getMRssi() > spUtils.getUserSp().getInt("DEVELOPER_SIGNAL_VALUE", -60) && Intrinsics.areEqual(NameFormatter.INSTANCE.format(device.getMName()), spUtils.getUserSp().getString("DEVELOPER_UPDATE_BLE_NAME", ""));
    }
}
