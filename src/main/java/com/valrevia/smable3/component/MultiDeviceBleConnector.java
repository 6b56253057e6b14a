/*
 * A per-watch connector that tags its log output with the target address and routes app callback
 * registration and event notification through the shared BleConnector singleton, so the app's
 * listeners hear this watch too.
 */
package com.valrevia.smable3.component;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MultiDeviceBleConnector extends BaseBleConnector {

    @Override
    @NonNull
    public String getLOG_HEADER() {
        // Appending the address tells apart log lines from several connected watches.
        return super.getLOG_HEADER() + " " + getMTargetAddress();
    }

    @Override
    @NonNull
    public String getTAG() {
        return super.getTAG() + " " + getMTargetAddress();
    }

    /**
     * The app's callbacks stay on BleConnector whichever watch is active, so a switch of watch
     * keeps them: this watch's events go to them there.
     */
    @Override
    public void addHandleCallback(@NonNull BleHandleCallback bleHandleCallback) {
        BleConnector.INSTANCE.addAppHandleCallback(bleHandleCallback);
    }

    @Override
    public void removeHandleCallback(@NonNull BleHandleCallback bleHandleCallback) {
        BleConnector.INSTANCE.removeAppHandleCallback(bleHandleCallback);
    }

    @Override
    public void notifyHandlers(@NonNull Function1<BleHandleCallback, Unit> action) {
        super.notifyHandlers(action);
        // After this connector's own handlers have run, the same action reaches the singleton's
        // handlers.
        BleConnector.INSTANCE.notifyHandlers(action);
    }

    /**
     * Teardown calls connect(false), clears handlers, drops pending handler work and releases the
     * messenger.
     */
    public final void removeCallbacksAndMessages() {
        connect(false);
        removeHandleCallbackAll();
        getMHandler().removeCallbacksAndMessages("");
        getMBleMessenger().release();
    }
}
