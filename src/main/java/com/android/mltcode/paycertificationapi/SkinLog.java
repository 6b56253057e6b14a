/*
 * Writes info-level messages under the tag skin-support. The debug variants log only while
 * debugEnabled is true, and the pair variants format their output as "key: value".
 */
package com.android.mltcode.paycertificationapi;

import android.util.Log;

public class SkinLog {
    public static final String LOG_TAG = "skin-support";
    /**
     * A static field, so it defaults to false and debug output stays off until it is set.
     */
    public static boolean debugEnabled;

    public static void logInfo(String message) {
        Log.i(LOG_TAG, message);
    }

    public static void debugLogPair(String key, String value) {
        if (debugEnabled)
            Log.i(LOG_TAG, key + ": " + value);
    }

    public static void debugLog(String message) {
        if (debugEnabled)
            Log.i(LOG_TAG, message);
    }

    public static void logPair(String key, String value) {
        Log.i(LOG_TAG, key + ": " + value);
    }
}
