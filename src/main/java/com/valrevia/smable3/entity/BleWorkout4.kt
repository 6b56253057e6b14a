/*
 * Decodes one binary workout record into the many mutable fields of BleWorkout4, using the
 * BleReadable read helpers with one shared little-endian byte order. decode first reads a fixed
 * header: start, duration, size, child number and mode. It then walks key, length, value records
 * until it reads a zero key, and dispatches on DataType ordinals, so each enum constant's position
 * is its key on the wire. Some results depend on pairs of records that may arrive in either order,
 * such as BPM total and count or a path's points and its INFO record, so both branches of each
 * pair update the shared fields. equals compares field by field, hashCode mixes only five header
 * fields, and toString prints a subset of the fields for logging.
 */
package com.valrevia.smable3.entity

import com.android.mltcode.paycertificationapi.AppLogger
import com.brinomex.baseble.data.BleReadable
import java.nio.ByteOrder
import java.util.Arrays

/**
 * Holds every value that decode fills. Each field starts at zero, an empty list or a fixed-size
 * array, so a key that never arrives leaves its default. The arrays must keep their sizes, because
 * decode writes them by index: mBpmZoneCount 0..4, mFitnessLevel 0..8, mBestRunTime 0..4,
 * mTrendWeek 0..6, mCyclingIndex 0..1 and mPersonalZone 0..6. The four mNavigatorStatus fields
 * default to -1 and are assigned only through readUInt8 when their key arrives. mDuration is
 * stored divided by 1000, while mPausedDuration keeps its raw value.
 */
