package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import java.nio.ByteOrder

class BleWorkout4 : BleReadable() {

    companion object {

        /**
         * Each key is identified only by its ordinal, which the trailing numbers record.
         * Inserting, removing or reordering an entry shifts every key after it, so new keys belong
         * at the end, just before CD_WORKOUT_DATA_KEY_MAX.
         */
        enum class DataType {
            /**
             * Ordinal 0 is reserved here, so the first real key,
             * WORKOUT_DATA_KEY_SUB_WORKOUT_HEADER, starts at 1.
             */
            WORKOUT_DATA_KEY_NONE,    // 0
            WORKOUT_DATA_KEY_SUB_WORKOUT_HEADER,     // 1
            WORKOUT_DATA_KEY_ID,    // 2
            WORKOUT_DATA_KEY_MODE,    // 3
            WORKOUT_DATA_KEY_FLAG,    //4
            WORKOUT_DATA_KEY_WITH_GPS,    // 5
            WORKOUT_DATA_KEY_SYNC_FLAG,    // 6
            WORKOUT_DATA_KEY_START,    //7
            WORKOUT_DATA_KEY_DURATION,    //  8
            WORKOUT_DATA_KEY_PAUSED_DURATION,    //9
            WORKOUT_DATA_KEY_BPM_CURRENT,    // 10
            WORKOUT_DATA_KEY_BPM_MIN,    //  11
            WORKOUT_DATA_KEY_BPM_MAX,    //  12
            WORKOUT_DATA_KEY_BPM_COUNT,    //  13
            WORKOUT_DATA_KEY_BPM_TOTAL,    // 14
            WORKOUT_DATA_KEY_STEPS,    //  15
            WORKOUT_DATA_KEY_DISTANCE,    //  16
            WORKOUT_DATA_KEY_CALORIE,    //  17
            WORKOUT_DATA_KEY_ALTITUDE_CURRENT,    // 18
            WORKOUT_DATA_KEY_ALTITUDE_MIN,    //  19
            WORKOUT_DATA_KEY_ALTITUDE_MAX,    //  20
            WORKOUT_DATA_KEY_ALTITUDE_ASCEND,    //21
            WORKOUT_DATA_KEY_ALTITUDE_DESCEND,    //22
            WORKOUT_DATA_KEY_ALTITUDE_COUNT,    //23
            WORKOUT_DATA_KEY_ALTITUDE_TOTAL,    //24
            WORKOUT_DATA_KEY_AIR_PRESSURE,    //25
            WORKOUT_DATA_KEY_SPEED,    //26
            WORKOUT_DATA_KEY_SATELLITE_COUNT,    //27
            WORKOUT_DATA_KEY_SPM_AVG,    //28
            WORKOUT_DATA_KEY_SPM_MAX,    //29
            WORKOUT_DATA_KEY_SPM_MIN,    //30
            WORKOUT_DATA_KEY_PACE_AVG,    //31
            WORKOUT_DATA_KEY_PACE_FASTEST,    //32
            WORKOUT_DATA_KEY_PACE_SLOWEST,    //33
            WORKOUT_DATA_KEY_STRESS_CURRENT,    //34
            WORKOUT_DATA_KEY_STRESS_MIN,    //35
            WORKOUT_DATA_KEY_STRESS_MAX,    //36
            WORKOUT_DATA_KEY_STRESS_COUNT,    //37
            WORKOUT_DATA_KEY_STRESS_TOTAL,    //38
            WORKOUT_DATA_KEY_SPEED_MAX,    //39
            WORKOUT_DATA_KEY_SPEED_MIN,    //40
            WORKOUT_DATA_KEY_BARO_DATA,    //41
            WORKOUT_DATA_KEY_PACE,    //42
            WORKOUT_DATA_KEY_PACE_MAX,    //43
            WORKOUT_DATA_KEY_PACE_MIN,    //44
            WORKOUT_DATA_KEY_SPEED_AVG,    // 45
            WORKOUT_DATA_KEY_STAMINA,    // 46
            WORKOUT_DATA_KEY_AEROBIC,    // 47
            WORKOUT_DATA_KEY_ANAEROBIC,    // 48
            WORKOUT_DATA_KEY_GOMORE_SWIM_COUNT,    // 49
            WORKOUT_DATA_KEY_GOMORE_SWIM_TYPE,    // 50
            WORKOUT_DATA_KEY_GOMORE_BADMINTON_COUNT,    // 51
            WORKOUT_DATA_KEY_GOMORE_BADMINTON_CNT_FORE,    // 52
            WORKOUT_DATA_KEY_GOMORE_BADMINTON_CNT_BACK,    // 53
            WORKOUT_DATA_KEY_GOMORE_JUMP_COUNT,    // 54
            WORKOUT_DATA_KEY_GOMORE_JUMP_TRIP_COUNT,    // 55
            WORKOUT_DATA_KEY_GOMORE_JUMP_SESSION_COUNT,    // 56
            WORKOUT_DATA_KEY_GOMORE_TENNIS_COUNT,    // 57
            WORKOUT_DATA_KEY_GOMORE_TABLETENNIS_COUNT,    // 58
            WORKOUT_DATA_KEY_GOMORE_BASEBALL_COUNT,    // 59
            WORKOUT_DATA_KEY_GOMORE_CRICKET_COUNT,    // 60
            WORKOUT_DATA_KEY_GOMORE_FOOTBALL_COUNT,    // 61
            WORKOUT_DATA_KEY_GOMORE_GOLF_COUNT,    // 62
            WORKOUT_DATA_KEY_GOMORE_GOLF_BACKSWING,    // 63
            WORKOUT_DATA_KEY_GOMORE_GOLF_DOWNSWING,    // 64
            WORKOUT_DATA_KEY_GOMORE_GOLF_CADENCE,    // 65
            WORKOUT_DATA_KEY_GOMORE_ROWING_COUNT,    // 66
            WORKOUT_DATA_KEY_GOMORE_ROWING_CADENCE,    // 67
            WORKOUT_DATA_KEY_GOMORE_ROWING_CADENCE_MAX,    // 68
            WORKOUT_DATA_KEY_GOMORE_RUN_STA_BALANCE,    // 69
            WORKOUT_DATA_KEY_GOMORE_RUN_STEP_LEN,    // 70
            WORKOUT_DATA_KEY_GOMORE_RUN_VERTICAL_OSCILLATION,    // 71
            WORKOUT_DATA_KEY_GOMORE_RUN_RUN_POWER_WATT,    // 72
            WORKOUT_DATA_KEY_GOMORE_ELLIPTICAL_CADENCE,    // 73
            WORKOUT_DATA_KEY_GOMORE_ELLIPTICAL_CADENCE_MAX,    // 74
            WORKOUT_DATA_KEY_GOMORE_BASKETBALL_SHOT_COUNTS,    // 75
            WORKOUT_DATA_KEY_GOMORE_BASKETBALL_DRIBBLE_TIME,    // 76
            WORKOUT_DATA_KEY_VO2MAX,    // 77
            WORKOUT_DATA_KEY_PERSONAL_ZONE,    // 78
            WORKOUT_DATA_KEY_RECOVERY_TIME,    // 79
            WORKOUT_DATA_KEY_TRAINING_LOAD,    // 80
            WORKOUT_DATA_KEY_TRAINING_STATUS,    // 81
            WORKOUT_DATA_KEY_FITNESS_AGE,    // 82
            WORKOUT_DATA_KEY_KCAL_OUT,    // 83
            WORKOUT_DATA_KEY_MET_OUT,    // 84
            WORKOUT_DATA_KEY_FAT_OUT,    // 85
            WORKOUT_DATA_KEY_CARBO_OUT,    // 86
            WORKOUT_DATA_KEY_LEVEL_OUT,    // 87
            WORKOUT_DATA_KEY_TE_AEROBIC,    // 88
            WORKOUT_DATA_KEY_TE_ANAEROBIC,    // 89
            WORKOUT_DATA_KEY_CNT_LAP,    // 90
            WORKOUT_DATA_KEY_SWOLF,    // 91
            WORKOUT_DATA_KEY_CYCLING_INDEX_FTP,    // 92
            WORKOUT_DATA_KEY_METS_OUT_STATIC,    // 93
            WORKOUT_DATA_KEY_TL_TREND,    // 94
            WORKOUT_DATA_KEY_STROKE_CNT,    // 95
            WORKOUT_DATA_KEY_FRONTCRAWL_PERC,    // 96
            WORKOUT_DATA_KEY_BREASTSTROKE_PERC,    // 97
            WORKOUT_DATA_KEY_BACKSTROKE_PERC,    // 98
            WORKOUT_DATA_KEY_BUTTERFLY_PERC,    // 99
            WORKOUT_DATA_KEY_PATH_POINTS,    // 100
            WORKOUT_DATA_KEY_PATH_POINTS_INFO,    // 101
            WORKOUT_DATA_KEY_HR_PATH_POINTS,    // 102
            WORKOUT_DATA_KEY_HR_PATH_POINTS_INFO,    // 103
            WORKOUT_DATA_KEY_PACE_PATH_POINTS,    // 104
            WORKOUT_DATA_KEY_PACE_PATH_POINTS_INFO,    // 105
            WORKOUT_DATA_KEY_POWER_PATH_POINTS,    // 106
            WORKOUT_DATA_KEY_POWER_PATH_POINTS_INFO,    // 107
            WORKOUT_DATA_KEY_ALTITUDE_PATH_POINTS,    // 108
            WORKOUT_DATA_KEY_ALTITUDE_PATH_POINTS_INFO,    // 109
            WORKOUT_DATA_KEY_SPEED_PATH_POINTS,    // 110
            WORKOUT_DATA_KEY_SPEED_PATH_POINTS_INFO,    // 111
            WORKOUT_DATA_KEY_TRANSITION_DURATION,    // 112
            WORKOUT_DATA_KEY_LACTATE_THRESHOLD_HR,    // 113
            WORKOUT_DATA_KEY_LACTATE_PACE,    // 114
            WORKOUT_DATA_KEY_BEST_RUN_TIME,    // 115

            /**
             * The CD_ prefix continues the same sequence with no gap: this entry is ordinal 116,
             * directly after WORKOUT_DATA_KEY_BEST_RUN_TIME at 115.
             */
            CD_WORKOUT_DATA_KEY_TOTAL_TARGET_TIME,     // 116
            CD_WORKOUT_DATA_KEY_TOTAL_ACTUAL_TIME,     // 117
            CD_WORKOUT_DATA_KEY_TIME_DIFFERENCE,     // 118
            CD_WORKOUT_DATA_KEY_TIME_STATUS,     // 119
            CD_WORKOUT_DATA_KEY_TARGET_DISTANCE,     // 120
            CD_WORKOUT_DATA_KEY_ACTUAL_DISTANCE,     // 121
            CD_WORKOUT_DATA_KEY_DISTANCE_DIFFERENCE,     // 122
            CD_WORKOUT_DATA_KEY_DISTANCE_STATUS,     // 123
            CD_WORKOUT_DATA_KEY_TARGET_PACE,     // 124
            CD_WORKOUT_DATA_KEY_ACTUAL_PACE,     // 125
            CD_WORKOUT_DATA_KEY_PACE_DIFFERENCE,     // 126
            CD_WORKOUT_DATA_KEY_PACE_STATUS,     // 127
            CD_WORKOUT_DATA_KEY_TARGET_SPEED,     // 128
            CD_WORKOUT_DATA_KEY_ACTUAL_SPEED,     // 129
            CD_WORKOUT_DATA_KEY_SPEED_DIFFERENCE,     // 130
            CD_WORKOUT_DATA_KEY_SPEED_STATUS,     // 131
            CD_WORKOUT_DATA_KEY_ANIM_COORDINATE,     // 132
            CD_WORKOUT_DATA_KEY_AI_COACH_SPORT_ID,     // 133
            CD_WORKOUT_DATA_KEY_GO_MORE_RUN_AVG_STEP_LEN,     // 134
            CD_WORKOUT_DATA_KEY_BPM_ZONE_COUNT,     // 135
            CD_WORKOUT_DATA_KEY_WEEK_TREND,     // 136
            CD_WORKOUT_DATA_KEY_GOMORE_KICKBOXING_COUNT,     // 137
            CD_WORKOUT_DATA_KEY_SPM_PATH_POINTS,     // 138
            CD_WORKOUT_DATA_KEY_SPM_PATH_POINTS_INFO,     // 139
            CD_WORKOUT_DATA_KEY_STEP_LEN_PATH_POINTS,     // 140
            CD_WORKOUT_DATA_KEY_STEP_LEN_POINTS_INFO,     // 141
            CD_WORKOUT_DATA_KEY_GOMORE_ELLIPTICAL_STEPS,     // 142
            CD_WORKOUT_DATA_KEY_GOMORE_SWIM_MAIN_STROKE,     // 143
            CD_WORKOUT_DATA_KEY_PATH_POINTS_WIDTH,     // 144
            CD_WORKOUT_DATA_KEY_PATH_POINTS_HEIGHT,     // 145
            CD_WORKOUT_DATA_KEY_RECOVERY_HR_POINTS,     // 146
            CD_WORKOUT_DATA_KEY_RECOVERY_HR_POINTS_INFO,     // 147
            CD_WORKOUT_DATA_KEY_PERIPHERAL_STATUS,     // 148
            CD_WORKOUT_DATA_KEY_POOL_LENGTH,     // 149
            CD_WORKOUT_DATA_KEY_PERSONAL_ZONE_1,     // 150
            /**
             * This is a bound, not a key. Its ordinal is 151, equal to the number of keys before
             * it, and it must stay last so that stays true.
             */
            CD_WORKOUT_DATA_KEY_MAX,
        }

        /**
         * This lives in the companion object, so it is one shared, mutable value for every
         * BleWorkout4. Assigning it changes the setting for all instances, not just one, and it
         * stays little-endian until something reassigns it.
         */
        var mByteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
    }

    /**
     * Each flag occupies its own bit, so several can be held in one Int. Combine them with or,
     * e.g. FLAG_VO2MAX or FLAG_AI_COACH_SPORT = 0x02 or 0x10 = 0x12. Test one with and, e.g. 0x12
     * and FLAG_VO2MAX = 0x02, which is nonzero.
     */
    class WorkoutFlag {
        companion object {
            /**
             * This sets no bit, so it means no flags are set. Testing a value with and FLAG_NONE
             * always gives 0, so compare the whole value with == FLAG_NONE instead.
             */
            const val FLAG_NONE = 0x00
            const val FLAG_LACTATE_THRESHOLD = 0x01 shl 0 /*乳酸阈*/
            const val FLAG_VO2MAX = 0x01 shl 1 /*最大摄氧量*/
            const val FLAG_PILOT = 0x01 shl 2 /*跑者适能*/
            const val FLAG_AI_COACH_ASSESS = 0x01 shl 3
            /**
             * The bits used so far are 0 through 4, so a new flag needs 0x01 shl 5 or higher.
             * Reusing a shift would make two flags impossible to tell apart.
             */
            const val FLAG_AI_COACH_SPORT = 0x01 shl 4
        }
    }
}
