/*
 * Holds one workout record as a flat set of totals, averages, minimum and maximum values,
 * per-sport and navigation figures, and sampled series. Every property has a private setter, so
 * outside code can only read the values, and each starts at zero, an empty array or an empty list.
 * Each series is kept as separate count, sample interval and points fields. The single method
 * joins a list of float arrays into one string.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import java.util.Arrays

class BleWorkout4 : BleReadable() {
    /**
     * mStart, mEnd and mSize are independent Int fields with no check linking them, so readers
     * should not assume mEnd is at least mStart or that mSize is derived from the two.
     */
    var mStart = 0
        private set
    var mEnd = 0
        private set
    var mSize = 0
        private set
    var mWorkoutFlag: Int = 0
        private set
    var mChildNumber = 0
        private set
    var mMode = 0
        private set
    var mDuration = 0
        private set
    var mPausedDuration = 0
        private set
    var mCurBpm = 0
        private set
    var mAvgBpm = 0
        private set
    var mMaxBpm = 0
        private set
    var mMinBpm = 0
        private set
    var mCountBpm = 0
        private set
    var mTotalBpm = 0
        private set
    var mStep = 0
        private set
    var mDistance = 0
        private set
    var mCalorie = 0
        private set
    var mAltitude = 0
        private set
    var mMaxAltitude = 0
        private set
    var mMinAltitude = 0
        private set
    var mAscendAltitude = 0
        private set
    var mDescendAltitude = 0
        private set
    var mCountAltitude = 0
        private set
    var mTotalAltitude = 0
        private set
    var mAirPressure = 0
        private set
    /**
     * mSpeed is a Float while mPace and its minimum and maximum are Int, so speed and pace values
     * use different numeric types and combining them needs an explicit conversion.
     */
    var mSpeed = 0f
        private set
    var mCountSatellite = 0
        private set
    var mSpm = 0
        private set
    var mMaxSpm = 0
        private set
    var mMinSpm = 0
        private set
    var mPace = 0
        private set
    var mMaxPace = 0
        private set
    var mMinPace = 0
        private set
    var mCurStress = 0
        private set
    var mAvgStress = 0
        private set
    var mMinStress = 0
        private set
    var mMaxStress = 0
        private set
    var mCountStress = 0
        private set
    var mTotalStress = 0
        private set
    var mMaxSpeed = 0f
        private set
    var mMinSpeed = 0f
        private set
    var mAvgSpeed = 0f
        private set
    var mStamina = 0f
        private set
    var mAerobic = 0f
        private set
    var mAnaerobic = 0f
        private set
    var mMetTotal = 0f
        private set
    var mRecoveryTime = 0
        private set
    var mTrainingLoad = 0
        private set
    var mMaxVO2 = 0
        private set
    var mCnt = 0
        private set
    var mCadence = 0f
        private set
    var mMaxCadence = 0
        private set
    var mSwimType = 0
        private set
    var mCntFore = 0
        private set
    var mCntBack = 0
        private set
    var mBackSwingTime = 0
        private set
    var mDownSwingTime = 0
        private set
    var mDribbleTime = 0
        private set

    var mTripCount = 0
        private set
    var mSessionCount = 0
        private set
    var mStaBalance = 0
        private set
    var mStepLen = 0f
        private set
    /**
     * 0.toFloat() yields the same 0.0f as the 0f literals used elsewhere, and the explicit Float
     * type matches the type inferred for the neighbouring fields.
     */
    var mVerticalOscillation: Float = 0.toFloat()
        private set
    var realTimeAerobic = 0f
        private set
    var realTimeAnaerobic = 0f
        private set

    var mRunPowerWatt = 0
        private set
    /**
     * Defaults to a zero-length array rather than null, so callers can read size or loop over it
     * without a null check, but indexing it before it is replaced throws
     * ArrayIndexOutOfBoundsException.
     */
    var mBpmZoneCount = intArrayOf()
        private set
    var mLactateThresholdHr = 0
        private set
    var mLactateThresholdPace = 0
        private set
    var mTrainingStatus = 0
        private set

    var mFitnessAge = 0
        private set
    var mFitnessLevel = floatArrayOf()
        private set
    var mBestRunTime = intArrayOf()
        private set
    var mTlTrend = 0f
        private set

    var mPathCount = 0
        private set
    var mPathSampleInterval = 0
        private set
    /**
     * Typed as a read-only List but built with mutableListOf, so callers cannot add through this
     * property. Each element is a FloatArray whose length is whatever was stored, and mPathCount
     * is a separate field that nothing here keeps equal to the list size.
     */
    var mPathPoints: List<FloatArray> = mutableListOf()
        private set
    var mHrPathCount = 0
        private set
    var mHrPathSampleInterval = 0
        private set
    /**
     * The heart-rate, pace, speed, cadence, altitude and recovery series that follow each pair an
     * Int count and an Int sample interval with an Int list, and none of these fields are
     * cross-checked.
     */
    var mHrPathPoints: List<Int> = mutableListOf()
        private set
    var mPacePathCount = 0
        private set
    var mPacePathSampleInterval = 0
        private set
    var mPacePathPoints: List<Int> = mutableListOf()
        private set
    var mSpeedPathCount = 0
        private set
    var mSpeedPathSampleInterval = 0
        private set
    var mSpeedPathPoints: List<Int> = mutableListOf()
        private set
    var mCadencePathCount = 0
        private set
    var mCadencePathSampleInterval = 0
        private set
    var mCadencePathPoints: List<Int> = mutableListOf()
        private set
    var mAltitudePathCount = 0
        private set
    var mAltitudePathSampleInterval = 0
        private set
    var mAltitudePathPoints: List<Int> = mutableListOf()
        private set
    var mRecoveryHrCount = 0
        private set
    var mRecoveryHrSampleInterval = 0
        private set
    var mRecoveryHrPoints: List<Int> = mutableListOf()
        private set

    var mSwimPoolLength = 0
        private set
    var mCalorieTotal = 0f
        private set
    var mFatTotal = 0f
        private set
    var mCarboTotal = 0f
        private set

    var mPowerCount = 0
        private set
    var mPowerInterval = 0
        private set
    var mPowerPoints: List<Int> = mutableListOf()
        private set

    var mSpmPathPointsCount = 0
        private set
    var mSpmPathPointsPoints: List<Int> = mutableListOf()
        private set
    var mStepLenCount = 0
        private set
    /**
     * Unlike the other series lists this one holds Float values, which matches the Float type of
     * mStepLen.
     */
    var mStepLenPoints: List<Float> = mutableListOf()
        private set

    var mNavigatorTargetTime = 0
        private set
    var mNavigatorActualTime = 0
        private set
    var mNavigatorDifferenceTime = 0
        private set
    var mNavigatorStatusTime = 0
        private set
    var mNavigatorTargetDistance = 0
        private set
    var mNavigatorActualDistance = 0
        private set
    var mNavigatorDifferenceDistance = 0
        private set
    var mNavigatorStatusDistance = 0
        private set
    var mNavigatorTargetPace = 0
        private set
    var mNavigatorActualPace = 0
        private set
    var mNavigatorDifferencePace = 0
        private set
    var mNavigatorStatusPace = 0
        private set
    var mNavigatorTargetSpeed = 0f
        private set
    var mNavigatorActualSpeed = 0f
        private set
    var mNavigatorDifferenceSpeed = 0
        private set
    var mNavigatorStatusSpeed = 0
        private set

    var mMaxOxygenPower = 0f
        private set
    /**
     * Unlike the other arrays, these two are val with a zero-length initial value. They can never
     * be reassigned and have no elements to write into, so they always read as empty.
     */
    val mTrendWeek = floatArrayOf()
    val mCyclingIndex = floatArrayOf()

    var mSwimSwolf = 0
        private set
    var mCntLap = 0
        private set
    var mFrontCrawlPerc = 0
        private set
    var mBreaststrokePerc = 0
        private set
    var mBackstrokePerc = 0
        private set
    var mButterflyPerc = 0
        private set

    var mEllipticalSteps: Int = 0
        private set

    var mChildSwimStartTime = 0
        private set
    var mChildSwimDuration = 0
        private set
    var mChildSwimDistance = 0
        private set
    var mChildCyclingStartTime = 0
        private set
    var mChildCyclingDuration = 0
        private set
    var mChildCyclingDistance = 0
        private set
    var mChildRunStartTime = 0
        private set
    var mChildRunDuration = 0
        private set
    var mChildRunDistance = 0
        private set
    var mChildSwimMode = 0
        private set
    var mChildCyclingMode = 0
        private set
    var mChildRunMode = 0
        private set

    var mRunLactateAvg = 0f
        private set
    var mCyclingLactateAvg = 0f
        private set
    var mPersonalZone = intArrayOf()
        private set

    /**
     * Appends Arrays.toString of each array back to back with no separator. For example, [[1.0,
     * 2.0], [3.0]] becomes "[1.0, 2.0][3.0]", an empty list yields "", and an empty inner array
     * contributes "[]". It reads no instance state, so it formats any list passed to it, such as
     * mPathPoints.
     */
    fun floatArrayListToString(list: List<FloatArray>): String = buildString {
        list.forEach {
            append(Arrays.toString(it))
        }
    }
}
