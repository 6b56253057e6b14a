/*
 * Maps integer hip-exercise codes 0 to 33 to the names of their constants and back, using one
 * static HashMap filled once when the class loads. getExerciseName looks a name up by code, and
 * getExerciseId scans the entries for a name. Each lookup falls back to its own default for
 * anything missing from the map.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Fit;

import java.util.HashMap;
import java.util.Map;

public class HipExercise {

    /**
     * The codes run from 0 to 33 with no gaps, and each has an entry in EXERCISE_NAMES whose
     * string equals the constant's identifier.
     */
    public final static int BAND_SIDE_LYING_LEG_RAISE = 0;
    public final static int DEAD_BUG                  = 1;
    public final static int WEIGHTED_DEAD_BUG         = 2;
    public final static int EXTERNAL_HIP_RAISE        = 3;
    public final static int WEIGHTED_EXTERNAL_HIP_RAISE = 4;
    public final static int FIRE_HYDRANT_KICKS        = 5;
    public final static int WEIGHTED_FIRE_HYDRANT_KICKS = 6;
    public final static int HIP_CIRCLES               = 7;
    public final static int WEIGHTED_HIP_CIRCLES      = 8;
    public final static int INNER_THIGH_LIFT          = 9;
    public final static int WEIGHTED_INNER_THIGH_LIFT = 10;
    public final static int LATERAL_WALKS_WITH_BAND_AT_ANKLES = 11;
    public final static int PRETZEL_SIDE_KICK         = 12;
    public final static int WEIGHTED_PRETZEL_SIDE_KICK = 13;
    public final static int PRONE_HIP_INTERNAL_ROTATION = 14;
    public final static int WEIGHTED_PRONE_HIP_INTERNAL_ROTATION = 15;
    public final static int QUADRUPED                 = 16;
    public final static int QUADRUPED_HIP_EXTENSION   = 17;
    public final static int WEIGHTED_QUADRUPED_HIP_EXTENSION = 18;
    public final static int QUADRUPED_WITH_LEG_LIFT   = 19;
    public final static int WEIGHTED_QUADRUPED_WITH_LEG_LIFT = 20;
    public final static int SIDE_LYING_LEG_RAISE      = 21;
    public final static int WEIGHTED_SIDE_LYING_LEG_RAISE = 22;
    public final static int SLIDING_HIP_ADDUCTION     = 23;
    public final static int WEIGHTED_SLIDING_HIP_ADDUCTION = 24;
    public final static int STANDING_ADDUCTION        = 25;
    public final static int WEIGHTED_STANDING_ADDUCTION = 26;
    public final static int STANDING_CABLE_HIP_ABDUCTION = 27;
    public final static int STANDING_HIP_ABDUCTION    = 28;
    public final static int WEIGHTED_STANDING_HIP_ABDUCTION = 29;
    public final static int STANDING_REAR_LEG_RAISE   = 30;
    public final static int WEIGHTED_STANDING_REAR_LEG_RAISE = 31;
    public final static int SUPINE_HIP_INTERNAL_ROTATION = 32;
    public final static int WEIGHTED_SUPINE_HIP_INTERNAL_ROTATION = 33;

    /**
     * getExerciseId returns this when no entry's name matches; the value comes from the FIT
     * library's Fit class.
     */
    public final static int UNKNOWN_EXERCISE_ID = Fit.Xo0;

    /**
     * Keys are codes and values are names; getExerciseId relies on every name being unique, so
     * that a name resolves to one code whatever the iteration order.
     */
    public final static Map<Integer, String> EXERCISE_NAMES = new HashMap<>();
    static {
        // Fills all 34 entries in code order; a constant with no put here is unknown to both
        // lookups.
        EXERCISE_NAMES.put(BAND_SIDE_LYING_LEG_RAISE, "BAND_SIDE_LYING_LEG_RAISE");
        EXERCISE_NAMES.put(DEAD_BUG, "DEAD_BUG");
        EXERCISE_NAMES.put(WEIGHTED_DEAD_BUG, "WEIGHTED_DEAD_BUG");
        EXERCISE_NAMES.put(EXTERNAL_HIP_RAISE, "EXTERNAL_HIP_RAISE");
        EXERCISE_NAMES.put(WEIGHTED_EXTERNAL_HIP_RAISE, "WEIGHTED_EXTERNAL_HIP_RAISE");
        EXERCISE_NAMES.put(FIRE_HYDRANT_KICKS, "FIRE_HYDRANT_KICKS");
        EXERCISE_NAMES.put(WEIGHTED_FIRE_HYDRANT_KICKS, "WEIGHTED_FIRE_HYDRANT_KICKS");
        EXERCISE_NAMES.put(HIP_CIRCLES, "HIP_CIRCLES");
        EXERCISE_NAMES.put(WEIGHTED_HIP_CIRCLES, "WEIGHTED_HIP_CIRCLES");
        EXERCISE_NAMES.put(INNER_THIGH_LIFT, "INNER_THIGH_LIFT");
        EXERCISE_NAMES.put(WEIGHTED_INNER_THIGH_LIFT, "WEIGHTED_INNER_THIGH_LIFT");
        EXERCISE_NAMES.put(LATERAL_WALKS_WITH_BAND_AT_ANKLES, "LATERAL_WALKS_WITH_BAND_AT_ANKLES");
        EXERCISE_NAMES.put(PRETZEL_SIDE_KICK, "PRETZEL_SIDE_KICK");
        EXERCISE_NAMES.put(WEIGHTED_PRETZEL_SIDE_KICK, "WEIGHTED_PRETZEL_SIDE_KICK");
        EXERCISE_NAMES.put(PRONE_HIP_INTERNAL_ROTATION, "PRONE_HIP_INTERNAL_ROTATION");
        EXERCISE_NAMES.put(WEIGHTED_PRONE_HIP_INTERNAL_ROTATION, "WEIGHTED_PRONE_HIP_INTERNAL_ROTATION");
        EXERCISE_NAMES.put(QUADRUPED, "QUADRUPED");
        EXERCISE_NAMES.put(QUADRUPED_HIP_EXTENSION, "QUADRUPED_HIP_EXTENSION");
        EXERCISE_NAMES.put(WEIGHTED_QUADRUPED_HIP_EXTENSION, "WEIGHTED_QUADRUPED_HIP_EXTENSION");
        EXERCISE_NAMES.put(QUADRUPED_WITH_LEG_LIFT, "QUADRUPED_WITH_LEG_LIFT");
        EXERCISE_NAMES.put(WEIGHTED_QUADRUPED_WITH_LEG_LIFT, "WEIGHTED_QUADRUPED_WITH_LEG_LIFT");
        EXERCISE_NAMES.put(SIDE_LYING_LEG_RAISE, "SIDE_LYING_LEG_RAISE");
        EXERCISE_NAMES.put(WEIGHTED_SIDE_LYING_LEG_RAISE, "WEIGHTED_SIDE_LYING_LEG_RAISE");
        EXERCISE_NAMES.put(SLIDING_HIP_ADDUCTION, "SLIDING_HIP_ADDUCTION");
        EXERCISE_NAMES.put(WEIGHTED_SLIDING_HIP_ADDUCTION, "WEIGHTED_SLIDING_HIP_ADDUCTION");
        EXERCISE_NAMES.put(STANDING_ADDUCTION, "STANDING_ADDUCTION");
        EXERCISE_NAMES.put(WEIGHTED_STANDING_ADDUCTION, "WEIGHTED_STANDING_ADDUCTION");
        EXERCISE_NAMES.put(STANDING_CABLE_HIP_ABDUCTION, "STANDING_CABLE_HIP_ABDUCTION");
        EXERCISE_NAMES.put(STANDING_HIP_ABDUCTION, "STANDING_HIP_ABDUCTION");
        EXERCISE_NAMES.put(WEIGHTED_STANDING_HIP_ABDUCTION, "WEIGHTED_STANDING_HIP_ABDUCTION");
        EXERCISE_NAMES.put(STANDING_REAR_LEG_RAISE, "STANDING_REAR_LEG_RAISE");
        EXERCISE_NAMES.put(WEIGHTED_STANDING_REAR_LEG_RAISE, "WEIGHTED_STANDING_REAR_LEG_RAISE");
        EXERCISE_NAMES.put(SUPINE_HIP_INTERNAL_ROTATION, "SUPINE_HIP_INTERNAL_ROTATION");
        EXERCISE_NAMES.put(WEIGHTED_SUPINE_HIP_INTERNAL_ROTATION, "WEIGHTED_SUPINE_HIP_INTERNAL_ROTATION");
    }

    public static Integer getExerciseId(String name) {
        // Does a linear scan with exact, case-sensitive equals, so "DEAD_BUG" yields 1 while
        // "dead_bug" yields UNKNOWN_EXERCISE_ID; a null name also never matches, because every
        // stored value is non-null.
        for (Map.Entry<Integer, String> entry : EXERCISE_NAMES.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return UNKNOWN_EXERCISE_ID;
    }

    /**
     * For example, 16 gives "QUADRUPED", while 34, any other unknown code or null gives "" rather
     * than null.
     */
    public static String getExerciseName(Integer exerciseId) {
        if (EXERCISE_NAMES.containsKey(exerciseId)) {
            return EXERCISE_NAMES.get(exerciseId);
        }
        return "";
    }
}
