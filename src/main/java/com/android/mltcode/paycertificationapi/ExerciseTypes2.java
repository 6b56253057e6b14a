/*
 * Maps integer exercise codes to their name strings and back. The static block fills the shared
 * EXERCISE_NAMES map once, when the class initializes, and both lookup methods read only that map.
 * getExerciseName goes from code to name, and getExerciseType scans the entries to go from name to
 * code. Unknown input yields an empty string in one direction and UNKNOWN_TYPE, taken from
 * Fit.Xo0, in the other.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Fit;

import java.util.HashMap;
import java.util.Map;

public class ExerciseTypes2 {
    /**
     * Codes run from 0 to 32 and each value is used once; codes 0 to 6 are declared further down,
     * after the map.
     */
    public static final int DEPTH_JUMP = 7;
    public static final int WEIGHTED_DEPTH_JUMP = 8;
    public static final int DUMBBELL_JUMP_SQUAT = 9;
    public static final int DUMBBELL_SPLIT_JUMP = 10;
    public static final int FRONT_KNEE_STRIKE = 11;
    public static final int WEIGHTED_FRONT_KNEE_STRIKE = 12;
    public static final int HIGH_BOX_JUMP = 13;
    public static final int WEIGHTED_HIGH_BOX_JUMP = 14;
    public static final int ISOMETRIC_EXPLOSIVE_BODY_WEIGHT_JUMP_SQUAT = 15;
    public static final int WEIGHTED_ISOMETRIC_EXPLOSIVE_JUMP_SQUAT = 16;
    public static final int LATERAL_LEAP_AND_HOP = 17;
    public static final int WEIGHTED_LATERAL_LEAP_AND_HOP = 18;
    public static final int LATERAL_PLYO_SQUATS = 19;
    public static final int WEIGHTED_LATERAL_PLYO_SQUATS = 20;
    public static final int LATERAL_SLIDE = 21;
    public static final int WEIGHTED_LATERAL_SLIDE = 22;
    public static final int MEDICINE_BALL_OVERHEAD_THROWS = 23;
    public static final int MEDICINE_BALL_SIDE_THROW = 24;
    public static final int MEDICINE_BALL_SLAM = 25;
    public static final int SIDE_TO_SIDE_MEDICINE_BALL_THROWS = 26;
    public static final int SIDE_TO_SIDE_SHUFFLE_JUMP = 27;
    public static final int WEIGHTED_SIDE_TO_SIDE_SHUFFLE_JUMP = 28;
    public static final int SQUAT_JUMP_ONTO_BOX = 29;
    public static final int WEIGHTED_SQUAT_JUMP_ONTO_BOX = 30;
    public static final int SQUAT_JUMPS_IN_AND_OUT = 31;
    public static final int WEIGHTED_SQUAT_JUMPS_IN_AND_OUT = 32;
    /**
     * Returned by getExerciseType when no name matches. It is not put into EXERCISE_NAMES, so
     * getExerciseName on it gives an empty string unless its value equals one of the codes 0 to
     * 32.
     */
    public static final int UNKNOWN_TYPE = Fit.Xo0;

    //字典
    public static final Map<Integer, String> EXERCISE_NAMES = new HashMap<>();
    /**
     * These are declared after EXERCISE_NAMES but before the static block; as compile-time
     * constants, they read correctly in the block whatever their order.
     */
    public static final int WEIGHTED_CROSS_KNEE_STRIKE = 6;
    public static final int BARBELL_JUMP_SQUAT = 2;
    public static final int BODY_WEIGHT_JUMP_SQUAT = 3;
    public static final int WEIGHTED_JUMP_SQUAT = 4;
    public static final int CROSS_KNEE_STRIKE = 5;
    public static final int ALTERNATING_JUMP_LUNGE = 0;
    public static final int WEIGHTED_ALTERNATING_JUMP_LUNGE = 1;

    static {
        // Each name string is the same text as its constant's identifier; a code added above
        // without a put here is unknown to both lookups.
        EXERCISE_NAMES.put(ALTERNATING_JUMP_LUNGE, "ALTERNATING_JUMP_LUNGE");
        EXERCISE_NAMES.put(WEIGHTED_ALTERNATING_JUMP_LUNGE, "WEIGHTED_ALTERNATING_JUMP_LUNGE");
        EXERCISE_NAMES.put(BARBELL_JUMP_SQUAT, "BARBELL_JUMP_SQUAT");
        EXERCISE_NAMES.put(BODY_WEIGHT_JUMP_SQUAT, "BODY_WEIGHT_JUMP_SQUAT");
        EXERCISE_NAMES.put(WEIGHTED_JUMP_SQUAT, "WEIGHTED_JUMP_SQUAT");
        EXERCISE_NAMES.put(CROSS_KNEE_STRIKE, "CROSS_KNEE_STRIKE");
        EXERCISE_NAMES.put(WEIGHTED_CROSS_KNEE_STRIKE, "WEIGHTED_CROSS_KNEE_STRIKE");
        EXERCISE_NAMES.put(DEPTH_JUMP, "DEPTH_JUMP");
        EXERCISE_NAMES.put(WEIGHTED_DEPTH_JUMP, "WEIGHTED_DEPTH_JUMP");
        EXERCISE_NAMES.put(DUMBBELL_JUMP_SQUAT, "DUMBBELL_JUMP_SQUAT");
        EXERCISE_NAMES.put(DUMBBELL_SPLIT_JUMP, "DUMBBELL_SPLIT_JUMP");
        EXERCISE_NAMES.put(FRONT_KNEE_STRIKE, "FRONT_KNEE_STRIKE");
        EXERCISE_NAMES.put(WEIGHTED_FRONT_KNEE_STRIKE, "WEIGHTED_FRONT_KNEE_STRIKE");
        EXERCISE_NAMES.put(HIGH_BOX_JUMP, "HIGH_BOX_JUMP");
        EXERCISE_NAMES.put(WEIGHTED_HIGH_BOX_JUMP, "WEIGHTED_HIGH_BOX_JUMP");
        EXERCISE_NAMES.put(ISOMETRIC_EXPLOSIVE_BODY_WEIGHT_JUMP_SQUAT, "ISOMETRIC_EXPLOSIVE_BODY_WEIGHT_JUMP_SQUAT");
        EXERCISE_NAMES.put(WEIGHTED_ISOMETRIC_EXPLOSIVE_JUMP_SQUAT, "WEIGHTED_ISOMETRIC_EXPLOSIVE_JUMP_SQUAT");
        EXERCISE_NAMES.put(LATERAL_LEAP_AND_HOP, "LATERAL_LEAP_AND_HOP");
        EXERCISE_NAMES.put(WEIGHTED_LATERAL_LEAP_AND_HOP, "WEIGHTED_LATERAL_LEAP_AND_HOP");
        EXERCISE_NAMES.put(LATERAL_PLYO_SQUATS, "LATERAL_PLYO_SQUATS");
        EXERCISE_NAMES.put(WEIGHTED_LATERAL_PLYO_SQUATS, "WEIGHTED_LATERAL_PLYO_SQUATS");
        EXERCISE_NAMES.put(LATERAL_SLIDE, "LATERAL_SLIDE");
        EXERCISE_NAMES.put(WEIGHTED_LATERAL_SLIDE, "WEIGHTED_LATERAL_SLIDE");
        EXERCISE_NAMES.put(MEDICINE_BALL_OVERHEAD_THROWS, "MEDICINE_BALL_OVERHEAD_THROWS");
        EXERCISE_NAMES.put(MEDICINE_BALL_SIDE_THROW, "MEDICINE_BALL_SIDE_THROW");
        EXERCISE_NAMES.put(MEDICINE_BALL_SLAM, "MEDICINE_BALL_SLAM");
        EXERCISE_NAMES.put(SIDE_TO_SIDE_MEDICINE_BALL_THROWS, "SIDE_TO_SIDE_MEDICINE_BALL_THROWS");
        EXERCISE_NAMES.put(SIDE_TO_SIDE_SHUFFLE_JUMP, "SIDE_TO_SIDE_SHUFFLE_JUMP");
        EXERCISE_NAMES.put(WEIGHTED_SIDE_TO_SIDE_SHUFFLE_JUMP, "WEIGHTED_SIDE_TO_SIDE_SHUFFLE_JUMP");
        EXERCISE_NAMES.put(SQUAT_JUMP_ONTO_BOX, "SQUAT_JUMP_ONTO_BOX");
        EXERCISE_NAMES.put(WEIGHTED_SQUAT_JUMP_ONTO_BOX, "WEIGHTED_SQUAT_JUMP_ONTO_BOX");
        EXERCISE_NAMES.put(SQUAT_JUMPS_IN_AND_OUT, "SQUAT_JUMPS_IN_AND_OUT");
        EXERCISE_NAMES.put(WEIGHTED_SQUAT_JUMPS_IN_AND_OUT, "WEIGHTED_SQUAT_JUMPS_IN_AND_OUT");
    }

    /**
     * Example: 7 returns "DEPTH_JUMP", while 33 or null returns an empty string, since
     * HashMap.containsKey accepts null and finds no such key.
     */
    public static String getExerciseName(Integer type) {
        if (EXERCISE_NAMES.containsKey(type)) {
            return EXERCISE_NAMES.get(type);
        } else {
            return "";
        }
    }

    /**
     * Linear search over the map's entries; the names are distinct, so at most one entry matches.
     * Example: "LATERAL_SLIDE" gives 21, while a null or differently cased name matches nothing,
     * because equals is exact and case-sensitive, and yields UNKNOWN_TYPE.
     */
    public static Integer getExerciseType(String name) {
        for (Map.Entry<Integer, String> entry : EXERCISE_NAMES.entrySet()) {
            if (entry.getValue().equals(name)) return entry.getKey();
        }
        return UNKNOWN_TYPE;
    }
}
