package com.valrevia.smable3.component;

import androidx.annotation.NonNull;

public final class MultiDeviceBleConnector extends BaseBleConnector {

    @Override
    @NonNull
    public String getLOG_HEADER() {
        // The target address is appended so logs from several devices stay apart.
        return super.getLOG_HEADER() + " " + getMTargetAddress();
    }

    @Override
    @NonNull
    public String getTAG() {
        return super.getTAG() + " " + getMTargetAddress();
    }

    /**
     * Disconnects first, then clears handler callbacks and queued messages, then releases the
     * messenger.
     */
    public final void removeCallbacksAndMessages() {
        connect(false);
        removeHandleCallbackAll();
        getMHandler().removeCallbacksAndMessages("");
        getMBleMessenger().release();
    }
}
