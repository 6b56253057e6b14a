/*
 * Two-way lookup over a shared static map from numeric values to names, which starts empty and is
 * filled elsewhere.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Fit;

import java.util.HashMap;
import java.util.Map;

public class GarminNameRegistry {

    public static final long UNKNOWN_VALUE = Fit.x0xO;
    public static final Map<Long, String> NAME_MAP = new HashMap<>();

    /**
     * Linear scan that returns the first matching key in hash-map order, or UNKNOWN_VALUE when no
     * entry's name matches.
     */
    public static Long findKey(String name) {
        for (Map.Entry<Long, String> entry : NAME_MAP.entrySet()) {
            if (entry.getValue().equals(name)) return entry.getKey();
        }
        return UNKNOWN_VALUE;
    }

    /**
     * Keys absent from the map yield an empty string rather than null.
     */
    public static String lookupName(Long value) {
        if (NAME_MAP.containsKey(value)) {
            return NAME_MAP.get(value);
        } else {
            return "";
        }
    }
}
