/*
 * Scan listener that feeds the search screen: it restarts the scan whenever it turns off while the
 * screen still wants results, and for each found device applies the name check, adds it up to a
 * cap of 2000 and updates the count. It then re-sorts by signal and refreshes the list view. It
 * works directly on the owning activity's list, views and mScanStopped flag.
 */
package com.telnevio.smartv3.ui.me;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.android.mltcode.paycertificationapi.ListSorter;
import com.android.mltcode.paycertificationapi.NameFormatter;
import com.android.mltcode.paycertificationapi.ScanListener;
import kotlin.jvm.internal.SourceDebugExtension;
import com.android.mltcode.paycertificationapi.StringUtils;
import com.brinomex.baseble.scanner.BleDevice;
import com.telnevio.smartv3.R;

import java.util.List;

@SourceDebugExtension({"SMAP\nDeveloperBtNameSearchActivity.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DeveloperBtNameSearchActivity.kt\ncom/sma/smartv3/ui/me/DeveloperBtNameSearchActivity$mScanner$2$2\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,402:1\n1010#2,2:403\n*S KotlinDebug\n*F\n+ 1 DeveloperBtNameSearchActivity.kt\ncom/sma/smartv3/ui/me/DeveloperBtNameSearchActivity$mScanner$2$2\n*L\n113#1:403,2\n*E\n"})
public final class ScanResultCallback implements ScanListener {
    // All state lives on this activity; the callback keeps none of its own.
    public final DeveloperBtNameSearchActivity owner;

    public ScanResultCallback(DeveloperBtNameSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onScanStart() {
    }

    @Override
    public void onScanStateChanged(boolean enabled) {
        // Keep scanning until the list is full or the screen stopped the scan
        if (!enabled && !this.owner.mScanStopped && this.owner.getMList().size() < 2000) {
            this.owner.gotoSearch();
        }
    }

    @Override
    public void onDeviceFound(BleDevice device) {
        // Devices already listed, as judged by BleDevice equality, are ignored.
        if (this.owner.getMList().contains(device)) {
            return;
        }
        DeveloperBtNameSearchActivity developerBtNameSearchActivity = this.owner;
        // A non-empty name field requires an exact match with its trimmed text. The formatted
        // device name is compared, as the scan filter does.
        if (!(developerBtNameSearchActivity.getEtOldBleName().getText().toString().length() == 0) && !Intrinsics.areEqual(NameFormatter.INSTANCE.format(device.getMName()), StringUtils.trim(developerBtNameSearchActivity.getEtOldBleName().getText().toString()).toString())) {
            return;
        }
        // The list is capped at 2000 entries; a device past the cap is not added.
        if (this.owner.getMList().size() < 2000) {
            this.owner.getMList().add(device);
            TextView tvSearchNumber = this.owner.getTvSearchNumber();
            DeveloperBtNameSearchActivity developerBtNameSearchActivity2 = this.owner;
            tvSearchNumber.setText(developerBtNameSearchActivity2.getString(R.string.device_found, new Object[]{Integer.valueOf(developerBtNameSearchActivity2.getMList().size())}));
        }
        // With a name set and 100 or more devices, new results are neither sorted nor shown; with
        // 150 devices, for example, the view stays as it was.
        if (this.owner.getEtOldBleName().getText().toString().length() == 0 || this.owner.getMList().size() < 100) {
            List list = this.owner.getMList();
            // Sorting is skipped for an empty or single-item list.
            if (list.size() > 1) {
                ListSorter.sortWith(list, new RssiDescComparator<>());
            }
            this.owner.getMListAdapter().notifyDataSetChanged();
        }
    }
}
