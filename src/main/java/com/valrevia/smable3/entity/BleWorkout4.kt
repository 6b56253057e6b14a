package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import java.nio.ByteOrder

/**
 * Every parameter has a default, so BleWorkout4() builds an empty record. Numbers start at zero,
 * lists start empty, and arrays start zero-filled. The four mNavigatorStatus fields are the
 * exception and start at -1. Array sizes are fixed by their defaults. mBpmZoneCount has 5 slots
 * and mBestRunTime has 5. mFitnessLevel has 9, one for each name in its comment. mTrendWeek and
 * mPersonalZone have 7, and mCyclingIndex has 2. mTrendWeek and mCyclingIndex are val, so the
 * arrays cannot be replaced, but their elements can still be written. Each point list sits beside
 * a separate count field, such as mPathCount beside mPathPoints. Nothing in the constructor links
 * the two, so update them together.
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
    companion object {
        /**
         * A public const val is inlined into the code that reads it when that code is compiled.
         * After changing this value, recompile those callers, or they keep using 128.
         */
        const val WORKOUT_MAX_POINT = 128

        /**
         * A single private var shared by every BleWorkout4 instance, starting as little-endian. It
         * can be changed only from inside this class, and a change applies to all instances at
         * once, not to one record.
         */
        private var mByteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
    }
}
