/*
 * Static tracing helper that logs an event type with its argument map when DebugLog.debugEnabled
 * is set, and reports the same event through the app's reporter.
 */
package com.android.mltcode.paycertificationapi;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * MonitorTracker
 */
public abstract class MonitorTracker {
    public static void trace(String type, HashMap args) {
        if (DebugLog.debugEnabled) {
            JSONObject jsonObject = new JSONObject(args);
            Log.d("TanxExposerSDK", "[" + type + "] " + new JSONObject(args).toString());
        }

        // Reporting is skipped until SdkRuntime.instance holds an AppInfo, so earlier traces reach
        // only the debug log.
        AppInfo appInfo = SdkRuntime.instance.appInfo;
        if (appInfo != null) {
            appInfo.reporter.report("tanx_exposer_sdk_trace", RuntimeSettings.traceType, type, null, null, args);
        }
    }
}
