/*
 * Thin wrappers over Android debug logging that drop every message while the shared static
 * disabled flag is true.
 */
package com.android.mltcode.paycertificationapi;

import android.util.Log;

public class DebugLog {

    /**
     * Static and mutable, so setting it silences both methods for all callers.
     */
    public static boolean disabled = false;

    public static void logWithTag(String tag, String message) {
        if (disabled) {
            return;
        }
        Log.d(tag, message);
    }

    public static void log(String message) {
        if (disabled) {
            return;
        }
        Log.d("SobLog", message);
    }
}
