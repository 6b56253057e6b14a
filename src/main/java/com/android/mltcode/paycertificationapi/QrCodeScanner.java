package com.android.mltcode.paycertificationapi;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QrCodeScanner {

    /**
     * Reads a QR code with the camera and hands its text to [callback], or null when none was read.
     * The code-reading engine is not in this build (no registry serves it): no code is read.
     */
    public static void scan(Activity activity, boolean continuous, Function1<? super String, Unit> callback) {
        AppLogger.INSTANCE.log("QrCodeScanner scan -> no code reader in this build");
        callback.invoke(null);
    }
}