class BleWorkout4(
    var mStart: Int = 0,
    var mEnd: Int = 0,
    var mSize: Int = 0,
    // sum of multisport child (0-multisport workout notFinish 1~3-multisport workout 1st~3rd child workouts finish flag)
    var mChildNumber: Int = 0,

    var mMode: Int = 0,
    var mDuration: Int = 0,
    var mPausedDuration: Int = 0,

    var mCurBpm: Int = 0,
    var mAvgBpm: Int = 0,
    var mMaxBpm: Int = 0,
    var mMinBpm: Int = 0,
    var mCountBpm: Int = 0,
    var mTotalBpm: Int = 0,

    // calculate the following value separately when mode is run
    var mStep: Int = 0,
    var mDistance: Int = 0,
    var mCalorie: Int = 0,

    // calculate the following value separately when mode is cycling
    var mAltitude: Int = 0,
    var mMaxAltitude: Int = 0,
    var mMinAltitude: Int = 0,
    var mAscendAltitude: Int = 0,
    var mDescendAltitude: Int = 0,
    var mCountAltitude: Int = 0,
    var mTotalAltitude: Int = 0,

    var mAirPressure: Int = 0,

    var mSpeed: Float = 0f,

    var mCountSatellite: Int = 0,

    var mSpm: Int = 0,
    var mMaxSpm: Int = 0,
    var mMinSpm: Int = 0,

    var mPace: Int = 0,
    var mMaxPace: Int = 0,
    var mMinPace: Int = 0,

    var mCurStress: Int = 0,
    var mAvgStress: Int = 0,
    var mMinStress: Int = 0,
    var mMaxStress: Int = 0,
    var mCountStress: Int = 0,
    var mTotalStress: Int = 0,

    var mMaxSpeed: Float = 0f,
    var mMinSpeed: Float = 0f,
    var mAvgSpeed: Float = 0f,

    var mStamina: Float = 0f,
    var mAerobic: Float = 0f,
    var mAnaerobic: Float = 0f,
    var mMetTotal: Float = 0f, // sum of MET on the track

    var mRecoveryTime: Int = 0,

    var mTrainingLoad: Int = 0,
    var mMaxVO2: Int = 0,

    var mCnt: Int = 0,       // the number of track points in local 0xF1 gps
    var mCadence: Float = 0f,  // the elliptical machine cadence
    var mMaxCadence: Int = 0,

    var mSwimType: Int = 0,
    var mCntFore: Int = 0,   // forehand count
    var mCntBack: Int = 0,   // backhand count
    var mBackSwingTime: Int = 0,  // When mMode = Workout.Mode.TENNIS, save 2 decimal places
    var mDownSwingTime: Int = 0,  // When mMode = Workout.Mode.TENNIS, save 2 decimal places
    var mDribbleTime: Int = 0,  // the number of jumps And When mMode = Workout.Mode.BASKETBALL
    var mTripCount: Int = 0,
    var mSessionCount: Int = 0,

    var mStaBalance: Int = 0,
    var mStepLen: Float = 0f,
    var mVerticalOscillation: Float = 0f,

    var mRunPowerWatt: Int = 0,
    var mBpmZoneCount: IntArray = IntArray(5),
    var mLactateThresholdHr: Int = 0,
    var mLactateThresholdPace: Int = 0,
    var mTrainingStatus: Int = 0, // 0:No Status 1:Peaking 2:Productive 3:Maintaining 4:Recovery 5:Unproductive 6:Detraining 7:Overreaching
    var mFitnessAge: Int = 0,
    var mFitnessLevel: FloatArray = FloatArray(9), // vo2max avgSpeed avgStamina avgPace twoKmPace fiveKmPace tenKmPace HalfPace FullPace
    var mBestRunTime: IntArray = IntArray(5), // best 1 2 3 4 5 km time
    var mTlTrend: Float = 0f,

    var mPathCount: Int = 0,
    var mPathSampleInterval: Int = 0,
    var mPathPoints: MutableList<FloatArray> = ArrayList(),  // 0-latitude, 1-longitude, 2-altitude

    var mHrPathCount: Int = 0,
    var mHrPathSampleInterval: Int = 0,
    var mHrPathPoints: MutableList<Int> = ArrayList(),  // byte

    var mPacePathCount: Int = 0,
    var mPacePathSampleInterval: Int = 0,
    var mPacePathPoints: MutableList<Int> = ArrayList(),  // byte

    var mSpeedPathCount: Int = 0,
    var mSpeedPathSampleInterval: Int = 0,
    var mSpeedPathPoints: MutableList<Int> = ArrayList(),  // byte

    var mCadencePathCount: Int = 0,
    var mCadencePathSampleInterval: Int = 0,
    var mCadencePathPoints: MutableList<Int> = ArrayList(),  // byte

    var mAltitudePathCount: Int = 0,
    var mAltitudePathSampleInterval: Int = 0,
    var mAltitudePathPoints: MutableList<Int> = ArrayList(),  // short

    var mRecoveryHrCount: Int = 0,
    var mRecoveryHrSampleInterval: Int = 0,
    var mRecoveryHrPoints: MutableList<Int> = ArrayList(),  // byte

    var mSwimPoolLength: Int = 0,

    var realTimeAerobic: Float = 0f,
    var realTimeAnaerobic: Float = 0f,

    var mCalorieTotal: Float = 0f,  // kcal
    var mFatTotal: Float = 0f,  // g
    var mCarboTotal: Float = 0f,  // g

    var mPowerCount: Int = 0,
    var mPowerInterval: Int = 0,
    var mPowerPoints: MutableList<Int> = ArrayList(),

    var mSpmPathPointsCount: Int = 0,
    var mSpmPathPointsPoints: MutableList<Int> = ArrayList(),

    var mStepLenCount: Int = 0,
    var mStepLenPoints: MutableList<Float> = ArrayList(),

    var mNavigatorTargetTime: Int = 0,
    var mNavigatorActualTime: Int = 0,
    var mNavigatorDifferenceTime: Int = 0,
    var mNavigatorStatusTime: Int = -1,

    var mNavigatorTargetDistance: Int = 0,
    var mNavigatorActualDistance: Int = 0,
    var mNavigatorDifferenceDistance: Int = 0,
    var mNavigatorStatusDistance: Int = -1,

    var mNavigatorTargetPace: Int = 0,
    var mNavigatorActualPace: Int = 0,
    var mNavigatorDifferencePace: Int = 0,
    var mNavigatorStatusPace: Int = -1,

    var mNavigatorTargetSpeed: Float = 0f,
    var mNavigatorActualSpeed: Float = 0f,
    var mNavigatorDifferenceSpeed: Int = 0,
    var mNavigatorStatusSpeed: Int = -1,
    var mMaxOxygenPower: Float = 0F,
    val mTrendWeek: FloatArray = FloatArray(7),
    val mCyclingIndex: FloatArray = FloatArray(2),
    var mSwimSwolf: Int = 0,
    var mCntLap: Int = 0,
    var mFrontCrawlPerc: Int = 0,
    var mBreaststrokePerc: Int = 0,
    var mBackstrokePerc: Int = 0,
    var mButterflyPerc: Int = 0,
    var mEllipticalSteps: Int = 0,
    var mWorkoutFlag: Int = 0,
    var mChildSwimStartTime: Int = 0,
    var mChildSwimDuration: Int = 0,
    var mChildSwimDistance: Int = 0, // m
    var mChildCyclingStartTime: Int = 0,
    var mChildCyclingDuration: Int = 0,
    var mChildCyclingDistance: Int = 0, // m
    var mChildRunStartTime: Int = 0,
    var mChildRunDuration: Int = 0,
    var mChildRunDistance: Int = 0,  // m
    var mChildSwimMode: Int = 0,
    var mChildCyclingMode: Int = 0,
    var mChildRunMode: Int = 0,
    var mRunLactateAvg: Float = 0f,
    var mCyclingLactateAvg: Float = 0f,
    var mPersonalZone: IntArray = IntArray(7)
) : BleReadable() {
    // Shared by all instances. mByteOrder here is the order that every multi-byte read in decode
    // and readDynamicIntData passes to the read helpers.
    companion object {
        const val WORKOUT_MAX_POINT = 128

        /**
         * Every instance decodes with this one order. Under little-endian, the two bytes 0x34 then
         * 0x12 read as the 16-bit value 0x1234, which is 4660.
         */
        private var mByteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN

        /**
         * Wire keys are the ordinals of these constants: decode compares the key it reads with
         * DataType.X.ordinal. For example, WORKOUT_DATA_KEY_PAUSED_DURATION is key 9 because it is
         * the tenth constant. Inserting, removing or reordering a constant shifts every key after
         * it, so keys already sent would reach the wrong branch. The numbers in the trailing
         * comments are kept by hand and must match each ordinal.
         */
        enum class DataType {
            /**
             * Ordinal 0 doubles as the end marker: the decode loop stops on key 0, so no record
             * can use this key.
             */
            WORKOUT_DATA_KEY_NONE,    // 0
            /**
             * Handled by a branch that reads a fixed 20-byte block and routes it to the Run,
             * Cycling or Swim child fields by its mode byte.
             */
            WORKOUT_DATA_KEY_SUB_WORKOUT_HEADER,     // 1
            WORKOUT_DATA_KEY_ID,    // 2
            WORKOUT_DATA_KEY_MODE,    // 3
            /**
             * Its one-byte value lands in mWorkoutFlag and is tested against the WorkoutFlag
             * masks.
             */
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
             * The CD_ prefix does not restart the numbering. These constants continue from 116 in
             * the same enum, so their ordinals follow straight on from
             * WORKOUT_DATA_KEY_BEST_RUN_TIME.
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
             * Last constant, ordinal 151, with no branch in decode. Keeping it last leaves every
             * real key's ordinal fixed when a key is added just before it.
             */
            CD_WORKOUT_DATA_KEY_MAX,
        }
    }

    // Bit masks for mWorkoutFlag, one bit each from bit 0 to bit 4, so several can be set at once.
    // A flag value of 0x0A has FLAG_VO2MAX (2) and FLAG_AI_COACH_ASSESS (8) set. Each is found
    // with (mWorkoutFlag and mask) != 0.
    class WorkoutFlag {
        companion object {
            /**
             * Zero means no bit is set. Masking with FLAG_NONE always gives 0, so test for it by
             * comparing mWorkoutFlag for equality, not with and.
             */
            const val FLAG_NONE = 0x00
            const val FLAG_LACTATE_THRESHOLD = 0x01 shl 0 /*乳酸阈*/
            const val FLAG_VO2MAX = 0x01 shl 1 /*最大摄氧量*/
            const val FLAG_PILOT = 0x01 shl 2 /*跑者适能*/
            const val FLAG_AI_COACH_ASSESS = 0x01 shl 3
            const val FLAG_AI_COACH_SPORT = 0x01 shl 4
        }
    }

    // Reads the header, then the records. Each branch must consume exactly len bytes. Most
    // branches read a fixed width and never look at len, so a record whose len differs from that
    // width misaligns the stream and the next key is read from the wrong place. Only the else
    // branch, recovery time, the dynamic count keys and the path point lists size themselves by
    // len. decode does not clear any field first, so anything the record lacks keeps the value
    // already held.
    override fun decode() {
        super.decode()

        // Header layout, 12 bytes in this order: int32 start, int32 duration, uint16 size, int8
        // child number, uint8 mode. The WORKOUT_DATA_KEY_START and WORKOUT_DATA_KEY_DURATION
        // records have no branch and are skipped, so these header values stand.
        mStart = readInt32(mByteOrder)
        // Duration arrives multiplied by 1000 and is truncated here, so 3,600,500 becomes 3600.
        // The same unit is used when mEnd is built at the end.
        mDuration = readInt32(mByteOrder) / 1000
        // Stored only. The loop below is bounded by the zero key, not by mSize.
        mSize = readUInt16(mByteOrder)
        mChildNumber = readInt8()
        // The header is the only source of mMode, because WORKOUT_DATA_KEY_MODE records fall to
        // the else branch and are skipped.
        mMode = readUInt8()
        // Records follow as key, length, value until a zero key is read
        var keyInt = readUInt16(mByteOrder)
        AppLogger.log("workout4 type = $keyInt")
        // The key is read as an unsigned 16-bit value, so the loop ends only on 0. The key read at
        // the bottom of each pass both feeds the next pass and ends the loop.
        while (keyInt > 0) {
            val len = readUInt16(mByteOrder)
            AppLogger.log("workout4 len = $len")
            // A record with len 0 carries no value bytes. Its field keeps its current value, and
            // the loop goes straight to the next key without entering the when.
            if (len==0){
                keyInt = readUInt16(mByteOrder)
                AppLogger.log("workout4 type = $keyInt")
                if (keyInt <= 0)break
                continue
            }
            // Dispatches on the key's ordinal. A key that matches no branch falls to else and is
            // skipped by its length, which keeps the stream aligned for unknown keys.
            when (keyInt) {
                // Kept raw, not divided by 1000 like mDuration. mEnd divides it only when
                // combining at the end.
                DataType.WORKOUT_DATA_KEY_PAUSED_DURATION.ordinal -> {
                    mPausedDuration = readInt32(mByteOrder)
                }

                // Heart rate values are single unsigned bytes, so they range from 0 to 255.
                DataType.WORKOUT_DATA_KEY_BPM_CURRENT.ordinal -> {
                    mCurBpm = readUInt8()
                }

                DataType.WORKOUT_DATA_KEY_BPM_MIN.ordinal -> {
                    mMinBpm = readUInt8()
                }

                DataType.WORKOUT_DATA_KEY_BPM_MAX.ordinal -> {
                    mMaxBpm = readUInt8()
                }

                // Count and total may arrive in either order, so both branches attempt the
                // average. Whichever arrives second, with the first already nonzero, sets mAvgBpm
                // by integer division: a total of 12050 over a count of 100 gives 120. If only one
                // of the two arrives, mAvgBpm stays 0.
                DataType.WORKOUT_DATA_KEY_BPM_COUNT.ordinal -> {
                    mCountBpm = readInt32(mByteOrder)
                    if (mTotalBpm != 0) mAvgBpm = mTotalBpm / mCountBpm
                }

                // The partner of the count branch. Here the guard is on the count already read, so
                // the average is not attempted while mCountBpm is still 0.
                DataType.WORKOUT_DATA_KEY_BPM_TOTAL.ordinal -> {
                    mTotalBpm = readInt32(mByteOrder)
                    if (mCountBpm != 0) mAvgBpm = mTotalBpm / mCountBpm
                }

                DataType.WORKOUT_DATA_KEY_STEPS.ordinal -> {
                    mStep = readInt32(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_DISTANCE.ordinal -> {
                    mDistance = readInt32(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_CALORIE.ordinal -> {
                    mCalorie = readInt32(mByteOrder)
                }

                // The current, min, max, ascend and descend altitudes are signed 16-bit reads of 2
                // bytes each, while the altitude count and total are 4-byte reads.
                DataType.WORKOUT_DATA_KEY_ALTITUDE_CURRENT.ordinal -> {
                    mAltitude = readInt16(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_ALTITUDE_MIN.ordinal -> {
                    mMinAltitude = readInt16(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_ALTITUDE_MAX.ordinal -> {
                    mMaxAltitude = readInt16(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_ALTITUDE_ASCEND.ordinal -> {
                    mAscendAltitude = readInt16(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_ALTITUDE_DESCEND.ordinal -> {
                    mDescendAltitude = readInt16(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_ALTITUDE_COUNT.ordinal -> {
                    mCountAltitude = readInt32(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_ALTITUDE_TOTAL.ordinal -> {
                    mTotalAltitude = readInt32(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_AIR_PRESSURE.ordinal -> {
                    mAirPressure = readInt16(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_SPEED.ordinal -> {
                    mSpeed = readFloat(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_SATELLITE_COUNT.ordinal -> {
                    mCountSatellite = readInt32(mByteOrder)
                }

                // Step rates are unsigned 16-bit, 2 bytes each, ranging from 0 to 65535.
                DataType.WORKOUT_DATA_KEY_SPM_AVG.ordinal -> {
                    mSpm = readUInt16(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_SPM_MAX.ordinal -> {
                    mMaxSpm = readUInt16(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_SPM_MIN.ordinal -> {
                    mMinSpm = readUInt16(mByteOrder)
                }

                // Pace values are signed 32-bit reads, 4 bytes each.
                DataType.WORKOUT_DATA_KEY_PACE_AVG.ordinal -> {
                    mPace = readInt32(mByteOrder)
                }

                // The fastest pace is stored in mMinPace and the slowest in mMaxPace. Keep this
                // crossing if either key or field is renamed.
                DataType.WORKOUT_DATA_KEY_PACE_FASTEST.ordinal -> {
                    mMinPace = readInt32(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_PACE_SLOWEST.ordinal -> {
                    mMaxPace = readInt32(mByteOrder)
                }

                // Stress values are single unsigned bytes, like the heart rate values.
                DataType.WORKOUT_DATA_KEY_STRESS_CURRENT.ordinal -> {
                    mCurStress = readUInt8()
                }

                DataType.WORKOUT_DATA_KEY_STRESS_MIN.ordinal -> {
                    mMinStress = readUInt8()
                }

                DataType.WORKOUT_DATA_KEY_STRESS_MAX.ordinal -> {
                    mMaxStress = readUInt8()
                }

                // The same either-order pairing as BPM: a total of 450 over a count of 9 sets
                // mAvgStress to 50, truncated like any integer division.
                DataType.WORKOUT_DATA_KEY_STRESS_COUNT.ordinal -> {
                    mCountStress = readInt32(mByteOrder)
                    if (mTotalStress != 0) mAvgStress = mTotalStress / mCountStress
                }

                DataType.WORKOUT_DATA_KEY_STRESS_TOTAL.ordinal -> {
                    mTotalStress = readInt32(mByteOrder)
                    if (mCountStress != 0) mAvgStress = mTotalStress / mCountStress
                }

                // The speed extremes and the average are 4-byte floats, the same width as mSpeed.
                DataType.WORKOUT_DATA_KEY_SPEED_MAX.ordinal -> {
                    mMaxSpeed = readFloat(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_SPEED_MIN.ordinal -> {
                    mMinSpeed = readFloat(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_SPEED_AVG.ordinal -> {
                    mAvgSpeed = readFloat(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_STAMINA.ordinal -> {
                    mStamina = readFloat(mByteOrder)
                }

                // The TE keys 88 and 89 fill mAerobic and mAnaerobic. The separate keys 47 and 48
                // fill realTimeAerobic and realTimeAnaerobic further down, so the two pairs never
                // overwrite each other.
                DataType.WORKOUT_DATA_KEY_TE_AEROBIC.ordinal -> {
                    mAerobic = readFloat(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_TE_ANAEROBIC.ordinal -> {
                    mAnaerobic = readFloat(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_TRAINING_LOAD.ordinal -> {
                    mTrainingLoad = readUInt16(mByteOrder)
                }

                // A signed 16-bit read, even though mMaxVO2 is an Int.
                DataType.WORKOUT_DATA_KEY_VO2MAX.ordinal -> {
                    mMaxVO2 = readInt16(mByteOrder)
                }
                // The one fixed field whose width follows len. A 2-byte record is read as unsigned
                // 16-bit, and a 4-byte record as unsigned 32-bit narrowed to Int. Any other length
                // is skipped whole and gives 0, so even a 3-byte record leaves the stream aligned.
                DataType.WORKOUT_DATA_KEY_RECOVERY_TIME.ordinal -> {
                    mRecoveryTime = when (len) {
                        2 -> readUInt16(mByteOrder)
                        4 -> readUInt32(mByteOrder).toInt()
                        else -> {
                            readBytes(len)
                            0
                        }
                    }
                }

                // All these keys write the same mCnt, so the last one decoded wins.
                // readDynamicIntData is called with its default signed reads. A len other than 1,
                // 2 or 4 skips the bytes and sets mCnt to 0.
                DataType.WORKOUT_DATA_KEY_GOMORE_SWIM_COUNT.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_BADMINTON_COUNT.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_ROWING_COUNT.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_TENNIS_COUNT.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_TABLETENNIS_COUNT.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_BASEBALL_COUNT.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_CRICKET_COUNT.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_FOOTBALL_COUNT.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_JUMP_COUNT.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_BASKETBALL_SHOT_COUNTS.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_GOLF_COUNT.ordinal,
                DataType.CD_WORKOUT_DATA_KEY_GOMORE_KICKBOXING_COUNT.ordinal -> {
                    //这些key 共用cnt 按长度动态解析
                    mCnt = readDynamicIntData(len)
                    AppLogger.log("workout4  type = $keyInt , mCnt = $mCnt")
                }


                // The one-byte main stroke goes to mSwimType. The older
                // WORKOUT_DATA_KEY_GOMORE_SWIM_TYPE key has no branch and is skipped by length.
                DataType.CD_WORKOUT_DATA_KEY_GOMORE_SWIM_MAIN_STROKE.ordinal -> {
                    mSwimType = readUInt8()
                }


                DataType.WORKOUT_DATA_KEY_GOMORE_BADMINTON_CNT_FORE.ordinal -> { //前场
                    mCntFore = readUInt16(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_GOMORE_BADMINTON_CNT_BACK.ordinal -> { //后场
                    mCntBack = readUInt16(mByteOrder)
                }

                // Reads 4 bytes, narrows to Int and divides by 1000 with truncation, so a raw 2345
                // becomes 2.
                DataType.WORKOUT_DATA_KEY_GOMORE_GOLF_BACKSWING.ordinal -> { //上杆
                    mBackSwingTime = readUInt32(mByteOrder).toInt() / 1000
                }

                // Same 4-byte read and truncating division by 1000 as the backswing branch.
                DataType.WORKOUT_DATA_KEY_GOMORE_GOLF_DOWNSWING.ordinal -> { //下杆
                    mDownSwingTime = readUInt32(mByteOrder).toInt() / 1000
                }

                // Golf, elliptical and rowing cadence share mCadence, so the last of them in the
                // record wins.
                DataType.WORKOUT_DATA_KEY_GOMORE_GOLF_CADENCE.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_ELLIPTICAL_CADENCE.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_ROWING_CADENCE.ordinal -> { //平均
                    mCadence = readFloat(mByteOrder)
                }


                // The float is truncated toward zero after scaling, so 1.25 becomes 1250, and any
                // part below a thousandth is lost.
                DataType.WORKOUT_DATA_KEY_GOMORE_ROWING_CADENCE_MAX.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_ELLIPTICAL_CADENCE_MAX.ordinal -> { //划船器和椭圆机最大步频先*1000
                    mMaxCadence = (readFloat(mByteOrder) * 1000).toInt()
                }

                // Sized by len through readDynamicIntData, with the same rules as mCnt: 1, 2 or 4
                // bytes are read signed, and any other width gives 0.
                DataType.WORKOUT_DATA_KEY_GOMORE_BASKETBALL_DRIBBLE_TIME.ordinal -> { //运球
                    mDribbleTime = readDynamicIntData(len)
                }

                // Jump trip count and stroke count share mTripCount, so the later of the two in
                // the record wins. Both are 2-byte unsigned reads.
                DataType.WORKOUT_DATA_KEY_GOMORE_JUMP_TRIP_COUNT.ordinal,
                DataType.WORKOUT_DATA_KEY_STROKE_CNT.ordinal -> {
                    mTripCount = readUInt16(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_GOMORE_JUMP_SESSION_COUNT.ordinal -> {
                    mSessionCount = readUInt16(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_GOMORE_RUN_STA_BALANCE.ordinal -> {
                    mStaBalance = readUInt16(mByteOrder)
                }

                // The average step length comes from key 134.
                // WORKOUT_DATA_KEY_GOMORE_RUN_STEP_LEN, key 70, has no branch and is skipped by
                // length.
                DataType.CD_WORKOUT_DATA_KEY_GO_MORE_RUN_AVG_STEP_LEN.ordinal -> {
                    mStepLen = readFloat(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_GOMORE_RUN_VERTICAL_OSCILLATION.ordinal -> {
                    mVerticalOscillation = readFloat(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_GOMORE_RUN_RUN_POWER_WATT.ordinal -> {
                    mRunPowerWatt = readUInt16(mByteOrder)
                }

                // Reads exactly five unsigned 16-bit values, 10 bytes, into indices 0 to 4. len is
                // not consulted, so a record must carry exactly 10 bytes.
                DataType.CD_WORKOUT_DATA_KEY_BPM_ZONE_COUNT.ordinal -> {
                    repeat(5) {
                        mBpmZoneCount[it] = readUInt16(mByteOrder)
                    }
                }

                DataType.WORKOUT_DATA_KEY_LACTATE_THRESHOLD_HR.ordinal -> {
                    mLactateThresholdHr = readUInt8()
                }

                DataType.WORKOUT_DATA_KEY_LACTATE_PACE.ordinal -> {
                    mLactateThresholdPace = readInt32(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_TRAINING_STATUS.ordinal -> {
                    mTrainingStatus = readUInt8()
                }

                DataType.WORKOUT_DATA_KEY_FITNESS_AGE.ordinal -> {
                    mFitnessAge = readUInt8()
                }

                // Nine floats, 36 bytes, written into mFitnessLevel in the order given by that
                // field's comment.
                DataType.WORKOUT_DATA_KEY_LEVEL_OUT.ordinal -> {
                    repeat(9) {
                        mFitnessLevel[it] = readFloat(mByteOrder)
                    }
                }

                // Each point takes 8 bytes holding two floats, so a len of 24 yields three points.
                // A len that isn't a multiple of 8 leaves the remainder unread, and the next key
                // is then read from inside it.
                DataType.WORKOUT_DATA_KEY_PATH_POINTS.ordinal -> {
                    val pathPoints: ArrayList<FloatArray> = arrayListOf()
                    val count = len / 8
                    repeat(count) {
                        pathPoints += floatArrayOf(
                            readFloat(mByteOrder),
                            readFloat(mByteOrder)
                        )
                    }

                    // The points record and its INFO record may arrive in either order. Whichever
                    // comes second applies mPathCount through take, and a count of 0
                    // keeps every decoded point.
                    mPathPoints = if (mPathCount != 0) {
                        pathPoints.take(mPathCount).toMutableList()
                    } else pathPoints

                }

                // A 12-byte record: the point count, the sample interval, and a third int32 that
                // is read and dropped. Points already decoded are trimmed only when there are more
                // of them than the count, so 50 points with a count of 40 keep the first 40.
                // Unlike the points branch, a count of 0 here empties a list that is already
                // filled.
                DataType.WORKOUT_DATA_KEY_PATH_POINTS_INFO.ordinal -> {
                    mPathCount = readInt32(mByteOrder)
                    if (mPathPoints.size > mPathCount) {
                        mPathPoints = mPathPoints.take(mPathCount).toMutableList()
                    }
                    mPathSampleInterval = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                // The local val shadows the field of the same name, so the result has to be
                // written through this@BleWorkout4. Each point is one unsigned byte, so a len of
                // 60 gives 60 points. Trimming follows the same either-order rule as the location
                // path.
                DataType.WORKOUT_DATA_KEY_HR_PATH_POINTS.ordinal -> {
                    val mHrPathPoints: ArrayList<Int> = arrayListOf()
                    repeat(len) {
                        mHrPathPoints += readUInt8()
                    }
                    this@BleWorkout4.mHrPathPoints = if (mHrPathCount != 0) mHrPathPoints.take(mHrPathCount).toMutableList() else mHrPathPoints
                }

                // The same 12-byte layout and trimming as the location INFO record, applied to the
                // heart rate points.
                DataType.WORKOUT_DATA_KEY_HR_PATH_POINTS_INFO.ordinal -> {
                    mHrPathCount = readInt32(mByteOrder)
                    if (mHrPathPoints.size > mHrPathCount) {
                        mHrPathPoints = mHrPathPoints.take(mHrPathCount).toMutableList()
                    }
                    mHrPathSampleInterval = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                // Four bytes per point, read as signed 32-bit, so the count is len / 4. Trimming
                // works as for the other paths.
                DataType.WORKOUT_DATA_KEY_PACE_PATH_POINTS.ordinal -> {
                    val mPacePathPoints: ArrayList<Int> = arrayListOf()
                    val count = len / 4
                    repeat(count) { mPacePathPoints += readInt32(mByteOrder) }
                    this@BleWorkout4.mPacePathPoints = if (mPacePathCount != 0) mPacePathPoints.take(mPacePathCount).toMutableList() else mPacePathPoints
                }

                DataType.WORKOUT_DATA_KEY_PACE_PATH_POINTS_INFO.ordinal -> {
                    mPacePathCount = readInt32(mByteOrder)
                    if (mPacePathPoints.size > mPacePathCount) {
                        mPacePathPoints = mPacePathPoints.take(mPacePathCount).toMutableList()
                    }
                    mPacePathSampleInterval = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                // Each 4-byte float is truncated toward zero when converted to Int, so a speed of
                // 3.9 is stored as 3.
                DataType.WORKOUT_DATA_KEY_SPEED_PATH_POINTS.ordinal -> {
                    val mSpeedPathPoints: ArrayList<Int> = arrayListOf()
                    val count = len / 4
                    repeat(count) {
                        mSpeedPathPoints += readFloat(mByteOrder).toInt()
                    }
                    this@BleWorkout4.mSpeedPathPoints = if (mSpeedPathCount != 0) mSpeedPathPoints.take(mSpeedPathCount).toMutableList() else mSpeedPathPoints
                }

                DataType.WORKOUT_DATA_KEY_SPEED_PATH_POINTS_INFO.ordinal -> {
                    mSpeedPathCount = readInt32(mByteOrder)
                    if (mSpeedPathPoints.size > mSpeedPathCount) {
                        mSpeedPathPoints = mSpeedPathPoints.take(mSpeedPathCount).toMutableList()
                    }
                    mSpeedPathSampleInterval = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }


                // Two bytes per signed 16-bit point. After trimming by any count already known,
                // mRunLactateAvg becomes the integer mean of the points, with -1 counted as 0: for
                // [100, -1, 201], 301 / 3 gives 100, stored as 100.0f. The mean is computed only
                // in this branch, so an INFO record that trims the list later does not recompute
                // it.
                DataType.WORKOUT_DATA_KEY_POWER_PATH_POINTS.ordinal -> {
                    val mPowerPoints: ArrayList<Int> = arrayListOf()
                    val count = len / 2
                    repeat(count) { mPowerPoints += readInt16(mByteOrder) }
                    this@BleWorkout4.mPowerPoints = if (mPowerCount != 0) mPowerPoints.take(mPowerCount).toMutableList() else mPowerPoints

                    // The guard avoids dividing by zero when len is below 2 or the known count
                    // trims the list to nothing.
                    if (this@BleWorkout4.mPowerPoints.isNotEmpty()) {
                        mRunLactateAvg = (this@BleWorkout4.mPowerPoints.map {
                            if (it == -1) 0 else it
                        }.sum() / this@BleWorkout4.mPowerPoints.size).toFloat()
                    }

                }

                // The same 12-byte layout as the other INFO records. The second int32 is stored as
                // mPowerInterval.
                DataType.WORKOUT_DATA_KEY_POWER_PATH_POINTS_INFO.ordinal -> {
                    mPowerCount = readInt32(mByteOrder)
                    if (mPowerPoints.size > mPowerCount) {
                        mPowerPoints = mPowerPoints.take(mPowerCount).toMutableList()
                    }
                    mPowerInterval = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                // Signed 16-bit points, 2 bytes each, trimmed by mSpmPathPointsCount when it is
                // already known.
                DataType.CD_WORKOUT_DATA_KEY_SPM_PATH_POINTS.ordinal -> {
                    val mSpmPathPointsPoints: ArrayList<Int> = arrayListOf()
                    val count = len / 2
                    repeat(count) { mSpmPathPointsPoints += readInt16(mByteOrder) }
                    this@BleWorkout4.mSpmPathPointsPoints =
                        if (mSpmPathPointsCount != 0) mSpmPathPointsPoints.take(mSpmPathPointsCount).toMutableList() else mSpmPathPointsPoints
                }

                // Unlike most INFO records, both trailing int32s are dropped, so no sample
                // interval is kept for this path.
                DataType.CD_WORKOUT_DATA_KEY_SPM_PATH_POINTS_INFO.ordinal -> {
                    mSpmPathPointsCount = readInt32(mByteOrder)
                    if (mSpmPathPointsPoints.size > mSpmPathPointsCount) {
                        mSpmPathPointsPoints =
                            mSpmPathPointsPoints.take(mSpmPathPointsCount).toMutableList()
                    }
                    readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                // Four-byte float points, kept as floats rather than converted to Int like the
                // speed path.
                DataType.CD_WORKOUT_DATA_KEY_STEP_LEN_PATH_POINTS.ordinal -> {
                    val mStepLenPoints: ArrayList<Float> = arrayListOf()
                    val count = len / 4
                    repeat(count) { mStepLenPoints += readFloat(mByteOrder) }
                    this@BleWorkout4.mStepLenPoints =
                        if (mStepLenCount != 0) mStepLenPoints.take(mStepLenCount).toMutableList() else mStepLenPoints
                }

                // Like the step rate INFO record, this reads 12 bytes but keeps only the count.
                DataType.CD_WORKOUT_DATA_KEY_STEP_LEN_POINTS_INFO.ordinal -> {
                    mStepLenCount = readInt32(mByteOrder)
                    if (mStepLenPoints.size > mStepLenCount) {
                        mStepLenPoints =
                            mStepLenPoints.take(mStepLenCount).toMutableList()
                    }
                    readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                // Signed 16-bit points, matching the width of the single altitude readings.
                DataType.WORKOUT_DATA_KEY_ALTITUDE_PATH_POINTS.ordinal -> {
                    val mAltitudePathPoints: ArrayList<Int> = arrayListOf()
                    val count = len / 2
                    repeat(count) { mAltitudePathPoints += readInt16(mByteOrder) }
                    this@BleWorkout4.mAltitudePathPoints =
                        if (mAltitudePathCount != 0) mAltitudePathPoints.take(mAltitudePathCount).toMutableList() else mAltitudePathPoints
                }

                // The same trimming as the other INFO records. The interval is kept, and the third
                // int32 is dropped.
                DataType.WORKOUT_DATA_KEY_ALTITUDE_PATH_POINTS_INFO.ordinal -> {
                    mAltitudePathCount = readInt32(mByteOrder)
                    if (mAltitudePathPoints.size > mAltitudePathCount) {
                        mAltitudePathPoints =
                            mAltitudePathPoints.take(mAltitudePathCount).toMutableList()
                    }
                    mAltitudePathSampleInterval = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                DataType.CD_WORKOUT_DATA_KEY_RECOVERY_HR_POINTS.ordinal -> {
                    val recoveryHrPoints: ArrayList<Int> = arrayListOf()
                    repeat(len) { recoveryHrPoints += readUInt8() }
                    // Unlike the other paths, no take is applied here.
                    // mRecoveryHrCount is stored but does not thin these points.
                    mRecoveryHrPoints = recoveryHrPoints
                }

                // Reads the same 12 bytes as the other INFO records. The third int32 is dropped.
                DataType.CD_WORKOUT_DATA_KEY_RECOVERY_HR_POINTS_INFO.ordinal -> {
                    mRecoveryHrCount = readInt32(mByteOrder)
                    mRecoveryHrSampleInterval = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                // A single unsigned byte, so the pool length ranges from 0 to 255.
                DataType.CD_WORKOUT_DATA_KEY_POOL_LENGTH.ordinal -> {
                    mSwimPoolLength = readUInt8()
                }

                // Seven 2-byte values read signed through readDynamicIntData(2), 14 bytes in
                // total. Key 78, WORKOUT_DATA_KEY_PERSONAL_ZONE, has no branch and is skipped by
                // length.
                DataType.CD_WORKOUT_DATA_KEY_PERSONAL_ZONE_1.ordinal -> {
                    repeat(7) {
                        mPersonalZone[it] = readDynamicIntData(2)
                    }
                }

                // Five unsigned 16-bit times, 10 bytes. The all-ones value 0xFFFF is stored as 0,
                // so an unset time reads as zero.
                DataType.WORKOUT_DATA_KEY_BEST_RUN_TIME.ordinal -> {
                    repeat(5) {
                        mBestRunTime[it] = readUInt16(mByteOrder).let { time ->
                            if (time == 0xFFFF) 0 else time
                        }
                    }
                }

                DataType.WORKOUT_DATA_KEY_TL_TREND.ordinal -> {
                    mTlTrend = readFloat(mByteOrder)
                }

                // Key 47 fills realTimeAerobic. It is separate from mAerobic, which key 88 fills.
                DataType.WORKOUT_DATA_KEY_AEROBIC.ordinal -> {
                    realTimeAerobic = readFloat(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_ANAEROBIC.ordinal -> {
                    realTimeAnaerobic = readFloat(mByteOrder)
                }

                // The calorie, fat and carbohydrate totals are 4-byte floats.
                DataType.WORKOUT_DATA_KEY_KCAL_OUT.ordinal -> {
                    mCalorieTotal = readFloat(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_FAT_OUT.ordinal -> {
                    mFatTotal = readFloat(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_CARBO_OUT.ordinal -> {
                    mCarboTotal = readFloat(mByteOrder)
                }

                // The target, actual and difference values for time, distance and pace are signed
                // 32-bit reads. Each status is one unsigned byte that replaces its -1 default.
                DataType.CD_WORKOUT_DATA_KEY_TOTAL_TARGET_TIME.ordinal -> {
                    mNavigatorTargetTime = readInt32(mByteOrder)
                }

                DataType.CD_WORKOUT_DATA_KEY_TOTAL_ACTUAL_TIME.ordinal -> {
                    mNavigatorActualTime = readInt32(mByteOrder)
                }
                DataType.CD_WORKOUT_DATA_KEY_TIME_DIFFERENCE.ordinal -> {
                    mNavigatorDifferenceTime = readInt32(mByteOrder)
                }
                DataType.CD_WORKOUT_DATA_KEY_TIME_STATUS.ordinal -> {
                    mNavigatorStatusTime = readUInt8()
                }


                DataType.CD_WORKOUT_DATA_KEY_TARGET_DISTANCE.ordinal -> {
                    mNavigatorTargetDistance = readInt32(mByteOrder)
                }

                DataType.CD_WORKOUT_DATA_KEY_ACTUAL_DISTANCE.ordinal -> {
                    mNavigatorActualDistance = readInt32(mByteOrder)
                }

                DataType.CD_WORKOUT_DATA_KEY_DISTANCE_DIFFERENCE.ordinal -> {
                    mNavigatorDifferenceDistance = readInt32(mByteOrder)
                }

                DataType.CD_WORKOUT_DATA_KEY_DISTANCE_STATUS.ordinal -> {
                    mNavigatorStatusDistance = readUInt8()
                }


                DataType.CD_WORKOUT_DATA_KEY_TARGET_PACE.ordinal -> {
                    mNavigatorTargetPace = readInt32(mByteOrder)
                }

                DataType.CD_WORKOUT_DATA_KEY_ACTUAL_PACE.ordinal -> {
                    mNavigatorActualPace = readInt32(mByteOrder)
                }


                DataType.CD_WORKOUT_DATA_KEY_PACE_DIFFERENCE.ordinal -> {
                    mNavigatorDifferencePace = readInt32(mByteOrder)
                }

                DataType.CD_WORKOUT_DATA_KEY_PACE_STATUS.ordinal -> {
                    mNavigatorStatusPace = readUInt8()
                }


                // Target and actual speed are floats, while the speed difference is read as a
                // 4-byte int32.
                DataType.CD_WORKOUT_DATA_KEY_TARGET_SPEED.ordinal -> {
                    mNavigatorTargetSpeed = readFloat(mByteOrder)
                }

                DataType.CD_WORKOUT_DATA_KEY_ACTUAL_SPEED.ordinal -> {
                    mNavigatorActualSpeed = readFloat(mByteOrder)
                }


                DataType.CD_WORKOUT_DATA_KEY_SPEED_DIFFERENCE.ordinal -> {
                    mNavigatorDifferenceSpeed = readInt32(mByteOrder)
                }
                DataType.CD_WORKOUT_DATA_KEY_SPEED_STATUS.ordinal -> {
                    mNavigatorStatusSpeed = readUInt8()
                }



                // Seven floats, 28 bytes, written into mTrendWeek by index.
                DataType.CD_WORKOUT_DATA_KEY_WEEK_TREND.ordinal -> {
                    repeat(7) { mTrendWeek[it] = readFloat(mByteOrder) }
                }


                // Two floats, 8 bytes. The first is copied to mCyclingLactateAvg unless it is
                // exactly -1f, in which case mCyclingLactateAvg keeps its previous value, 0 by
                // default.
                DataType.WORKOUT_DATA_KEY_CYCLING_INDEX_FTP.ordinal -> {
                    repeat(2) { mCyclingIndex[it] = readFloat(mByteOrder) }
                    if (mCyclingIndex.isNotEmpty() && mCyclingIndex[0] != -1f) {
                        mCyclingLactateAvg = mCyclingIndex[0]
                    }
                }

                // The lap count is one unsigned byte.
                DataType.WORKOUT_DATA_KEY_CNT_LAP.ordinal -> {
                    mCntLap = readUInt8()
                }

                // Each stroke share is one unsigned byte, stored as sent.
                DataType.WORKOUT_DATA_KEY_FRONTCRAWL_PERC.ordinal -> {
                    mFrontCrawlPerc = readUInt8()
                }

                DataType.WORKOUT_DATA_KEY_BREASTSTROKE_PERC.ordinal -> {
                    mBreaststrokePerc = readUInt8()
                }

                DataType.WORKOUT_DATA_KEY_BACKSTROKE_PERC.ordinal -> {
                    mBackstrokePerc = readUInt8()
                }

                DataType.WORKOUT_DATA_KEY_BUTTERFLY_PERC.ordinal -> {
                    mButterflyPerc = readUInt8()
                }

                // Five floats, 20 bytes, summed into mMetTotal after resetting it to 0. For 1.5,
                // 2, 3, 0 and 0.5 the total is 7.0. The five values themselves are not kept.
                DataType.WORKOUT_DATA_KEY_METS_OUT_STATIC.ordinal -> {
                    FloatArray(5) { readFloat(mByteOrder) }.let { mets ->
                        mMetTotal = 0f
                        repeat(5) { mMetTotal += mets[it] }
                    }

                }

                // A signed 16-bit read.
                DataType.WORKOUT_DATA_KEY_SWOLF.ordinal -> {
                    mSwimSwolf = readInt16(mByteOrder)
                }

                DataType.CD_WORKOUT_DATA_KEY_GOMORE_ELLIPTICAL_STEPS.ordinal -> {
                    mEllipticalSteps = readInt32(mByteOrder)
                }

                // A 20-byte block: int32 start, int32 duration, a dropped int32, int32 distance
                // and a uint8 mode, followed by a dropped int8 and a dropped int16. Mode 9 fills
                // the Run child fields, 10 the Cycling fields and 163 the Swim fields. Any other
                // mode is only logged, but all 20 bytes are still consumed. A later header with
                // the same mode overwrites the earlier one.
                DataType.WORKOUT_DATA_KEY_SUB_WORKOUT_HEADER.ordinal -> {
                    val startTime = readInt32(mByteOrder)
                    val duration = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                    val distance = readInt32(mByteOrder)
                    val mode = readUInt8()
                    AppLogger.log("workout4 子项目 mode = $mode , startTime = $startTime , duration = $duration, distance = $distance")
                    when (mode) {
                        9 -> {
                            mChildRunStartTime = startTime
                            mChildRunDuration = duration
                            mChildRunDistance = distance
                            mChildRunMode = mode
                        }

                        10 -> {
                            mChildCyclingStartTime = startTime
                            mChildCyclingDuration = duration
                            mChildCyclingDistance = distance
                            mChildCyclingMode = mode
                        }

                        163 -> {
                            mChildSwimStartTime = startTime
                            mChildSwimDuration = duration
                            mChildSwimDistance = distance
                            mChildSwimMode = mode
                        }
                    }
                    // These trailing reads run for every mode, matched or not, so the block always
                    // consumes its full 20 bytes.
                    readInt8()
                    readInt16(mByteOrder)
                }

                // A signed byte. Only bits 0 to 4 carry WorkoutFlag masks, and those bits are
                // unaffected by the sign.
                DataType.WORKOUT_DATA_KEY_FLAG.ordinal -> {
                    mWorkoutFlag = readInt8()
                }

                else -> {
                    // Covers keys with no branch, for example WORKOUT_DATA_KEY_ID,
                    // WORKOUT_DATA_KEY_PERSONAL_ZONE and WORKOUT_DATA_KEY_TRANSITION_DURATION.
                    // Skipping len bytes keeps the next key aligned.
                    readBytes(len)
                }
            }
            // Reads the key for the next pass. A zero here ends the loop before another len is
            // read.
            keyInt = readUInt16(mByteOrder)
            AppLogger.log("workout4 type = $keyInt")
            if (keyInt <= 0) break
        }

        // Combines the header start, the already scaled duration and the raw paused duration
        // divided by 1000. For a start of 1000, a raw duration of 3,600,000 and a raw pause of
        // 60,000, this gives 1000 + 3600 + 60 = 4660. If no paused record arrived, mEnd is just
        // start plus duration.
        mEnd = mStart + mDuration + mPausedDuration / 1000
    }

    // Reads an integer of the given byte width; any other width is skipped and yields 0.
    private fun readDynamicIntData(size: Int, isUnsigned: Boolean = false): Int {
        // The widths are Int.SIZE_BYTES 4, Short.SIZE_BYTES 2 and Byte.SIZE_BYTES 1. isUnsigned
        // affects only the 2- and 1-byte reads, and every call shown passes the default false.
        return when (size) {
            Int.SIZE_BYTES -> readInt32(mByteOrder)
            Short.SIZE_BYTES -> if (isUnsigned) readUInt16(mByteOrder) else readInt16(mByteOrder)
            Byte.SIZE_BYTES -> if (isUnsigned) readUInt8() else readInt8()
            else -> {
                // The bytes are consumed before returning 0, so an odd width such as 3 still
                // leaves the stream aligned for the caller.
                readBytes(size)
                return 0
            }
        }
    }

    // Compares field by field. Floats go through compareTo, so two NaNs count as equal while 0.0f
    // and -0.0f do not. Primitive arrays are compared by content rather than by identity.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleWorkout4) return false

        if (mStart != other.mStart) return false
        if (mEnd != other.mEnd) return false
        if (mSize != other.mSize) return false
        if (mChildNumber != other.mChildNumber) return false
        if (mMode != other.mMode) return false
        if (mDuration != other.mDuration) return false
        if (mPausedDuration != other.mPausedDuration) return false
        if (mCurBpm != other.mCurBpm) return false
        if (mAvgBpm != other.mAvgBpm) return false
        if (mMaxBpm != other.mMaxBpm) return false
        if (mMinBpm != other.mMinBpm) return false
        if (mCountBpm != other.mCountBpm) return false
        if (mTotalBpm != other.mTotalBpm) return false
        if (mStep != other.mStep) return false
        if (mDistance != other.mDistance) return false
        if (mCalorie != other.mCalorie) return false
        if (mAltitude != other.mAltitude) return false
        if (mMaxAltitude != other.mMaxAltitude) return false
        if (mMinAltitude != other.mMinAltitude) return false
        if (mAscendAltitude != other.mAscendAltitude) return false
        if (mDescendAltitude != other.mDescendAltitude) return false
        if (mCountAltitude != other.mCountAltitude) return false
        if (mTotalAltitude != other.mTotalAltitude) return false
        if (mAirPressure != other.mAirPressure) return false
        if (mSpeed.compareTo(other.mSpeed) != 0) return false
        if (mCountSatellite != other.mCountSatellite) return false
        if (mSpm != other.mSpm) return false
        if (mMaxSpm != other.mMaxSpm) return false
        if (mMinSpm != other.mMinSpm) return false
        if (mPace != other.mPace) return false
        if (mMaxPace != other.mMaxPace) return false
        if (mMinPace != other.mMinPace) return false
        if (mCurStress != other.mCurStress) return false
        if (mAvgStress != other.mAvgStress) return false
        if (mMinStress != other.mMinStress) return false
        if (mMaxStress != other.mMaxStress) return false
        if (mCountStress != other.mCountStress) return false
        if (mTotalStress != other.mTotalStress) return false
        if (mMaxSpeed.compareTo(other.mMaxSpeed) != 0) return false
        if (mMinSpeed.compareTo(other.mMinSpeed) != 0) return false
        if (mAvgSpeed.compareTo(other.mAvgSpeed) != 0) return false
        if (mStamina.compareTo(other.mStamina) != 0) return false
        if (mAerobic.compareTo(other.mAerobic) != 0) return false
        if (mAnaerobic.compareTo(other.mAnaerobic) != 0) return false
        if (mMetTotal.compareTo(other.mMetTotal) != 0) return false
        if (mRecoveryTime != other.mRecoveryTime) return false
        if (mTrainingLoad != other.mTrainingLoad) return false
        if (mMaxVO2 != other.mMaxVO2) return false
        if (mCnt != other.mCnt) return false
        if (mCadence.compareTo(other.mCadence) != 0) return false
        if (mMaxCadence != other.mMaxCadence) return false
        if (mSwimType != other.mSwimType) return false
        if (mCntFore != other.mCntFore) return false
        if (mCntBack != other.mCntBack) return false
        if (mBackSwingTime != other.mBackSwingTime) return false
        if (mDownSwingTime != other.mDownSwingTime) return false
        if (mDribbleTime != other.mDribbleTime) return false
        if (mTripCount != other.mTripCount) return false
        if (mSessionCount != other.mSessionCount) return false
        if (mStaBalance != other.mStaBalance) return false
        if (mStepLen.compareTo(other.mStepLen) != 0) return false
        if (mVerticalOscillation.compareTo(other.mVerticalOscillation) != 0) return false
        if (mRunPowerWatt != other.mRunPowerWatt) return false
        if (!mBpmZoneCount.contentEquals(other.mBpmZoneCount)) return false
        if (mLactateThresholdHr != other.mLactateThresholdHr) return false
        if (mLactateThresholdPace != other.mLactateThresholdPace) return false
        if (mTrainingStatus != other.mTrainingStatus) return false
        if (mFitnessAge != other.mFitnessAge) return false
        if (!mFitnessLevel.contentEquals(other.mFitnessLevel)) return false
        if (!mBestRunTime.contentEquals(other.mBestRunTime)) return false
        if (mTlTrend.compareTo(other.mTlTrend) != 0) return false
        if (mPathCount != other.mPathCount) return false
        if (mPathSampleInterval != other.mPathSampleInterval) return false
        // The size check is needed because zip stops at the shorter list, so without it a list
        // that is a prefix of the other would compare equal.
        if (mPathPoints.size != other.mPathPoints.size) return false
        if (mPathPoints.zip(other.mPathPoints).any { !it.first.contentEquals(it.second) }) return false
        if (mHrPathCount != other.mHrPathCount) return false
        if (mHrPathSampleInterval != other.mHrPathSampleInterval) return false
        // The List != compares elements in order through equals, so a trimmed list and an
        // untrimmed list differ.
        if (mHrPathPoints != other.mHrPathPoints) return false
        if (mPacePathCount != other.mPacePathCount) return false
        if (mPacePathSampleInterval != other.mPacePathSampleInterval) return false
        if (mPacePathPoints != other.mPacePathPoints) return false
        if (mSpeedPathCount != other.mSpeedPathCount) return false
        if (mSpeedPathSampleInterval != other.mSpeedPathSampleInterval) return false
        if (mSpeedPathPoints != other.mSpeedPathPoints) return false
        if (mCadencePathCount != other.mCadencePathCount) return false
        if (mCadencePathSampleInterval != other.mCadencePathSampleInterval) return false
        if (mCadencePathPoints != other.mCadencePathPoints) return false
        if (mAltitudePathCount != other.mAltitudePathCount) return false
        if (mAltitudePathSampleInterval != other.mAltitudePathSampleInterval) return false
        if (mAltitudePathPoints != other.mAltitudePathPoints) return false
        if (mRecoveryHrCount != other.mRecoveryHrCount) return false
        if (mRecoveryHrSampleInterval != other.mRecoveryHrSampleInterval) return false
        if (mRecoveryHrPoints != other.mRecoveryHrPoints) return false
        if (mSwimPoolLength != other.mSwimPoolLength) return false
        if (realTimeAerobic.compareTo(other.realTimeAerobic) != 0) return false
        if (realTimeAnaerobic.compareTo(other.realTimeAnaerobic) != 0) return false
        if (mCalorieTotal.compareTo(other.mCalorieTotal) != 0) return false
        if (mFatTotal.compareTo(other.mFatTotal) != 0) return false
        if (mCarboTotal.compareTo(other.mCarboTotal) != 0) return false
        if (mPowerCount != other.mPowerCount) return false
        if (mPowerInterval != other.mPowerInterval) return false
        if (mPowerPoints != other.mPowerPoints) return false
        if (mSpmPathPointsCount != other.mSpmPathPointsCount) return false
        if (mSpmPathPointsPoints != other.mSpmPathPointsPoints) return false
        if (mStepLenCount != other.mStepLenCount) return false
        if (mStepLenPoints != other.mStepLenPoints) return false
        if (mNavigatorTargetTime != other.mNavigatorTargetTime) return false
        if (mNavigatorActualTime != other.mNavigatorActualTime) return false
        if (mNavigatorDifferenceTime != other.mNavigatorDifferenceTime) return false
        if (mNavigatorStatusTime != other.mNavigatorStatusTime) return false
        if (mNavigatorTargetDistance != other.mNavigatorTargetDistance) return false
        if (mNavigatorActualDistance != other.mNavigatorActualDistance) return false
        if (mNavigatorDifferenceDistance != other.mNavigatorDifferenceDistance) return false
        if (mNavigatorStatusDistance != other.mNavigatorStatusDistance) return false
        if (mNavigatorTargetPace != other.mNavigatorTargetPace) return false
        if (mNavigatorActualPace != other.mNavigatorActualPace) return false
        if (mNavigatorDifferencePace != other.mNavigatorDifferencePace) return false
        if (mNavigatorStatusPace != other.mNavigatorStatusPace) return false
        if (mNavigatorTargetSpeed.compareTo(other.mNavigatorTargetSpeed) != 0) return false
        if (mNavigatorActualSpeed.compareTo(other.mNavigatorActualSpeed) != 0) return false
        if (mNavigatorDifferenceSpeed != other.mNavigatorDifferenceSpeed) return false
        if (mNavigatorStatusSpeed != other.mNavigatorStatusSpeed) return false
        if (mMaxOxygenPower.compareTo(other.mMaxOxygenPower) != 0) return false
        if (!mTrendWeek.contentEquals(other.mTrendWeek)) return false
        if (!mCyclingIndex.contentEquals(other.mCyclingIndex)) return false
        if (mSwimSwolf != other.mSwimSwolf) return false
        if (mCntLap != other.mCntLap) return false
        if (mFrontCrawlPerc != other.mFrontCrawlPerc) return false
        if (mBreaststrokePerc != other.mBreaststrokePerc) return false
        if (mBackstrokePerc != other.mBackstrokePerc) return false
        if (mButterflyPerc != other.mButterflyPerc) return false
        if (mEllipticalSteps != other.mEllipticalSteps) return false
        if (mWorkoutFlag != other.mWorkoutFlag) return false
        if (mChildSwimStartTime != other.mChildSwimStartTime) return false
        if (mChildSwimDuration != other.mChildSwimDuration) return false
        if (mChildSwimDistance != other.mChildSwimDistance) return false
        if (mChildCyclingStartTime != other.mChildCyclingStartTime) return false
        if (mChildCyclingDuration != other.mChildCyclingDuration) return false
        if (mChildCyclingDistance != other.mChildCyclingDistance) return false
        if (mChildRunStartTime != other.mChildRunStartTime) return false
        if (mChildRunDuration != other.mChildRunDuration) return false
        if (mChildRunDistance != other.mChildRunDistance) return false
        if (mChildSwimMode != other.mChildSwimMode) return false
        if (mChildCyclingMode != other.mChildCyclingMode) return false
        if (mChildRunMode != other.mChildRunMode) return false
        if (mRunLactateAvg.compareTo(other.mRunLactateAvg) != 0) return false
        if (mCyclingLactateAvg.compareTo(other.mCyclingLactateAvg) != 0) return false
        if (!mPersonalZone.contentEquals(other.mPersonalZone)) return false

        return true
    }

    // Mixes only five header fields with the usual multiplier of 31. Objects that are equal under
    // equals share these fields, so they always hash alike. For mStart 1 with the other four at 0,
    // the result is 31^4 = 923521.
    override fun hashCode(): Int {
        var result = mStart
        result = 31 * result + mEnd
        result = 31 * result + mMode
        result = 31 * result + mDuration
        result = 31 * result + mSize
        return result
    }

    // Lists a subset of fields for logging. Path points go through floatArrayListToString, because
    // a FloatArray's own toString prints its identity, not its values.
    override fun toString(): String {
        return "BleWorkout4(mStart=" + mStart +
                ",  mEnd=" + mEnd +
                ", mDuration=" + mDuration +
                ", mAltitude=" + mAltitude +
                ", mAirPressure=" + mAirPressure +
                ", mSpm=" + mSpm +
                ", mMode=" + mMode +
                ", mStep=" + mStep +
                ",mDistance=" + mDistance +
                ", mCalorie=" + mCalorie +
                ", mSpeed=" + mSpeed +
                ", mPace=" + mPace +
                ", mAvgBpm=" + mAvgBpm +
                ", mMaxBpm=" + mMaxBpm +
                ", mMinBpm=" + mMinBpm +
                ", mMaxSpm=" + mMaxSpm +
                ", mMinSpm=" + mMinSpm +
                ", mMaxPace=" + mMaxPace +
                "  mMinPace=" + mMinPace +
                ", mMaxAltitude=" + mMaxAltitude +
                ", mMinAltitude=" + mMinAltitude +
                ", mMinStress=" + mMinStress +
                ", mMaxStress=" + mMaxStress +
                ", mAvgStress=" + mAvgStress +
                ", mMaxSpeed=" + mMaxSpeed +
                ", mMinSpeed=" + mMinSpeed +
                " , mMetTotal=" + mMetTotal +
                ", mAerobic=" + mAerobic +
                ", mAnaerobic=" + mAnaerobic +
                ", mStamina=" + mStamina +
                ", mAvgSpeed=" + mAvgSpeed +
                ", mCadence=" + mCadence +
                ", mMaxCadence=" + mMaxCadence +
                ", mCnt=" + mCnt +
                " mBpmZoneCount=" + Arrays.toString(mBpmZoneCount)+
                ", mPersonalZone=" + Arrays.toString(mPersonalZone)+
                ", mLactateThresholdPace=" + mLactateThresholdPace+
                ", mRecoveryTime=" + mRecoveryTime +
                ", mTrainingLoad=" + mTrainingLoad +
                ", mMaxVO2=" + mMaxVO2+
                ", mLactateThresholdHr=" + mLactateThresholdHr+
                ", mWorkoutFlag=" + mWorkoutFlag +
                ",mPathCount=" + mPathCount +
                ", mPathSampleInterval=" + mPathSampleInterval +
                ", mPathPoints=" + floatArrayListToString(mPathPoints) +
                ", mHrPathCount=" + mHrPathCount +
                ", mHrPathSampleInterval=" + mHrPathSampleInterval +
                ", mHrPathPoints=" + mHrPathPoints +
                " mPacePathCount=" + mPacePathCount +
                ", mPacePathSampleInterval=" + mPacePathSampleInterval +
                ", mPacePathPoints=" + mPacePathPoints +
                " mSpeedPathCount=" + mSpeedPathCount +
                ", mSpeedPathSampleInterval=" + mSpeedPathSampleInterval +
                ", mSpeedPathPoints=" + mSpeedPathPoints +
                "  mCadencePathCount=" + mCadencePathCount +
                ", mCadencePathSampleInterval=" + mCadencePathSampleInterval +
                ",mCadencePathPoints=" + mCadencePathPoints +
                ", mAltitudePathCount=" + mAltitudePathCount +
                ", mAltitudePathSampleInterval=" + mAltitudePathSampleInterval +
                ",mAltitudePathPoints=" + mAltitudePathPoints +
                "， realTimeAerobic=" + realTimeAerobic +
                ", realTimeAnaerobic=" + realTimeAnaerobic +
                ", mCalorieTotal=" + mCalorieTotal +
                "mFatTotal=" + mFatTotal +
                ",mCarboTotal=" + mCarboTotal +
                ",mPowerCount=" + mPowerCount +
                ",mPowerInterval=" + mPowerInterval +
                ",mPowerPoints=" + mPowerPoints +
                "mNavigatorTargetTime=" + mNavigatorTargetTime +
                ", mNavigatorActualTime=" + mNavigatorActualTime +
                ", mNavigatorDifferenceTime=" + mNavigatorDifferenceTime +
                "mNavigatorStatusTime=" + mNavigatorStatusTime +
                ", mNavigatorTargetDistance=" + mNavigatorTargetDistance +
                ", mNavigatorActualDistance=" + mNavigatorActualDistance +
                "mNavigatorDifferenceDistance=" + mNavigatorDifferenceDistance +
                ", mNavigatorStatusDistance=" + mNavigatorStatusDistance +
                ", mNavigatorTargetPace=" + mNavigatorTargetPace +
                "mNavigatorActualPace=" + mNavigatorActualPace +
                ", mNavigatorDifferencePace=" + mNavigatorDifferencePace +
                ", mNavigatorStatusPace=" + mNavigatorStatusPace +
                "mNavigatorTargetSpeed=" + mNavigatorTargetSpeed +
                ", mNavigatorActualSpeed=" + mNavigatorActualSpeed +
                ", mNavigatorDifferenceSpeed=" + mNavigatorDifferenceSpeed +
                "mNavigatorStatusSpeed=" + mNavigatorStatusSpeed +
                ", mMaxOxygenPower=" + mMaxOxygenPower +
                ", mCyclingIndex = " + Arrays.toString(mCyclingIndex) +
                ",mTrendWeek = " + Arrays.toString(mTrendWeek) +
                ", mSwimSwolf =" + mSwimSwolf +
                ", mCntLap = " + mCntLap +
                ", mFrontCrawlPerc=" + mFrontCrawlPerc +
                ",mBreaststrokePerc = " + mBreaststrokePerc +
                ", mButterflyPerc=" + mButterflyPerc +
                ", mEllipticalSteps=" + mEllipticalSteps +
                ",mChildSwimStartTime=" + mChildSwimStartTime +
                ",mChildSwimDuration=" + mChildSwimDuration +
                ",mChildSwimDistance=" + mChildSwimDistance +
                ",mChildCyclingStartTime=" + mChildCyclingStartTime +
                ",mChildCyclingDuration=" + mChildCyclingDuration +
                ",mChildCyclingDistance=" + mChildCyclingDistance +
                ",mChildRunStartTime=" + mChildRunStartTime +
                ",mChildRunDuration=" + mChildRunDuration +
                ",mChildRunDistance=" + mChildRunDistance +
                ",mChildSwimMode=" + mChildSwimMode +
                ",mChildCyclingMode=" + mChildCyclingMode +
                ",mChildRunMode=" + mChildRunMode

    }

    // Joins each array's Arrays.toString with no separator, so the points (1.0, 2.0) and (3.0,
    // 4.0) give [1.0, 2.0][3.0, 4.0]. An empty list gives an empty string.
    fun floatArrayListToString(list: List<FloatArray>): String = buildString {
        list.forEach {
            append(Arrays.toString(it))
        }
    }
}
