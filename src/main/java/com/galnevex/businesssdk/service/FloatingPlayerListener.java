package com.galnevex.businesssdk.service;

/** Told when the pages ask to show or hide the floating player, and when it shows or hides. */
public interface FloatingPlayerListener {
    void onFloatingPlayerRequested(boolean show);

    void onFloatingPlayerStateChanged(boolean visible);
}
