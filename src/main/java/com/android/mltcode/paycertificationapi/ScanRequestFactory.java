/*
 * Singleton factory for BLE scan requests: createRequest wraps optional service UUIDs and a
 * required scan mode in a UuidScanRequest, and the $default helper fills in omitted arguments
 * first.
 */
package com.android.mltcode.paycertificationapi;

import com.brinomex.baseble.scanner.ScanMode;

import java.util.UUID;

public final class ScanRequestFactory {
    @NonNullRef
    public static final ScanRequestFactory INSTANCE = new ScanRequestFactory();

    public static BleScanRequest createRequest$default(ScanRequestFactory ScanRequestFactory,
                      UUID[] uuidArr, ScanMode ScanMode, int i, Object obj) {
        // Mask bits choose defaults: bit 1 nulls the UUIDs and bit 2 sets BALANCED, so a mask of 3
        // yields createRequest(null, BALANCED); the trailing Object is ignored.
        if ((i & 1) != 0) {
            uuidArr = null;
        }
        if ((i & 2) != 0) {
            ScanMode = ScanMode.BALANCED;
        }
        return ScanRequestFactory.createRequest(uuidArr, ScanMode);
    }

    @NonNullRef
    public final BleScanRequest createRequest(@NullableRef UUID[] uuidArr,
                                                @NonNullRef ScanMode ScanMode) {
        ArgChecks.checkNotNull(ScanMode, "scanMode");
        return new UuidScanRequest(uuidArr, ScanMode);
    }
}
