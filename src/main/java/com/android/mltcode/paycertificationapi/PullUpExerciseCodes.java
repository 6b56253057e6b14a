/*
 * Defines integer codes for pull-up exercises, 0 through 38 with no gaps, and a map from each code
 * to the constant's own name as a string, so the two lookups can convert either way. The static
 * block fills the map once during class initialization, before any lookup can run. codeForName
 * scans the map for a matching name and falls back to UNKNOWN_EXERCISE_CODE. nameForCode checks
 * for the key and falls back to an empty string. Neither lookup changes the map.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Fit;

import java.util.HashMap;
import java.util.Map;

public class PullUpExerciseCodes {
    /**
     * Codes run consecutively from 0 here to PULL_UP at 38, 39 in all, and each has exactly one
     * map entry below.
     */
    public static final int BANDED_PULL_UPS = 0;
    public static final int _30_DEGREE_LAT_PULLDOWN = 1;
    public static final int BAND_ASSISTED_CHIN_UP = 2;
    public static final int CLOSE_GRIP_CHIN_UP = 3;
    public static final int WEIGHTED_CLOSE_GRIP_CHIN_UP = 4;
    public static final int CLOSE_GRIP_LAT_PULLDOWN = 5;
    public static final int CROSSOVER_CHIN_UP = 6;
    public static final int WEIGHTED_CROSSOVER_CHIN_UP = 7;
    public static final int EZ_BAR_PULLOVER = 8;
    public static final int HANGING_HURDLE = 9;
    public static final int WEIGHTED_HANGING_HURDLE = 10;
    public static final int KNEELING_LAT_PULLDOWN = 11;
    public static final int KNEELING_UNDERHAND_GRIP_LAT_PULLDOWN = 12;
    public static final int LAT_PULLDOWN = 13;
    public static final int MIXED_GRIP_CHIN_UP = 14;
    public static final int WEIGHTED_MIXED_GRIP_CHIN_UP = 15;
    public static final int MIXED_GRIP_PULL_UP = 16;
    public static final int WEIGHTED_MIXED_GRIP_PULL_UP = 17;
    public static final int REVERSE_GRIP_PULLDOWN = 18;
    public static final int STANDING_CABLE_PULLOVER = 19;
    public static final int STRAIGHT_ARM_PULLDOWN = 20;
    public static final int SWISS_BALL_EZ_BAR_PULLOVER = 21;
    public static final int TOWEL_PULL_UP = 22;
    public static final int WEIGHTED_TOWEL_PULL_UP = 23;
    public static final int WEIGHTED_PULL_UP = 24;
    public static final int WIDE_GRIP_LAT_PULLDOWN = 25;
    public static final int WIDE_GRIP_PULL_UP = 26;
    public static final int WEIGHTED_WIDE_GRIP_PULL_UP = 27;
    public static final int BURPEE_PULL_UP = 28;
    public static final int WEIGHTED_BURPEE_PULL_UP = 29;
    public static final int JUMPING_PULL_UPS = 30;
    public static final int WEIGHTED_JUMPING_PULL_UPS = 31;
    public static final int KIPPING_PULL_UP = 32;
    public static final int WEIGHTED_KIPPING_PULL_UP = 33;
    public static final int L_PULL_UP = 34;
    public static final int WEIGHTED_L_PULL_UP = 35;
    public static final int SUSPENDED_CHIN_UP = 36;
    public static final int WEIGHTED_SUSPENDED_CHIN_UP = 37;
    public static final int PULL_UP = 38;
    /**
     * Set from Fit.Xo0 rather than a literal. No put stores it in the map, and codeForName returns
     * it for any name not found.
     */
    public static final int UNKNOWN_EXERCISE_CODE = Fit.Xo0;

    /**
     * Keyed by code, with the exact constant identifier as the value; for example, 38 maps to
     * "PULL_UP". Both lookups rely on the keys and the names each being unique.
     */
    public static final Map<Integer, String> EXERCISE_NAMES_BY_CODE = new HashMap<>();

    static {
        // Each put pairs a constant with its own name spelled the same way, so
        // nameForCode(codeForName(n)) gives back n for every listed name. A new code needs a
        // matching put here, or both lookups miss it.
        EXERCISE_NAMES_BY_CODE.put(BANDED_PULL_UPS, "BANDED_PULL_UPS");
        EXERCISE_NAMES_BY_CODE.put(_30_DEGREE_LAT_PULLDOWN, "_30_DEGREE_LAT_PULLDOWN");
        EXERCISE_NAMES_BY_CODE.put(BAND_ASSISTED_CHIN_UP, "BAND_ASSISTED_CHIN_UP");
        EXERCISE_NAMES_BY_CODE.put(CLOSE_GRIP_CHIN_UP, "CLOSE_GRIP_CHIN_UP");
        EXERCISE_NAMES_BY_CODE.put(WEIGHTED_CLOSE_GRIP_CHIN_UP, "WEIGHTED_CLOSE_GRIP_CHIN_UP");
        EXERCISE_NAMES_BY_CODE.put(CLOSE_GRIP_LAT_PULLDOWN, "CLOSE_GRIP_LAT_PULLDOWN");
        EXERCISE_NAMES_BY_CODE.put(CROSSOVER_CHIN_UP, "CROSSOVER_CHIN_UP");
        EXERCISE_NAMES_BY_CODE.put(WEIGHTED_CROSSOVER_CHIN_UP, "WEIGHTED_CROSSOVER_CHIN_UP");
        EXERCISE_NAMES_BY_CODE.put(EZ_BAR_PULLOVER, "EZ_BAR_PULLOVER");
        EXERCISE_NAMES_BY_CODE.put(HANGING_HURDLE, "HANGING_HURDLE");
        EXERCISE_NAMES_BY_CODE.put(WEIGHTED_HANGING_HURDLE, "WEIGHTED_HANGING_HURDLE");
        EXERCISE_NAMES_BY_CODE.put(KNEELING_LAT_PULLDOWN, "KNEELING_LAT_PULLDOWN");
        EXERCISE_NAMES_BY_CODE.put(KNEELING_UNDERHAND_GRIP_LAT_PULLDOWN, "KNEELING_UNDERHAND_GRIP_LAT_PULLDOWN");
        EXERCISE_NAMES_BY_CODE.put(LAT_PULLDOWN, "LAT_PULLDOWN");
        EXERCISE_NAMES_BY_CODE.put(MIXED_GRIP_CHIN_UP, "MIXED_GRIP_CHIN_UP");
        EXERCISE_NAMES_BY_CODE.put(WEIGHTED_MIXED_GRIP_CHIN_UP, "WEIGHTED_MIXED_GRIP_CHIN_UP");
        EXERCISE_NAMES_BY_CODE.put(MIXED_GRIP_PULL_UP, "MIXED_GRIP_PULL_UP");
        EXERCISE_NAMES_BY_CODE.put(WEIGHTED_MIXED_GRIP_PULL_UP, "WEIGHTED_MIXED_GRIP_PULL_UP");
        EXERCISE_NAMES_BY_CODE.put(REVERSE_GRIP_PULLDOWN, "REVERSE_GRIP_PULLDOWN");
        EXERCISE_NAMES_BY_CODE.put(STANDING_CABLE_PULLOVER, "STANDING_CABLE_PULLOVER");
        EXERCISE_NAMES_BY_CODE.put(STRAIGHT_ARM_PULLDOWN, "STRAIGHT_ARM_PULLDOWN");
        EXERCISE_NAMES_BY_CODE.put(SWISS_BALL_EZ_BAR_PULLOVER, "SWISS_BALL_EZ_BAR_PULLOVER");
        EXERCISE_NAMES_BY_CODE.put(TOWEL_PULL_UP, "TOWEL_PULL_UP");
        EXERCISE_NAMES_BY_CODE.put(WEIGHTED_TOWEL_PULL_UP, "WEIGHTED_TOWEL_PULL_UP");
        EXERCISE_NAMES_BY_CODE.put(WEIGHTED_PULL_UP, "WEIGHTED_PULL_UP");
        EXERCISE_NAMES_BY_CODE.put(WIDE_GRIP_LAT_PULLDOWN, "WIDE_GRIP_LAT_PULLDOWN");
        EXERCISE_NAMES_BY_CODE.put(WIDE_GRIP_PULL_UP, "WIDE_GRIP_PULL_UP");
        EXERCISE_NAMES_BY_CODE.put(WEIGHTED_WIDE_GRIP_PULL_UP, "WEIGHTED_WIDE_GRIP_PULL_UP");
        EXERCISE_NAMES_BY_CODE.put(BURPEE_PULL_UP, "BURPEE_PULL_UP");
        EXERCISE_NAMES_BY_CODE.put(WEIGHTED_BURPEE_PULL_UP, "WEIGHTED_BURPEE_PULL_UP");
        EXERCISE_NAMES_BY_CODE.put(JUMPING_PULL_UPS, "JUMPING_PULL_UPS");
        EXERCISE_NAMES_BY_CODE.put(WEIGHTED_JUMPING_PULL_UPS, "WEIGHTED_JUMPING_PULL_UPS");
        EXERCISE_NAMES_BY_CODE.put(KIPPING_PULL_UP, "KIPPING_PULL_UP");
        EXERCISE_NAMES_BY_CODE.put(WEIGHTED_KIPPING_PULL_UP, "WEIGHTED_KIPPING_PULL_UP");
        EXERCISE_NAMES_BY_CODE.put(L_PULL_UP, "L_PULL_UP");
        EXERCISE_NAMES_BY_CODE.put(WEIGHTED_L_PULL_UP, "WEIGHTED_L_PULL_UP");
        EXERCISE_NAMES_BY_CODE.put(SUSPENDED_CHIN_UP, "SUSPENDED_CHIN_UP");
        EXERCISE_NAMES_BY_CODE.put(WEIGHTED_SUSPENDED_CHIN_UP, "WEIGHTED_SUSPENDED_CHIN_UP");
        EXERCISE_NAMES_BY_CODE.put(PULL_UP, "PULL_UP");
    }

    /**
     * Scans all 39 entries linearly by value. Because names are unique, the first match is the
     * only one, so HashMap iteration order does not change the result.
     */
    public static Integer codeForName(String name) {
        for (Map.Entry<Integer, String> e : EXERCISE_NAMES_BY_CODE.entrySet()) {
            // The comparison is exact and case-sensitive, so "pull_up" does not match. A null name
            // never equals a stored value and falls through to the unknown code.
            if (e.getValue().equals(name)) {
                return e.getKey();
            }
        }

        // Reached when nothing matches; for example, codeForName("CHIN_UP") returns
        // UNKNOWN_EXERCISE_CODE because no stored name is spelled that way.
        return UNKNOWN_EXERCISE_CODE;
    }

    /**
     * Looks up the name directly by key; for example, nameForCode(24) returns "WEIGHTED_PULL_UP".
     */
    public static String nameForCode(Integer code) {
        if (EXERCISE_NAMES_BY_CODE.containsKey(code)) {
            return EXERCISE_NAMES_BY_CODE.get(code);
        } else {
            // A missing code, including null, gives an empty string instead of null; for example,
            // nameForCode(39) returns "".
            return "";
        }
    }
}
