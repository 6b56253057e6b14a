/*
 * Maps integer exercise codes 0 to 32 to their name strings and back. A static map is filled once
 * when the class loads; getNameByCode looks a code up directly, while getCodeByName scans every
 * entry for a matching name. Unknown codes give an empty string and unknown names give
 * INVALID_EXERCISE.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Fit;

import java.util.HashMap;
import java.util.Map;

public class ExerciseType {
    public static final int BAND_EXTERNAL_ROTATION = 1;
    public static final int BAND_INTERNAL_ROTATION = 2;
    public static final int BENT_ARM_LATERAL_RAISE_AND_EXTERNAL_ROTATION = 3;
    public static final int CABLE_EXTERNAL_ROTATION = 4;
    public static final int DUMBBELL_FACE_PULL_WITH_EXTERNAL_ROTATION = 5;
    public static final int FLOOR_I_RAISE = 6;
    public static final int FLOOR_T_RAISE = 8;
    public static final int FLOOR_Y_RAISE = 10;
    public static final int INCLINE_I_RAISE = 12;
    public static final int INCLINE_L_RAISE = 14;
    public static final int INCLINE_T_RAISE = 16;
    public static final int INCLINE_W_RAISE = 18;
    public static final int INCLINE_Y_RAISE = 20;
    /**
     * Code returned by getCodeByName when no name matches; its value is taken from a FIT library
     * constant rather than written here.
     */
    public static final int INVALID_EXERCISE = Fit.Xo0;
    public static final int LYING_EXTERNAL_ROTATION = 22;
    /**
     * Code 0 is stored in the map as _90_DEGREE_CABLE_EXTERNAL_ROTATION, with a leading
     * underscore, so getCodeByName needs that exact form to return 0.
     */
    public static final int NINETY_DEGREE_CABLE_EXTERNAL_ROTATION = 0;
    public static final int SEATED_DUMBBELL_EXTERNAL_ROTATION = 23;
    public static final int STANDING_L_RAISE = 24;
    public static final int SWISS_BALL_I_RAISE = 25;
    public static final int SWISS_BALL_T_RAISE = 27;
    public static final int SWISS_BALL_W_RAISE = 29;
    public static final int SWISS_BALL_Y_RAISE = 31;
    /**
     * Each weighted variant sits one above its plain form, e.g. FLOOR_I_RAISE 6 and
     * WEIGHTED_FLOOR_I_RAISE 7; the constants here are ordered by name, not by number.
     */
    public static final int WEIGHTED_FLOOR_I_RAISE = 7;
    public static final int WEIGHTED_FLOOR_T_RAISE = 9;
    public static final int WEIGHTED_FLOOR_Y_RAISE = 11;
    public static final int WEIGHTED_INCLINE_I_RAISE = 13;
    public static final int WEIGHTED_INCLINE_L_RAISE = 15;
    public static final int WEIGHTED_INCLINE_T_RAISE = 17;
    public static final int WEIGHTED_INCLINE_W_RAISE = 19;
    public static final int WEIGHTED_INCLINE_Y_RAISE = 21;
    public static final int WEIGHTED_SWISS_BALL_I_RAISE = 26;
    public static final int WEIGHTED_SWISS_BALL_T_RAISE = 28;
    public static final int WEIGHTED_SWISS_BALL_W_RAISE = 30;
    public static final int WEIGHTED_SWISS_BALL_Y_RAISE = 32;
    /**
     * Filled only in the static block below with one entry per code from 0 to 32, 33 in all; the
     * keys match the int constants above.
     */
    public static final Map<Integer, String> EXERCISE_NAMES = new HashMap<>();

    static {
        EXERCISE_NAMES.put(0, "_90_DEGREE_CABLE_EXTERNAL_ROTATION");
        EXERCISE_NAMES.put(1, "BAND_EXTERNAL_ROTATION");
        EXERCISE_NAMES.put(2, "BAND_INTERNAL_ROTATION");
        EXERCISE_NAMES.put(3, "BENT_ARM_LATERAL_RAISE_AND_EXTERNAL_ROTATION");
        EXERCISE_NAMES.put(4, "CABLE_EXTERNAL_ROTATION");
        EXERCISE_NAMES.put(5, "DUMBBELL_FACE_PULL_WITH_EXTERNAL_ROTATION");
        EXERCISE_NAMES.put(6, "FLOOR_I_RAISE");
        EXERCISE_NAMES.put(7, "WEIGHTED_FLOOR_I_RAISE");
        EXERCISE_NAMES.put(8, "FLOOR_T_RAISE");
        EXERCISE_NAMES.put(9, "WEIGHTED_FLOOR_T_RAISE");
        EXERCISE_NAMES.put(10, "FLOOR_Y_RAISE");
        EXERCISE_NAMES.put(11, "WEIGHTED_FLOOR_Y_RAISE");
        EXERCISE_NAMES.put(12, "INCLINE_I_RAISE");
        EXERCISE_NAMES.put(13, "WEIGHTED_INCLINE_I_RAISE");
        EXERCISE_NAMES.put(14, "INCLINE_L_RAISE");
        EXERCISE_NAMES.put(15, "WEIGHTED_INCLINE_L_RAISE");
        EXERCISE_NAMES.put(16, "INCLINE_T_RAISE");
        EXERCISE_NAMES.put(17, "WEIGHTED_INCLINE_T_RAISE");
        EXERCISE_NAMES.put(18, "INCLINE_W_RAISE");
        EXERCISE_NAMES.put(19, "WEIGHTED_INCLINE_W_RAISE");
        EXERCISE_NAMES.put(20, "INCLINE_Y_RAISE");
        EXERCISE_NAMES.put(21, "WEIGHTED_INCLINE_Y_RAISE");
        EXERCISE_NAMES.put(22, "LYING_EXTERNAL_ROTATION");
        EXERCISE_NAMES.put(23, "SEATED_DUMBBELL_EXTERNAL_ROTATION");
        EXERCISE_NAMES.put(24, "STANDING_L_RAISE");
        EXERCISE_NAMES.put(25, "SWISS_BALL_I_RAISE");
        EXERCISE_NAMES.put(26, "WEIGHTED_SWISS_BALL_I_RAISE");
        EXERCISE_NAMES.put(27, "SWISS_BALL_T_RAISE");
        EXERCISE_NAMES.put(28, "WEIGHTED_SWISS_BALL_T_RAISE");
        EXERCISE_NAMES.put(29, "SWISS_BALL_W_RAISE");
        EXERCISE_NAMES.put(30, "WEIGHTED_SWISS_BALL_W_RAISE");
        EXERCISE_NAMES.put(31, "SWISS_BALL_Y_RAISE");
        EXERCISE_NAMES.put(32, "WEIGHTED_SWISS_BALL_Y_RAISE");
    }

    /**
     * Returns the name for a code, or an empty string when the code is absent, null included; e.g.
     * 7 gives WEIGHTED_FLOOR_I_RAISE and 33 gives an empty string.
     */
    public static String getNameByCode(Integer num) {
        Map<Integer, String> map = EXERCISE_NAMES;
        return map.containsKey(num) ? map.get(num) : "";
    }

    /**
     * Linear scan over all 33 entries comparing names with equals; a null str matches nothing
     * since no stored name is null. Example: FLOOR_T_RAISE returns 8, while
     * 90_DEGREE_CABLE_EXTERNAL_ROTATION without the leading underscore returns INVALID_EXERCISE.
     */
    public static Integer getCodeByName(String str) {
        for (Map.Entry<Integer, String> entry : EXERCISE_NAMES.entrySet()) {
            if (entry.getValue().equals(str)) {
                return entry.getKey();
            }
        }
        // Boxed so a miss has the same Integer type as the keys returned on a hit.
        return Integer.valueOf(INVALID_EXERCISE);
    }
}
