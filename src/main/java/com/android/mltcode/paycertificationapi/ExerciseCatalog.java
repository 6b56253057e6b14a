/*
 * Gives each exercise an int id from 0 to 72 and keeps a map from each id to its constant's name
 * as a string, filled once in the static initializer. findIdByName scans that map for an exact
 * name and returns NOT_FOUND_ID when nothing matches. getNameById looks the id up directly and
 * returns an empty string when it is absent. The two lookups are inverses for the 73 listed
 * entries: getNameById(findIdByName("SWAN")) gives back "SWAN".
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Fit;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static; the class holds no per-instance state.
 */
public class ExerciseCatalog {

  /**
   * Ids are dense and unique from 0 to 72, and each map value matches its constant's name exactly,
   * so a new exercise needs both a constant with the next free id (73) and a matching put below.
   */
  public static final int ABS_JABS=0;
  /**
   * A WEIGHTED_ variant is not always the plain id plus one: WEIGHTED_ABS_JABS is 1 after ABS_JABS
   * 0, but CABLE_SIDE_BEND 7 is followed by SIDE_BEND 8 and only then WEIGHTED_SIDE_BEND 9.
   */
  public static final int WEIGHTED_ABS_JABS=1;
  public static final int ALTERNATING_PLATE_REACH=2;
  public static final int BARBELL_ROLLOUT=3;
  public static final int WEIGHTED_BARBELL_ROLLOUT=4;
  public static final int BODY_BAR_OBLIQUE_TWIST=5;
  public static final int CABLE_CORE_PRESS=6;
  public static final int CABLE_SIDE_BEND=7;
  public static final int SIDE_BEND=8;
  public static final int WEIGHTED_SIDE_BEND=9;
  public static final int CRESCENT_CIRCLE=10;
  public static final int WEIGHTED_CRESCENT_CIRCLE=11;
  public static final int CYCLING_RUSSIAN_TWIST=12;
  public static final int WEIGHTED_CYCLING_RUSSIAN_TWIST=13;
  public static final int ELEVATED_FEET_RUSSIAN_TWIST=14;
  public static final int WEIGHTED_ELEVATED_FEET_RUSSIAN_TWIST=15;
  public static final int HALF_TURKISH_GET_UP=16;
  public static final int KETTLEBELL_WINDMILL=17;
  public static final int KNEELING_AB_WHEEL=18;
  public static final int WEIGHTED_KNEELING_AB_WHEEL=19;
  public static final int MODIFIED_FRONT_LEVER=20;
  public static final int OPEN_KNEE_TUCKS=21;
  public static final int WEIGHTED_OPEN_KNEE_TUCKS=22;
  public static final int SIDE_ABS_LEG_LIFT=23;
  public static final int WEIGHTED_SIDE_ABS_LEG_LIFT=24;
  public static final int SWISS_BALL_JACKKNIFE=25;
  public static final int WEIGHTED_SWISS_BALL_JACKKNIFE=26;
  public static final int SWISS_BALL_PIKE=27;
  public static final int WEIGHTED_SWISS_BALL_PIKE=28;
  public static final int SWISS_BALL_ROLLOUT=29;
  public static final int WEIGHTED_SWISS_BALL_ROLLOUT=30;
  public static final int TRIANGLE_HIP_PRESS=31;
  public static final int WEIGHTED_TRIANGLE_HIP_PRESS=32;
  public static final int TRX_SUSPENDED_JACKKNIFE=33;
  public static final int WEIGHTED_TRX_SUSPENDED_JACKKNIFE=34;
  public static final int U_BOAT=35;
  public static final int WEIGHTED_U_BOAT=36;
  public static final int WINDMILL_SWITCHES=37;
  public static final int WEIGHTED_WINDMILL_SWITCHES=38;
  public static final int ALTERNATING_SLIDE_OUT=39;
  public static final int WEIGHTED_ALTERNATING_SLIDE_OUT=40;
  public static final int GHD_BACK_EXTENSIONS=41;
  public static final int WEIGHTED_GHD_BACK_EXTENSIONS=42;
  public static final int OVERHEAD_WALK=43;
  public static final int INCHWORM=44;
  /**
   * Adding one to MODIFIED_FRONT_LEVER (20) gives 21, which is OPEN_KNEE_TUCKS, not this constant
   * (45), so weighted ids cannot be derived by offset.
   */
  public static final int WEIGHTED_MODIFIED_FRONT_LEVER=45;
  public static final int RUSSIAN_TWIST=46;
  /**
   * From here to THE_HUNDRED no constant has a WEIGHTED_ counterpart.
   */
  public static final int ABDOMINAL_LEG_ROTATIONS=47;
  public static final int ARM_AND_LEG_EXTENSION_ON_KNEES=48;
  public static final int BICYCLE=49;
  public static final int BICEP_CURL_WITH_LEG_EXTENSION=50;
  public static final int CAT_COW=51;
  public static final int CORKSCREW=52;
  public static final int CRISS_CROSS=53;
  public static final int CRISS_CROSS_WITH_BALL=54;
  public static final int DOUBLE_LEG_STRETCH=55;
  public static final int KNEE_FOLDS=56;
  public static final int LOWER_LIFT=57;
  public static final int NECK_PULL=58;
  public static final int PELVIC_CLOCKS=59;
  public static final int ROLL_OVER=60;
  public static final int ROLL_UP=61;
  public static final int ROLLING=62;
  /**
   * ROWING_1 and ROWING_2 are separate ids with separate names; a lookup of "ROWING" matches
   * neither.
   */
  public static final int ROWING_1=63;
  public static final int ROWING_2=64;
  public static final int SCISSORS=65;
  public static final int SINGLE_LEG_CIRCLES=66;
  public static final int SINGLE_LEG_STRETCH=67;
  public static final int SNAKE_TWIST_1_AND_2=68;
  public static final int SWAN=69;
  public static final int SWIMMING=70;
  public static final int TEASER=71;
  /**
   * Highest id; getNameById(73) or any larger id returns an empty string.
   */
  public static final int THE_HUNDRED=72;

