/*
 * Configures the Nordic DFU library's update service for this app: it reports non-debug mode and
 * names DfuNotificationActivity as the activity the library's progress notification targets.
 */
package com.telnevio.smartv3.ble;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

import no.nordicsemi.android.dfu.DfuBaseService;

public final class DfuService extends DfuBaseService {
    @Override // no.nordicsemi.android.dfu.DfuBaseService
    public boolean isDebug() {
        return false;
    }

    @Override // no.nordicsemi.android.dfu.DfuBaseService
    @NotNull
    public Class<? extends Activity> getNotificationTarget() {
        return DfuNotificationActivity.class;
    }
}
