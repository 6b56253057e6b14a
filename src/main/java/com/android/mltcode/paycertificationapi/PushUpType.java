/*
 * Gives each push-up exercise variant an int code from 0 to 78 and keeps a static map from each
 * code to its constant's name, filled once when the class loads. getCodeByName and getNameByCode
 * both read that one shared map. They agree with each other only while no caller changes it,
 * because the map is public and mutable. A lookup by name scans every entry, and a lookup by code
 * hashes straight to it. An unknown name falls back to defaultCode, which comes from Fit, and an
 * unknown code falls back to an empty string.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Fit;

import java.util.HashMap;
import java.util.Map;

public class PushUpType {

    /**
     * Codes run from 0 to 78 with no gaps or repeats. For most exercises the unweighted form takes
     * one code and its weighted form the next, as with 1 and 2 or 7 and 8. The map keys use these
     * constants, so changing a value also changes what both lookups report.
     */
    public static final int CHEST_PRESS_WITH_BAND = 0;
    public static final int ALTERNATING_STAGGERED_PUSH_UP = 1;
    public static final int WEIGHTED_ALTERNATING_STAGGERED_PUSH_UP = 2;
    public static final int ALTERNATING_HANDS_MEDICINE_BALL_PUSH_UP = 3;
    public static final int WEIGHTED_ALTERNATING_HANDS_MEDICINE_BALL_PUSH_UP = 4;
    public static final int BOSU_BALL_PUSH_UP = 5;
    public static final int WEIGHTED_BOSU_BALL_PUSH_UP = 6;
    public static final int CLAPPING_PUSH_UP = 7;
    public static final int WEIGHTED_CLAPPING_PUSH_UP = 8;
    public static final int CLOSE_GRIP_MEDICINE_BALL_PUSH_UP = 9;
    public static final int WEIGHTED_CLOSE_GRIP_MEDICINE_BALL_PUSH_UP = 10;
    public static final int CLOSE_HANDS_PUSH_UP = 11;
    public static final int WEIGHTED_CLOSE_HANDS_PUSH_UP = 12;
    public static final int DECLINE_PUSH_UP = 13;
    public static final int WEIGHTED_DECLINE_PUSH_UP = 14;
    public static final int DIAMOND_PUSH_UP = 15;
    public static final int WEIGHTED_DIAMOND_PUSH_UP = 16;
    public static final int EXPLOSIVE_CROSSOVER_PUSH_UP = 17;
    public static final int WEIGHTED_EXPLOSIVE_CROSSOVER_PUSH_UP = 18;
    public static final int EXPLOSIVE_PUSH_UP = 19;
    public static final int WEIGHTED_EXPLOSIVE_PUSH_UP = 20;
    public static final int FEET_ELEVATED_SIDE_TO_SIDE_PUSH_UP = 21;
    public static final int WEIGHTED_FEET_ELEVATED_SIDE_TO_SIDE_PUSH_UP = 22;
    public static final int HAND_RELEASE_PUSH_UP = 23;
    public static final int WEIGHTED_HAND_RELEASE_PUSH_UP = 24;
    public static final int HANDSTAND_PUSH_UP = 25;
    public static final int WEIGHTED_HANDSTAND_PUSH_UP = 26;
    public static final int INCLINE_PUSH_UP = 27;
    public static final int WEIGHTED_INCLINE_PUSH_UP = 28;
    public static final int ISOMETRIC_EXPLOSIVE_PUSH_UP = 29;
    public static final int WEIGHTED_ISOMETRIC_EXPLOSIVE_PUSH_UP = 30;
    public static final int JUDO_PUSH_UP = 31;
    public static final int WEIGHTED_JUDO_PUSH_UP = 32;
    public static final int KNEELING_PUSH_UP = 33;
    public static final int WEIGHTED_KNEELING_PUSH_UP = 34;
    /**
     * MEDICINE_BALL_CHEST_PASS has no weighted partner, so the pairing shifts here. Unweighted
     * forms take even codes such as 36 and 38, and weighted forms take odd ones such as 37 and 39.
     */
    public static final int MEDICINE_BALL_CHEST_PASS = 35;
    public static final int MEDICINE_BALL_PUSH_UP = 36;
    public static final int WEIGHTED_MEDICINE_BALL_PUSH_UP = 37;
    public static final int ONE_ARM_PUSH_UP = 38;
    public static final int WEIGHTED_ONE_ARM_PUSH_UP = 39;
    /**
     * WEIGHTED_PUSH_UP stands alone at 40, and its plain form PUSH_UP sits at 77. After it,
     * unweighted forms take odd codes again, as with 41 and 42.
     */
    public static final int WEIGHTED_PUSH_UP = 40;
    public static final int PUSH_UP_AND_ROW = 41;
    public static final int WEIGHTED_PUSH_UP_AND_ROW = 42;
    public static final int PUSH_UP_PLUS = 43;
    public static final int WEIGHTED_PUSH_UP_PLUS = 44;
    public static final int PUSH_UP_WITH_FEET_ON_SWISS_BALL = 45;
    public static final int WEIGHTED_PUSH_UP_WITH_FEET_ON_SWISS_BALL = 46;
    public static final int PUSH_UP_WITH_ONE_HAND_ON_MEDICINE_BALL = 47;
    public static final int WEIGHTED_PUSH_UP_WITH_ONE_HAND_ON_MEDICINE_BALL = 48;
    public static final int SHOULDER_PUSH_UP = 49;
    public static final int WEIGHTED_SHOULDER_PUSH_UP = 50;
    public static final int SINGLE_ARM_MEDICINE_BALL_PUSH_UP = 51;
    public static final int WEIGHTED_SINGLE_ARM_MEDICINE_BALL_PUSH_UP = 52;
    public static final int SPIDERMAN_PUSH_UP = 53;
    public static final int WEIGHTED_SPIDERMAN_PUSH_UP = 54;
    public static final int STACKED_FEET_PUSH_UP = 55;
    public static final int WEIGHTED_STACKED_FEET_PUSH_UP = 56;
    public static final int STAGGERED_HANDS_PUSH_UP = 57;
    public static final int WEIGHTED_STAGGERED_HANDS_PUSH_UP = 58;
    public static final int SUSPENDED_PUSH_UP = 59;
    public static final int WEIGHTED_SUSPENDED_PUSH_UP = 60;
    public static final int SWISS_BALL_PUSH_UP = 61;
    public static final int WEIGHTED_SWISS_BALL_PUSH_UP = 62;
    public static final int SWISS_BALL_PUSH_UP_PLUS = 63;
    public static final int WEIGHTED_SWISS_BALL_PUSH_UP_PLUS = 64;
    public static final int T_PUSH_UP = 65;
    public static final int WEIGHTED_T_PUSH_UP = 66;
    public static final int TRIPLE_STOP_PUSH_UP = 67;
    public static final int WEIGHTED_TRIPLE_STOP_PUSH_UP = 68;
    public static final int WIDE_HANDS_PUSH_UP = 69;
    public static final int WEIGHTED_WIDE_HANDS_PUSH_UP = 70;
    /**
     * The parallette and ring variants follow the wide-hands pair as three more unweighted and
     * weighted pairs, 71 to 76, keeping the one-apart pattern.
     */
    public static final int PARALLETTE_HANDSTAND_PUSH_UP = 71;
    public static final int WEIGHTED_PARALLETTE_HANDSTAND_PUSH_UP = 72;
    public static final int RING_HANDSTAND_PUSH_UP = 73;
    public static final int WEIGHTED_RING_HANDSTAND_PUSH_UP = 74;
    public static final int RING_PUSH_UP = 75;
    public static final int WEIGHTED_RING_PUSH_UP = 76;
    /**
     * PUSH_UP and PILATES_PUSHUP have no weighted code, and 78 is the highest code. A new code
     * added here also needs its own put call below, or getNameByCode returns an empty string for
     * it.
     */
    public static final int PUSH_UP = 77;
    /**
     * Unlike the other names, this one has no underscore between PUSH and UP. As a result,
     * getCodeByName("PILATES_PUSH_UP") matches nothing and returns defaultCode.
     */
    public static final int PILATES_PUSHUP = 78;

    /**
     * getCodeByName returns this when no entry's name equals its argument; the value is taken from
     * Fit.Xo0.
     */
    public static final int defaultCode = Fit.Xo0;

    /**
     * Maps each code to its constant's name, and the static block fills it with 79 entries, one
     * per code. It is public, static and mutable, so a put or remove anywhere changes both lookups
     * for every caller. HashMap is unsynchronised, so concurrent writes need outside locking.
     */
    public static final Map<Integer, String> exerciseNames = new HashMap<>();

    static {
        // Each put maps a constant to a string equal to its own identifier, so code 15 maps to
        // "DIAMOND_PUSH_UP". No key repeats, so no put overwrites an earlier one.
        exerciseNames.put(CHEST_PRESS_WITH_BAND, "CHEST_PRESS_WITH_BAND");
        exerciseNames.put(ALTERNATING_STAGGERED_PUSH_UP, "ALTERNATING_STAGGERED_PUSH_UP");
        exerciseNames.put(WEIGHTED_ALTERNATING_STAGGERED_PUSH_UP, "WEIGHTED_ALTERNATING_STAGGERED_PUSH_UP");
        exerciseNames.put(ALTERNATING_HANDS_MEDICINE_BALL_PUSH_UP, "ALTERNATING_HANDS_MEDICINE_BALL_PUSH_UP");
        exerciseNames.put(WEIGHTED_ALTERNATING_HANDS_MEDICINE_BALL_PUSH_UP, "WEIGHTED_ALTERNATING_HANDS_MEDICINE_BALL_PUSH_UP");
        exerciseNames.put(BOSU_BALL_PUSH_UP, "BOSU_BALL_PUSH_UP");
        exerciseNames.put(WEIGHTED_BOSU_BALL_PUSH_UP, "WEIGHTED_BOSU_BALL_PUSH_UP");
        exerciseNames.put(CLAPPING_PUSH_UP, "CLAPPING_PUSH_UP");
        exerciseNames.put(WEIGHTED_CLAPPING_PUSH_UP, "WEIGHTED_CLAPPING_PUSH_UP");
        exerciseNames.put(CLOSE_GRIP_MEDICINE_BALL_PUSH_UP, "CLOSE_GRIP_MEDICINE_BALL_PUSH_UP");
        exerciseNames.put(WEIGHTED_CLOSE_GRIP_MEDICINE_BALL_PUSH_UP, "WEIGHTED_CLOSE_GRIP_MEDICINE_BALL_PUSH_UP");
        exerciseNames.put(CLOSE_HANDS_PUSH_UP, "CLOSE_HANDS_PUSH_UP");
        exerciseNames.put(WEIGHTED_CLOSE_HANDS_PUSH_UP, "WEIGHTED_CLOSE_HANDS_PUSH_UP");
        exerciseNames.put(DECLINE_PUSH_UP, "DECLINE_PUSH_UP");
        exerciseNames.put(WEIGHTED_DECLINE_PUSH_UP, "WEIGHTED_DECLINE_PUSH_UP");
        exerciseNames.put(DIAMOND_PUSH_UP, "DIAMOND_PUSH_UP");
        exerciseNames.put(WEIGHTED_DIAMOND_PUSH_UP, "WEIGHTED_DIAMOND_PUSH_UP");
        exerciseNames.put(EXPLOSIVE_CROSSOVER_PUSH_UP, "EXPLOSIVE_CROSSOVER_PUSH_UP");
        exerciseNames.put(WEIGHTED_EXPLOSIVE_CROSSOVER_PUSH_UP, "WEIGHTED_EXPLOSIVE_CROSSOVER_PUSH_UP");
        exerciseNames.put(EXPLOSIVE_PUSH_UP, "EXPLOSIVE_PUSH_UP");
        exerciseNames.put(WEIGHTED_EXPLOSIVE_PUSH_UP, "WEIGHTED_EXPLOSIVE_PUSH_UP");
        exerciseNames.put(FEET_ELEVATED_SIDE_TO_SIDE_PUSH_UP, "FEET_ELEVATED_SIDE_TO_SIDE_PUSH_UP");
        exerciseNames.put(WEIGHTED_FEET_ELEVATED_SIDE_TO_SIDE_PUSH_UP, "WEIGHTED_FEET_ELEVATED_SIDE_TO_SIDE_PUSH_UP");
        exerciseNames.put(HAND_RELEASE_PUSH_UP, "HAND_RELEASE_PUSH_UP");
        exerciseNames.put(WEIGHTED_HAND_RELEASE_PUSH_UP, "WEIGHTED_HAND_RELEASE_PUSH_UP");
        exerciseNames.put(HANDSTAND_PUSH_UP, "HANDSTAND_PUSH_UP");
        exerciseNames.put(WEIGHTED_HANDSTAND_PUSH_UP, "WEIGHTED_HANDSTAND_PUSH_UP");
        exerciseNames.put(INCLINE_PUSH_UP, "INCLINE_PUSH_UP");
        exerciseNames.put(WEIGHTED_INCLINE_PUSH_UP, "WEIGHTED_INCLINE_PUSH_UP");
        exerciseNames.put(ISOMETRIC_EXPLOSIVE_PUSH_UP, "ISOMETRIC_EXPLOSIVE_PUSH_UP");
        exerciseNames.put(WEIGHTED_ISOMETRIC_EXPLOSIVE_PUSH_UP, "WEIGHTED_ISOMETRIC_EXPLOSIVE_PUSH_UP");
        exerciseNames.put(JUDO_PUSH_UP, "JUDO_PUSH_UP");
        exerciseNames.put(WEIGHTED_JUDO_PUSH_UP, "WEIGHTED_JUDO_PUSH_UP");
        exerciseNames.put(KNEELING_PUSH_UP, "KNEELING_PUSH_UP");
        exerciseNames.put(WEIGHTED_KNEELING_PUSH_UP, "WEIGHTED_KNEELING_PUSH_UP");
        exerciseNames.put(MEDICINE_BALL_CHEST_PASS, "MEDICINE_BALL_CHEST_PASS");
        exerciseNames.put(MEDICINE_BALL_PUSH_UP, "MEDICINE_BALL_PUSH_UP");
        exerciseNames.put(WEIGHTED_MEDICINE_BALL_PUSH_UP, "WEIGHTED_MEDICINE_BALL_PUSH_UP");
        exerciseNames.put(ONE_ARM_PUSH_UP, "ONE_ARM_PUSH_UP");
        exerciseNames.put(WEIGHTED_ONE_ARM_PUSH_UP, "WEIGHTED_ONE_ARM_PUSH_UP");
        exerciseNames.put(WEIGHTED_PUSH_UP, "WEIGHTED_PUSH_UP");
        exerciseNames.put(PUSH_UP_AND_ROW, "PUSH_UP_AND_ROW");
        exerciseNames.put(WEIGHTED_PUSH_UP_AND_ROW, "WEIGHTED_PUSH_UP_AND_ROW");
        exerciseNames.put(PUSH_UP_PLUS, "PUSH_UP_PLUS");
        exerciseNames.put(WEIGHTED_PUSH_UP_PLUS, "WEIGHTED_PUSH_UP_PLUS");
        exerciseNames.put(PUSH_UP_WITH_FEET_ON_SWISS_BALL, "PUSH_UP_WITH_FEET_ON_SWISS_BALL");
        exerciseNames.put(WEIGHTED_PUSH_UP_WITH_FEET_ON_SWISS_BALL, "WEIGHTED_PUSH_UP_WITH_FEET_ON_SWISS_BALL");
        exerciseNames.put(PUSH_UP_WITH_ONE_HAND_ON_MEDICINE_BALL, "PUSH_UP_WITH_ONE_HAND_ON_MEDICINE_BALL");
        exerciseNames.put(WEIGHTED_PUSH_UP_WITH_ONE_HAND_ON_MEDICINE_BALL, "WEIGHTED_PUSH_UP_WITH_ONE_HAND_ON_MEDICINE_BALL");
        exerciseNames.put(SHOULDER_PUSH_UP, "SHOULDER_PUSH_UP");
        exerciseNames.put(WEIGHTED_SHOULDER_PUSH_UP, "WEIGHTED_SHOULDER_PUSH_UP");
        exerciseNames.put(SINGLE_ARM_MEDICINE_BALL_PUSH_UP, "SINGLE_ARM_MEDICINE_BALL_PUSH_UP");
        exerciseNames.put(WEIGHTED_SINGLE_ARM_MEDICINE_BALL_PUSH_UP, "WEIGHTED_SINGLE_ARM_MEDICINE_BALL_PUSH_UP");
        exerciseNames.put(SPIDERMAN_PUSH_UP, "SPIDERMAN_PUSH_UP");
        exerciseNames.put(WEIGHTED_SPIDERMAN_PUSH_UP, "WEIGHTED_SPIDERMAN_PUSH_UP");
        exerciseNames.put(STACKED_FEET_PUSH_UP, "STACKED_FEET_PUSH_UP");
        exerciseNames.put(WEIGHTED_STACKED_FEET_PUSH_UP, "WEIGHTED_STACKED_FEET_PUSH_UP");
        exerciseNames.put(STAGGERED_HANDS_PUSH_UP, "STAGGERED_HANDS_PUSH_UP");
        exerciseNames.put(WEIGHTED_STAGGERED_HANDS_PUSH_UP, "WEIGHTED_STAGGERED_HANDS_PUSH_UP");
        exerciseNames.put(SUSPENDED_PUSH_UP, "SUSPENDED_PUSH_UP");
        exerciseNames.put(WEIGHTED_SUSPENDED_PUSH_UP, "WEIGHTED_SUSPENDED_PUSH_UP");
        exerciseNames.put(SWISS_BALL_PUSH_UP, "SWISS_BALL_PUSH_UP");
        exerciseNames.put(WEIGHTED_SWISS_BALL_PUSH_UP, "WEIGHTED_SWISS_BALL_PUSH_UP");
        exerciseNames.put(SWISS_BALL_PUSH_UP_PLUS, "SWISS_BALL_PUSH_UP_PLUS");
        exerciseNames.put(WEIGHTED_SWISS_BALL_PUSH_UP_PLUS, "WEIGHTED_SWISS_BALL_PUSH_UP_PLUS");
        exerciseNames.put(T_PUSH_UP, "T_PUSH_UP");
        exerciseNames.put(WEIGHTED_T_PUSH_UP, "WEIGHTED_T_PUSH_UP");
        exerciseNames.put(TRIPLE_STOP_PUSH_UP, "TRIPLE_STOP_PUSH_UP");
        exerciseNames.put(WEIGHTED_TRIPLE_STOP_PUSH_UP, "WEIGHTED_TRIPLE_STOP_PUSH_UP");
        exerciseNames.put(WIDE_HANDS_PUSH_UP, "WIDE_HANDS_PUSH_UP");
        exerciseNames.put(WEIGHTED_WIDE_HANDS_PUSH_UP, "WEIGHTED_WIDE_HANDS_PUSH_UP");
        exerciseNames.put(PARALLETTE_HANDSTAND_PUSH_UP, "PARALLETTE_HANDSTAND_PUSH_UP");
        exerciseNames.put(WEIGHTED_PARALLETTE_HANDSTAND_PUSH_UP, "WEIGHTED_PARALLETTE_HANDSTAND_PUSH_UP");
        exerciseNames.put(RING_HANDSTAND_PUSH_UP, "RING_HANDSTAND_PUSH_UP");
        exerciseNames.put(WEIGHTED_RING_HANDSTAND_PUSH_UP, "WEIGHTED_RING_HANDSTAND_PUSH_UP");
        exerciseNames.put(RING_PUSH_UP, "RING_PUSH_UP");
        exerciseNames.put(WEIGHTED_RING_PUSH_UP, "WEIGHTED_RING_PUSH_UP");
        exerciseNames.put(PUSH_UP, "PUSH_UP");
        exerciseNames.put(PILATES_PUSHUP, "PILATES_PUSHUP");
    }

    /**
     * Scans every entry and compares names, so the cost grows with the map's size and matching is
     * case-sensitive. For example, "DIAMOND_PUSH_UP" returns 15, while "diamond_push_up" returns
     * defaultCode. HashMap iteration order is unspecified, but each name appears once, so at most
     * one entry can match and order never changes the result.
     */
    public static Integer getCodeByName(String name) {
        for (Map.Entry<Integer, String> entry : exerciseNames.entrySet()) {
            // A null name matches nothing here, because equals(null) is false for every stored
            // string.
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }

        // This is reached only when no entry matches, including for null, empty or misspelled
        // names. The int is boxed to Integer, so callers never get null back.
        return defaultCode;
    }

    /**
     * Looks the code up directly in the map. For any of the 79 names,
     * getNameByCode(getCodeByName(name)) returns that same name.
     */
    public static String getNameByCode(Integer code) {
        // Checking containsKey first sends a missing code to the empty string instead of returning
        // null from get. A null code is allowed, since HashMap accepts null keys, and it simply
        // finds no entry.
        if (exerciseNames.containsKey(code)) {
            return exerciseNames.get(code);
        }

        // An empty string marks an unknown code such as 79 or -1, so callers must test for it
        // rather than for null.
        return "";
    }
}
