package com.android.mltcode.paycertificationapi;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QrCodeScanner {

    /**
     * Reads a QR code with the camera and hands its text to [callback], or null when none was read.
     * The photo the user takes is read as the cards' codes are (QrcodeParser, on ZXing).
     */
    public static void scan(Activity activity, boolean continuous, Function1<? super String, Unit> callback) {
        if (activity instanceof ComponentActivity) {
            QrcodeParser.scan((ComponentActivity) activity, text -> {
                callback.invoke(text);
                return Unit.INSTANCE;
            });
            return;
        }
        AppLogger.INSTANCE.log("QrCodeScanner scan -> this screen cannot take a camera result");
        callback.invoke(null);
    }
}