  /**
   * Keys are the ids above and values their names; as a HashMap its iteration order in
   * findIdByName is unspecified, which does not change the result because no name appears twice.
   */
  public static final Map<Integer,String> exerciseNames = new HashMap<>();
  static {
    // Each put pairs a constant with a string equal to the constant's own name; a misspelt string
    // here would make findIdByName miss that exercise while getNameById returns the misspelt text.
    exerciseNames.put(ABS_JABS,"ABS_JABS");
    exerciseNames.put(WEIGHTED_ABS_JABS,"WEIGHTED_ABS_JABS");
    exerciseNames.put(ALTERNATING_PLATE_REACH,"ALTERNATING_PLATE_REACH");
    exerciseNames.put(BARBELL_ROLLOUT,"BARBELL_ROLLOUT");
    exerciseNames.put(WEIGHTED_BARBELL_ROLLOUT,"WEIGHTED_BARBELL_ROLLOUT");
    exerciseNames.put(BODY_BAR_OBLIQUE_TWIST,"BODY_BAR_OBLIQUE_TWIST");
    exerciseNames.put(CABLE_CORE_PRESS,"CABLE_CORE_PRESS");
    exerciseNames.put(CABLE_SIDE_BEND,"CABLE_SIDE_BEND");
    exerciseNames.put(SIDE_BEND,"SIDE_BEND");
    exerciseNames.put(WEIGHTED_SIDE_BEND,"WEIGHTED_SIDE_BEND");
    exerciseNames.put(CRESCENT_CIRCLE,"CRESCENT_CIRCLE");
    exerciseNames.put(WEIGHTED_CRESCENT_CIRCLE,"WEIGHTED_CRESCENT_CIRCLE");
    exerciseNames.put(CYCLING_RUSSIAN_TWIST,"CYCLING_RUSSIAN_TWIST");
    exerciseNames.put(WEIGHTED_CYCLING_RUSSIAN_TWIST,"WEIGHTED_CYCLING_RUSSIAN_TWIST");
    exerciseNames.put(ELEVATED_FEET_RUSSIAN_TWIST,"ELEVATED_FEET_RUSSIAN_TWIST");
    exerciseNames.put(WEIGHTED_ELEVATED_FEET_RUSSIAN_TWIST,"WEIGHTED_ELEVATED_FEET_RUSSIAN_TWIST");
    exerciseNames.put(HALF_TURKISH_GET_UP,"HALF_TURKISH_GET_UP");
    exerciseNames.put(KETTLEBELL_WINDMILL,"KETTLEBELL_WINDMILL");
    exerciseNames.put(KNEELING_AB_WHEEL,"KNEELING_AB_WHEEL");
    exerciseNames.put(WEIGHTED_KNEELING_AB_WHEEL,"WEIGHTED_KNEELING_AB_WHEEL");
    exerciseNames.put(MODIFIED_FRONT_LEVER,"MODIFIED_FRONT_LEVER");
    exerciseNames.put(OPEN_KNEE_TUCKS,"OPEN_KNEE_TUCKS");
    exerciseNames.put(WEIGHTED_OPEN_KNEE_TUCKS,"WEIGHTED_OPEN_KNEE_TUCKS");
    exerciseNames.put(SIDE_ABS_LEG_LIFT,"SIDE_ABS_LEG_LIFT");
    exerciseNames.put(WEIGHTED_SIDE_ABS_LEG_LIFT,"WEIGHTED_SIDE_ABS_LEG_LIFT");
    exerciseNames.put(SWISS_BALL_JACKKNIFE,"SWISS_BALL_JACKKNIFE");
    exerciseNames.put(WEIGHTED_SWISS_BALL_JACKKNIFE,"WEIGHTED_SWISS_BALL_JACKKNIFE");
    exerciseNames.put(SWISS_BALL_PIKE,"SWISS_BALL_PIKE");
    exerciseNames.put(WEIGHTED_SWISS_BALL_PIKE,"WEIGHTED_SWISS_BALL_PIKE");
    exerciseNames.put(SWISS_BALL_ROLLOUT,"SWISS_BALL_ROLLOUT");
    exerciseNames.put(WEIGHTED_SWISS_BALL_ROLLOUT,"WEIGHTED_SWISS_BALL_ROLLOUT");
    exerciseNames.put(TRIANGLE_HIP_PRESS,"TRIANGLE_HIP_PRESS");
    exerciseNames.put(WEIGHTED_TRIANGLE_HIP_PRESS,"WEIGHTED_TRIANGLE_HIP_PRESS");
    exerciseNames.put(TRX_SUSPENDED_JACKKNIFE,"TRX_SUSPENDED_JACKKNIFE");
    exerciseNames.put(WEIGHTED_TRX_SUSPENDED_JACKKNIFE,"WEIGHTED_TRX_SUSPENDED_JACKKNIFE");
    exerciseNames.put(U_BOAT,"U_BOAT");
    exerciseNames.put(WEIGHTED_U_BOAT,"WEIGHTED_U_BOAT");
    exerciseNames.put(WINDMILL_SWITCHES,"WINDMILL_SWITCHES");
    exerciseNames.put(WEIGHTED_WINDMILL_SWITCHES,"WEIGHTED_WINDMILL_SWITCHES");
    exerciseNames.put(ALTERNATING_SLIDE_OUT,"ALTERNATING_SLIDE_OUT");
    exerciseNames.put(WEIGHTED_ALTERNATING_SLIDE_OUT,"WEIGHTED_ALTERNATING_SLIDE_OUT");
    exerciseNames.put(GHD_BACK_EXTENSIONS,"GHD_BACK_EXTENSIONS");
    exerciseNames.put(WEIGHTED_GHD_BACK_EXTENSIONS,"WEIGHTED_GHD_BACK_EXTENSIONS");
    exerciseNames.put(OVERHEAD_WALK,"OVERHEAD_WALK");
    exerciseNames.put(INCHWORM,"INCHWORM");
    exerciseNames.put(WEIGHTED_MODIFIED_FRONT_LEVER,"WEIGHTED_MODIFIED_FRONT_LEVER");
    exerciseNames.put(RUSSIAN_TWIST,"RUSSIAN_TWIST");
    exerciseNames.put(ABDOMINAL_LEG_ROTATIONS,"ABDOMINAL_LEG_ROTATIONS");
    exerciseNames.put(ARM_AND_LEG_EXTENSION_ON_KNEES,"ARM_AND_LEG_EXTENSION_ON_KNEES");
    exerciseNames.put(BICYCLE,"BICYCLE");
    exerciseNames.put(BICEP_CURL_WITH_LEG_EXTENSION,"BICEP_CURL_WITH_LEG_EXTENSION");
    exerciseNames.put(CAT_COW,"CAT_COW");
    exerciseNames.put(CORKSCREW,"CORKSCREW");
    exerciseNames.put(CRISS_CROSS,"CRISS_CROSS");
    exerciseNames.put(CRISS_CROSS_WITH_BALL,"CRISS_CROSS_WITH_BALL");
    exerciseNames.put(DOUBLE_LEG_STRETCH,"DOUBLE_LEG_STRETCH");
    exerciseNames.put(KNEE_FOLDS,"KNEE_FOLDS");
    exerciseNames.put(LOWER_LIFT,"LOWER_LIFT");
    exerciseNames.put(NECK_PULL,"NECK_PULL");
    exerciseNames.put(PELVIC_CLOCKS,"PELVIC_CLOCKS");
    exerciseNames.put(ROLL_OVER,"ROLL_OVER");
    exerciseNames.put(ROLL_UP,"ROLL_UP");
    exerciseNames.put(ROLLING,"ROLLING");
    exerciseNames.put(ROWING_1,"ROWING_1");
    exerciseNames.put(ROWING_2,"ROWING_2");
    exerciseNames.put(SCISSORS,"SCISSORS");
    exerciseNames.put(SINGLE_LEG_CIRCLES,"SINGLE_LEG_CIRCLES");
    exerciseNames.put(SINGLE_LEG_STRETCH,"SINGLE_LEG_STRETCH");
    exerciseNames.put(SNAKE_TWIST_1_AND_2,"SNAKE_TWIST_1_AND_2");
    exerciseNames.put(SWAN,"SWAN");
    exerciseNames.put(SWIMMING,"SWIMMING");
    exerciseNames.put(TEASER,"TEASER");
    // Last of the 73 puts, one for every constant from 0 to 72.
    exerciseNames.put(THE_HUNDRED,"THE_HUNDRED");
  }

  /**
   * Returned by findIdByName when no name matches; its value comes from Fit.Xo0 in the
   * com.garmin.fit library, not from this class, so compare results against NOT_FOUND_ID rather
   * than a literal.
   */
  public static final int NOT_FOUND_ID = Fit.Xo0;

  /**
   * Linear search over all entries using equals, so matching is exact and case-sensitive: "swan"
   * returns NOT_FOUND_ID, "SWAN" returns 69. A null name also yields NOT_FOUND_ID, because the
   * stored values are non-null and String.equals(null) is false.
   */
  public static Integer findIdByName(String name){
    for (Map.Entry<Integer, String> entry : exerciseNames.entrySet()) {
      if (entry.getValue().equals(name)){
        // Returns on the first match; since names are unique this is the only match.
        return entry.getKey();
      }
    }
    // Boxed into an Integer here, as is every key returned above.
    return NOT_FOUND_ID;
  }

  /**
   * Direct hash lookup: getNameById(0) returns "ABS_JABS", while an unknown id such as 73, or
   * null, returns "" rather than null, so callers can use the result without a null check.
   */
  public static String getNameById(Integer id){
    return exerciseNames.containsKey(id)? exerciseNames.get(id) : "";
  }
}
