/*
 * Keeps a static, shared map between numeric message keys and names, and offers lookups in both
 * directions with fallback values when there is no match.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Fit;

import java.util.HashMap;
import java.util.Map;

public class FitMessageNames {
    public static final long defaultKey = Fit.x0xO;
    public static final Map<Long, String> namesByKey = new HashMap();

    /**
     * Scans every entry, so the cost grows with the map; if several keys share the name, the
     * HashMap's iteration order decides which key is returned, and an unknown name yields the
     * default key rather than null.
     */
    public static Long getKeyByName(String name) {
        for (Map.Entry<Long, String> entry : namesByKey.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return Long.valueOf(defaultKey);
    }

    /**
     * Returns an empty string rather than null when the key is absent.
     */
    public static String getNameByKey(Long key) {
        if (namesByKey.containsKey(key)) {
            return namesByKey.get(key);
        }
        return "";
    }
}
