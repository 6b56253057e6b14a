/*
 * Comparator used by ScanResultCallback to sort the device list before each refresh.
 */
package com.telnevio.smartv3.ui.me;

import com.android.mltcode.paycertificationapi.Comparisons;
import kotlin.jvm.internal.SourceDebugExtension;
import com.brinomex.baseble.scanner.BleDevice;

import java.util.Comparator;

/**
 * Orders devices by signal strength, strongest first.
 */
@SourceDebugExtension({"SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$compareBy$2\n+ 2 DeveloperBtNameSearchActivity.kt\ncom/sma/smartv3/ui/me/DeveloperBtNameSearchActivity$mScanner$2$2\n*L\n1#1,102:1\n113#2:103\n*E\n"})
public final class RssiDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Negating RSSI makes the ascending compare put stronger signals first: -40 becomes 40 and
        // -70 becomes 70, so -40 dBm sorts ahead.
        return Comparisons.compareValues(-((BleDevice) t).getMRssi(), -((BleDevice) t2).getMRssi());
    }
}
