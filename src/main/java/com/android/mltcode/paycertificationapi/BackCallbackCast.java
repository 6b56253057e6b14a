/*
 * Casts any object to OnBackInvokedCallback; a non-matching type throws ClassCastException, while
 * null passes through.
 */
package com.android.mltcode.paycertificationapi;

import android.window.OnBackInvokedCallback;

public final class BackCallbackCast {
    public static OnBackInvokedCallback asBackCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }
}
