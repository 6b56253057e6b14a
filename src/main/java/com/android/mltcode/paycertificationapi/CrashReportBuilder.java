/*
 * Assembles a crash report as one JSON object. createJavaCrashReport fills the core fields from a
 * throwable, a context and an optional thread. Chained add methods then attach optional sections,
 * and getJson returns the shared object. All writes go into the single json field, so a later
 * write with the same key replaces the earlier value. Most JSON errors are swallowed, either
 * logged through put and ErrorLogger or ignored in empty catch blocks, so one failing field is
 * skipped rather than aborting the whole report.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashReportBuilder {
    /**
     * Public and returned as-is by getJson, so outside changes to this object appear in the
     * report.
     */
    public JSONObject json;

    public CrashReportBuilder() {
        json = new JSONObject();
    }

    /**
     * Wraps the given object itself rather than a copy, so every later write modifies the caller's
     * object.
     */
    public CrashReportBuilder(JSONObject json) {
        this.json = json;
    }

    public static CrashReportBuilder createJavaCrashReport(long crashTime, Context context, @Nullable Thread crashThread, @NonNull Throwable throwable) {
        // Zero means no crash time was supplied, and the current time is used instead. crash_time
        // can therefore differ slightly from timestamp, which is read separately below.
        if (crashTime == 0) {
            crashTime = System.currentTimeMillis();
        }
        final CrashReportBuilder builder = new CrashReportBuilder();
        builder.put("isJava", 1);
        builder.put("event_type", "java_crash");
        builder.put("timestamp", System.currentTimeMillis());
        builder.put("data", ThrowableUtils.getStackTraceString(throwable));
        builder.put("isOOM", ThrowableUtils.isOutOfMemory(throwable));
        builder.put("crash_time", crashTime);
        builder.put("process_name", ProcessUtils2.getProcessName(context));
        // remote_process is written only for non-main processes; in the main process the key is
        // absent rather than 0.
        if (!ProcessUtils2.isMainProcess(context)) {
            builder.put("remote_process", 1);
        }
        // Writes directly into this builder's object, the same one getJson returns.
        ProcessUtils2.appendProcessInfo(context, builder.getJson());

        // A null thread adds no crash_thread_name key and passes null to getAllThreadStacks.
        String crashThreadName = crashThread == null ? null : crashThread.getName();
        if (crashThreadName != null) {
            builder.put("crash_thread_name", crashThreadName);
        }
        builder.put("all_thread_stacks", ThrowableUtils.getAllThreadStacks(crashThreadName));
        return builder;
    }


    public CrashReportBuilder addSdkInfo(Map<Integer, String> sdkInfo) {
        try {
            // A null or empty map adds no sdk_info key at all. Integer keys become string keys, so
            // key 3 is stored as "3".
            if (sdkInfo != null && sdkInfo.size() > 0) {
                final JSONObject json = new JSONObject();
                for (Integer type : sdkInfo.keySet()) {
                    try {
                        json.put(String.valueOf(type), sdkInfo.get(type));
                    } catch (JSONException e) {
                        ErrorLogger.log(e);
                    }
                }
                this.json.put("sdk_info", json);
            }
        } catch (JSONException ignore) {
        }
        return this;
    }

    public CrashReportBuilder addActivityInfo(ActivityLifecycleTracker tracker) {
        put("activity_trace", tracker.toJson());
        put("running_tasks", tracker.getRunningTasksJson());
        return this;
    }

    /**
     * logcat must not be null, because the loop dereferences it before any error handling.
     */
    public CrashReportBuilder addLogcat(List<String> logcat) {
        JSONArray json = new JSONArray();
        for (String log : logcat) {
            json.put(log);
        }
        put("logcat", json);
        return this;
    }

    public CrashReportBuilder addPluginInfo(Map<String, Integer> packages) {
        JSONArray json = new JSONArray();
        try {
            // Unlike addSdkInfo, a null map still records an empty plugin_info array.
            if (packages == null) {
                this.json.put("plugin_info", json);
                return this;
            }
            for (String packageName : packages.keySet()) {
                JSONObject info = new JSONObject();
                info.put("package_name", packageName);
                info.put("version_code", packages.get(packageName));
                json.put(info);
            }
            // Written only after the loop finishes, so an exception from any entry leaves
            // plugin_info out entirely.
            this.json.put("plugin_info", json);
        } catch (Exception ignore) {

        }
        return this;
    }

    public CrashReportBuilder addEventParams(EventParams params) {
        put("header", params.getHeader());
        return this;
    }

    public CrashReportBuilder addStartTime(long startTime) {
        try {
            put("start_time", startTime);
            Date date = new Date(startTime);
            // The pattern yields underscore-separated fields from year down to second, in the
            // default time zone and locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
            put("app_start_time_readable", dateFormat.format(date));
        } catch (Exception ignore) {
        }
        return this;
    }

    public CrashReportBuilder addFilters(Map<? extends String, ? extends String> filters) {
        // Null filters add no key. Each entry is copied into a fresh object, and an entry that
        // fails is dropped silently.
        if (filters != null) {
            JSONObject filtered = new JSONObject();
            Iterator<? extends String> keys = filters.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    filtered.put(key, filters.get(key));
                } catch (JSONException ignore) {
                }
            }
            put("filters", filtered);
        }

        return this;
    }

    public CrashReportBuilder addStorage(JSONObject storage) {
        put("storage", storage);
        return this;
    }

    public JSONObject getJson() {
        return json;
    }

    public CrashReportBuilder addMiniappInfo(int miniappId, String miniappVersion) {
        try {
            // Calls json.put directly, so errors here are ignored without being logged, unlike
            // put.
            json.put("miniapp_id", miniappId);
            json.put("miniapp_version", miniappVersion);
        } catch (JSONException ignore) {
        }
        return this;
    }

    /**
     * Central write used by most add methods: any exception is logged and swallowed so chaining
     * continues. With org.json, a null value removes the key instead of storing it.
     */
    public void put(@NonNull String key, @Nullable Object value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public CrashReportBuilder addPatchInfo(List<String> patchInfo) {
        JSONArray arr = new JSONArray();
        // Both branches write an array, so a null or empty list still yields an empty patch_info
        // array.
        if (patchInfo != null && !patchInfo.isEmpty()) {
            for (String patch : patchInfo) {
                arr.put(patch);
            }
            put("patch_info", arr);
        } else {
            put("patch_info", arr);
        }
        return this;
    }

    public CrashReportBuilder addSessionId(@NonNull String sessionId) {
        // TextUtils.isEmpty also accepts null, so a null or empty id adds nothing.
        if (!TextUtils.isEmpty(sessionId)) {
            put("session_id", sessionId);
        }
        return this;
    }
}
