/*
 * Assigns integer ids to exercise categories and keeps a static id-to-name map that is filled when
 * the class loads. idForName scans the map values for an exact name match and returns that key, or
 * INVALID_EXERCISE when nothing matches; nameForId looks an id up and returns an empty string when
 * it is absent. Ids 0 to 32 run without gaps, while UNKNOWN sits far outside that range and
 * INVALID_EXERCISE comes from a FIT SDK constant that this class does not put in the map.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Fit;

import java.util.HashMap;
import java.util.Map;

public class ExerciseTypes {
    public static final int BENCH_PRESS = 0;
    public static final int CALF_RAISE = 1;
    public static final int CARDIO = 2;
    public static final int CARRY = 3;
    public static final int CHOP = 4;
    public static final int CORE = 5;
    public static final int CRUNCH = 6;
    public static final int CURL = 7;
    public static final int DEADLIFT = 8;
    public static final int FLYE = 9;
    public static final int HIP_RAISE = 10;
    public static final int HIP_STABILITY = 11;
    public static final int HIP_SWING = 12;
    public static final int HYPEREXTENSION = 13;
    public static final int LATERAL_RAISE = 14;
    public static final int LEG_CURL = 15;
    public static final int LEG_RAISE = 16;
    public static final int LUNGE = 17;
    public static final int OLYMPIC_LIFT = 18;
    public static final int PLANK = 19;
    public static final int PLYO = 20;
    public static final int PULL_UP = 21;
    public static final int PUSH_UP = 22;
    public static final int ROW = 23;
    public static final int SHOULDER_PRESS = 24;
    public static final int SHOULDER_STABILITY = 25;
    public static final int SHRUG = 26;
    public static final int SIT_UP = 27;
    public static final int SQUAT = 28;
    public static final int TOTAL_BODY = 29;
    public static final int TRICEPS_EXTENSION = 30;
    public static final int WARM_UP = 31;
    public static final int RUN = 32;
    /**
     * UNKNOWN is mapped to a name like the other ids, so idForName("UNKNOWN") returns 65534 rather
     * than the invalid marker.
     */
    public static final int UNKNOWN = 65534;
    public static final int INVALID_EXERCISE = Fit.Xo0;
    /**
     * Public, modifiable HashMap: entries added elsewhere change the results of both lookups, and
     * its iteration order is unspecified.
     */
    public static final Map<Integer, String> EXERCISE_NAMES = new HashMap<>();

    static {
        EXERCISE_NAMES.put(BENCH_PRESS, "BENCH_PRESS");
        EXERCISE_NAMES.put(CALF_RAISE, "CALF_RAISE");
        EXERCISE_NAMES.put(CARDIO, "CARDIO");
        EXERCISE_NAMES.put(CARRY, "CARRY");
        EXERCISE_NAMES.put(CHOP, "CHOP");
        EXERCISE_NAMES.put(CORE, "CORE");
        EXERCISE_NAMES.put(CRUNCH, "CRUNCH");
        EXERCISE_NAMES.put(CURL, "CURL");
        EXERCISE_NAMES.put(DEADLIFT, "DEADLIFT");
        EXERCISE_NAMES.put(FLYE, "FLYE");
        EXERCISE_NAMES.put(HIP_RAISE, "HIP_RAISE");
        EXERCISE_NAMES.put(HIP_STABILITY, "HIP_STABILITY");
        EXERCISE_NAMES.put(HIP_SWING, "HIP_SWING");
        EXERCISE_NAMES.put(HYPEREXTENSION, "HYPEREXTENSION");
        EXERCISE_NAMES.put(LATERAL_RAISE, "LATERAL_RAISE");
        EXERCISE_NAMES.put(LEG_CURL, "LEG_CURL");
        EXERCISE_NAMES.put(LEG_RAISE, "LEG_RAISE");
        EXERCISE_NAMES.put(LUNGE, "LUNGE");
        EXERCISE_NAMES.put(OLYMPIC_LIFT, "OLYMPIC_LIFT");
        EXERCISE_NAMES.put(PLANK, "PLANK");
        EXERCISE_NAMES.put(PLYO, "PLYO");
        EXERCISE_NAMES.put(PULL_UP, "PULL_UP");
        EXERCISE_NAMES.put(PUSH_UP, "PUSH_UP");
        EXERCISE_NAMES.put(ROW, "ROW");
        EXERCISE_NAMES.put(SHOULDER_PRESS, "SHOULDER_PRESS");
        EXERCISE_NAMES.put(SHOULDER_STABILITY, "SHOULDER_STABILITY");
        EXERCISE_NAMES.put(SHRUG, "SHRUG");
        EXERCISE_NAMES.put(SIT_UP, "SIT_UP");
        EXERCISE_NAMES.put(SQUAT, "SQUAT");
        EXERCISE_NAMES.put(TOTAL_BODY, "TOTAL_BODY");
        EXERCISE_NAMES.put(TRICEPS_EXTENSION, "TRICEPS_EXTENSION");
        EXERCISE_NAMES.put(WARM_UP, "WARM_UP");
        EXERCISE_NAMES.put(RUN, "RUN");
        EXERCISE_NAMES.put(UNKNOWN, "UNKNOWN");
    }

    /**
     * Gets the unique id of a specified exercise name.
     */
    static public Integer idForName(String name) {
        // Linear scan over all entries; the names put in the map are unique, so unordered
        // iteration still yields one answer. A null name matches nothing because equals is called
        // on the stored value.
        for (Map.Entry<Integer, String> entry : EXERCISE_NAMES.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        // Fallback for unknown, misspelled or differently cased names, for example "squat" instead
        // of "SQUAT".
        return INVALID_EXERCISE;
    }

    /**
     * Gets the name of a specified exercise.
     */
    static public String nameForId(Integer id) {
        // containsKey before get separates a missing id from a present one; a null id finds no key
        // and leads to the empty string.
        if (EXERCISE_NAMES.containsKey(id)) {
            return EXERCISE_NAMES.get(id);
        }
        // Empty string, not null, for ids such as 33 or INVALID_EXERCISE that have no entry.
        return "";
    }
}
