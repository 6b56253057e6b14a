/*
 * Adds a unique_key to crash-report JSON and reads string values from the shared config.
 * putUniqueKey builds the key from the configured aid, the device id, the report's crash_time and
 * the importCrash object, then stores it.
 */
package com.android.mltcode.paycertificationapi;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReportHelper {
    public static void putUniqueKey(CrashReportBuilder builder, EventParams params,
                             com.bytedance.u.nr.fx importCrash) {
        if (builder == null || builder.getJson() == null || importCrash == null) {
            return;
        }
        JSONObject jsonObject = builder.getJson();
        long crashTime = jsonObject.optLong("crash_time");
        int aid = parseIntOrZero(getConfigString("aid"));
        String did = ConfigManager2.getInstance().getDeviceId();
        // Any missing part ends the call with no change. That covers crash_time absent or not
        // positive (optLong gives 0 when absent), aid missing or unparsable (0), a device id that
        // is empty or "0", and importCrash.u() being empty.
        if (crashTime <= 0 || aid <= 0 || TextUtils.isEmpty(did) || "0".equals(did)
            || TextUtils.isEmpty(importCrash.u())) {
            return;
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("android_");
            sb.append(aid);
            sb.append("_");
            sb.append(did);
            sb.append("_");
            sb.append(crashTime);
            sb.append("_");
            sb.append(importCrash);
            // For aid 13, device id d1 and crash_time 500, the key reads android_13_d1_500_
            // followed by the string form of importCrash.
            String key = sb.toString();
            // With params, the key goes only into its extra object and is dropped if that is null.
            // Without params, it goes into the report JSON itself.
            if (params != null) {
                JSONObject extraJsonObject = params.getExtra();
                if (extraJsonObject != null) {
                    extraJsonObject.put("unique_key", key);
                }
            } else {
                jsonObject.put("unique_key", key);
            }
        } catch (JSONException e) {
            // ignore
        }
    }

    /**
     * Returns the value only when it is a String. A missing config, a missing key or a value of
     * another type, such as a number, all give null.
     */
    public static String getConfigString(String key) {
        if (ConfigManager2.getConfig() != null) {
            Map<String, Object> config = ConfigManager2.getConfig().getValues();
            if (config != null) {
                Object value = config.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    return stringValue;
                }
            }
        }
        return null;
    }

    /**
     * Null or empty input gives 0 without logging. "42" gives 42, while text such as "4a" is
     * logged through ErrorLogger and also gives 0.
     */
    public static int parseIntOrZero(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            ErrorLogger.log(e);
        }
        return 0;
    }
}
