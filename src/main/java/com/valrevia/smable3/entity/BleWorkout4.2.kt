/*
 * Holds one workout record as a flat set of values passed in through the constructor of a
 * BleReadable subclass. Each constructor argument is copied, in order, into a private field of the
 * same name, and nothing else runs. No method or accessor is declared here, so only code inside
 * the class can read the fields. Single Int or Float values sit beside arrays and lists that hold
 * series of samples. Every List parameter has its own count field, and most also have a
 * sample-interval field.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

/**
 * Every value is a required parameter with no default, so each call must supply all of them. Long
 * runs of neighbouring parameters share the type Int. If two of them are swapped, the code still
 * compiles and each value lands in the other's field. Naming the arguments at the call site guards
 * against this.
 */
class BleWorkout4 constructor(
    mStart: Int,
    mEnd: Int,
    mSize: Int,
    mChildNumber: Int,
    mMode: Int,
    mDuration: Int,
    mPausedDuration: Int,
    mCurBpm: Int,
    mAvgBpm: Int,
    mMaxBpm: Int,
    mMinBpm: Int,
    mCountBpm: Int,
    mTotalBpm: Int,
    mStep: Int,
    mDistance: Int,
    mCalorie: Int,
    mAltitude: Int,
    mMaxAltitude: Int,
    mMinAltitude: Int,
    mAscendAltitude: Int,
    mDescendAltitude: Int,
    mCountAltitude: Int,
    mTotalAltitude: Int,
    mAirPressure: Int,
    mSpeed: Float,
    mCountSatellite: Int,
    mSpm: Int,
    mMaxSpm: Int,
    mMinSpm: Int,
    mPace: Int,
    mMaxPace: Int,
    mMinPace: Int,
    mCurStress: Int,
    mAvgStress: Int,
    mMinStress: Int,
    mMaxStress: Int,
    mCountStress: Int,
    mTotalStress: Int,
    mMaxSpeed: Float,
    mMinSpeed: Float,
    mAvgSpeed: Float,
    mStamina: Float,
    mAerobic: Float,
    mAnaerobic: Float,
    mMetTotal: Float,
    mRecoveryTime: Int,
    mTrainingLoad: Int,
    mMaxVO2: Int,
    mCnt: Int,
    mCadence: Float,
    mMaxCadence: Int,
    mSwimType: Int,
    mCntFore: Int,
    mCntBack: Int,
    mBackSwingTime: Int,
    mDownSwingTime: Int,
    mDribbleTime: Int,
    mTripCount: Int,
    mSessionCount: Int,
    mStaBalance: Int,
    mStepLen: Float,
    mVerticalOscillation: Float,
    mRunPowerWatt: Int,
    mBpmZoneCount: IntArray,
    mLactateThresholdHr: Int,
    mLactateThresholdPace: Int,
    mTrainingStatus: Int,
    mFitnessAge: Int,
    mFitnessLevel: FloatArray,
    mBestRunTime: IntArray,
    mTlTrend: Float,
    mPathCount: Int,
    mPathSampleInterval: Int,
    mPathPoints: List<FloatArray>,
    mHrPathCount: Int,
    mHrPathSampleInterval: Int,
    mHrPathPoints: List<Int>,
    mPacePathCount: Int,
    mPacePathSampleInterval: Int,
    mPacePathPoints: List<Int>,
    mSpeedPathCount: Int,
    mSpeedPathSampleInterval: Int,
    mSpeedPathPoints: List<Int>,
    mCadencePathCount: Int,
    mCadencePathSampleInterval: Int,
    mCadencePathPoints: List<Int>,
    mAltitudePathCount: Int,
    mAltitudePathSampleInterval: Int,
    mAltitudePathPoints: List<Int>,
    mRecoveryHrCount: Int,
    mRecoveryHrSampleInterval: Int,
    mRecoveryHrPoints: List<Int>,
    mSwimPoolLength: Int,
    realTimeAerobic: Float,
    realTimeAnaerobic: Float,
    mCalorieTotal: Float,
    mFatTotal: Float,
    mCarboTotal: Float,
    mPowerCount: Int,
    mPowerInterval: Int,
    mPowerPoints: List<Int>,
    mSpmPathPointsCount: Int,
    mSpmPathPointsPoints: List<Int>,
    mStepLenCount: Int,
    mStepLenPoints: List<Float>,
    mNavigatorTargetTime: Int,
    mNavigatorActualTime: Int,
    mNavigatorDifferenceTime: Int,
    mNavigatorStatusTime: Int,
    mNavigatorTargetDistance: Int,
    mNavigatorActualDistance: Int,
    mNavigatorDifferenceDistance: Int,
    mNavigatorStatusDistance: Int,
    mNavigatorTargetPace: Int,
    mNavigatorActualPace: Int,
    mNavigatorDifferencePace: Int,
    mNavigatorStatusPace: Int,
    mNavigatorTargetSpeed: Float,
    mNavigatorActualSpeed: Float,
    mNavigatorDifferenceSpeed: Int,
    mNavigatorStatusSpeed: Int,
    mMaxOxygenPower: Float,
    mTrendWeek: FloatArray,
    mCyclingIndex: FloatArray,
    mSwimSwolf: Int,
    mCntLap: Int,
    mFrontCrawlPerc: Int,
    mBreaststrokePerc: Int,
    mBackstrokePerc: Int,
    mButterflyPerc: Int,
    mEllipticalSteps: Int,
    mWorkoutFlag: Int,

    mChildSwimStartTime: Int,
    mChildSwimDuration: Int,
    mChildSwimDistance: Int,
    mChildCyclingStartTime: Int,
    mChildCyclingDuration: Int,
    mChildCyclingDistance: Int,
    mChildRunStartTime: Int,
    mChildRunDuration: Int,
    mChildRunDistance: Int,
    mChildSwimMode: Int,

    mChildCyclingMode: Int,

    mChildRunMode: Int,

    mRunLactateAvg: Float,
    mCyclingLactateAvg: Float,
    mPersonalZone: IntArray
) : BleReadable() {
    // Each field shadows the constructor parameter of the same name and starts with its value. In
    // property initializers the bare name still means the parameter, while in member functions it
    // means the field. Reassigning a field never changes the parameter.
    private var mStart = mStart
    private var mEnd = mEnd
    private var mSize = mSize
    private var mChildNumber = mChildNumber
    private var mMode = mMode
    private var mDuration = mDuration
    private var mPausedDuration = mPausedDuration
    private var mCurBpm = mCurBpm
    private var mAvgBpm = mAvgBpm
    private var mMaxBpm = mMaxBpm
    private var mMinBpm = mMinBpm
    private var mCountBpm = mCountBpm
    private var mTotalBpm = mTotalBpm
    private var mStep = mStep
    private var mDistance = mDistance
    private var mCalorie = mCalorie
    private var mAltitude = mAltitude
    private var mMaxAltitude = mMaxAltitude
    private var mMinAltitude = mMinAltitude
    private var mAscendAltitude = mAscendAltitude
    private var mDescendAltitude = mDescendAltitude
    private var mCountAltitude = mCountAltitude
    private var mTotalAltitude = mTotalAltitude
    private var mAirPressure = mAirPressure
    private var mSpeed = mSpeed
    private var mCountSatellite = mCountSatellite
    private var mSpm = mSpm
    private var mMaxSpm = mMaxSpm
    private var mMinSpm = mMinSpm
    private var mPace = mPace
    private var mMaxPace = mMaxPace
    private var mMinPace = mMinPace
    private var mCurStress = mCurStress
    private var mAvgStress = mAvgStress
    private var mMinStress = mMinStress
    private var mMaxStress = mMaxStress
    private var mCountStress = mCountStress
    private var mTotalStress = mTotalStress
    // The speed extremes and average are Float, like mSpeed. The pace and spm extremes above are
    // Int. Changing any of these types changes the constructor signature for every caller.
    private var mMaxSpeed = mMaxSpeed
    private var mMinSpeed = mMinSpeed
    private var mAvgSpeed = mAvgSpeed
    private var mStamina = mStamina
    private var mAerobic = mAerobic
    private var mAnaerobic = mAnaerobic
    private var mMetTotal = mMetTotal
    private var mRecoveryTime = mRecoveryTime
    private var mTrainingLoad = mTrainingLoad
    private var mMaxVO2 = mMaxVO2
    private var mCnt = mCnt
    private var mCadence = mCadence
    private var mMaxCadence = mMaxCadence
    private var mSwimType = mSwimType
    private var mCntFore = mCntFore
    private var mCntBack = mCntBack
    private var mBackSwingTime = mBackSwingTime
    private var mDownSwingTime = mDownSwingTime
    private var mDribbleTime = mDribbleTime
    private var mTripCount = mTripCount
    private var mSessionCount = mSessionCount
    private var mStaBalance = mStaBalance
    private var mStepLen = mStepLen
    private var mVerticalOscillation = mVerticalOscillation
    private var mRunPowerWatt = mRunPowerWatt
    // Arrays are stored by reference, not copied, so the caller's IntArray and this field share
    // one set of elements. A write through either one is seen by the other. The same holds for
    // mFitnessLevel and mBestRunTime below.
    private var mBpmZoneCount = mBpmZoneCount
    private var mLactateThresholdHr = mLactateThresholdHr
    private var mLactateThresholdPace = mLactateThresholdPace
    private var mTrainingStatus = mTrainingStatus
    private var mFitnessAge = mFitnessAge
    private var mFitnessLevel = mFitnessLevel
    private var mBestRunTime = mBestRunTime
    private var mTlTrend = mTlTrend
    private var mPathCount = mPathCount
    private var mPathSampleInterval = mPathSampleInterval
    // Each list element is its own FloatArray, one per point. mPathCount and mPathSampleInterval
    // are separate values. Nothing here checks that mPathCount equals mPathPoints.size, so a
    // caller can pass a count of 5 with a list of 3 and both are kept as given.
    private var mPathPoints = mPathPoints
    // The Hr, Pace, Speed, Cadence, Altitude and RecoveryHr series each follow the same count,
    // interval and points pattern, with List<Int> points. As with the path above, count and list
    // size are stored independently of each other.
    private var mHrPathCount = mHrPathCount
    private var mHrPathSampleInterval = mHrPathSampleInterval
    private var mHrPathPoints = mHrPathPoints
    private var mPacePathCount = mPacePathCount
    private var mPacePathSampleInterval = mPacePathSampleInterval
    private var mPacePathPoints = mPacePathPoints
    private var mSpeedPathCount = mSpeedPathCount
    private var mSpeedPathSampleInterval = mSpeedPathSampleInterval
    private var mSpeedPathPoints = mSpeedPathPoints
    private var mCadencePathCount = mCadencePathCount
    private var mCadencePathSampleInterval = mCadencePathSampleInterval
    private var mCadencePathPoints = mCadencePathPoints
    private var mAltitudePathCount = mAltitudePathCount
    private var mAltitudePathSampleInterval = mAltitudePathSampleInterval
    private var mAltitudePathPoints = mAltitudePathPoints
    private var mRecoveryHrCount = mRecoveryHrCount
    private var mRecoveryHrSampleInterval = mRecoveryHrSampleInterval
    private var mRecoveryHrPoints = mRecoveryHrPoints
    private  var mSwimPoolLength: Int = mSwimPoolLength
    // These two Float values come from their own parameters. They are stored apart from mAerobic
    // and mAnaerobic, and no shown code derives one pair from the other.
    private var realTimeAerobic = realTimeAerobic
    private var realTimeAnaerobic = realTimeAnaerobic
    private var mCalorieTotal = mCalorieTotal
    private var mFatTotal = mFatTotal
    private var mCarboTotal = mCarboTotal
    // mPowerCount, mPowerInterval and mPowerPoints form the same count, interval and points group
    // as the paths above, under different names.
    private var mPowerCount = mPowerCount
    private var mPowerInterval = mPowerInterval
    private var mPowerPoints = mPowerPoints
    // The spm and step-length series each have a count but no interval field. mStepLenPoints holds
    // Float values, while every other list series here except mPathPoints holds Int.
    private var mSpmPathPointsCount = mSpmPathPointsCount
    private var mSpmPathPointsPoints = mSpmPathPointsPoints
    private var mStepLenCount = mStepLenCount
    private var mStepLenPoints = mStepLenPoints
    // The navigator values come in four blocks of four fields each, for time, distance, pace and
    // speed. Each block has target, actual, difference and status, in that order. In the speed
    // block, target and actual are Float but difference and status are Int.
    private var mNavigatorTargetTime = mNavigatorTargetTime
    private var mNavigatorActualTime = mNavigatorActualTime
    private var mNavigatorDifferenceTime = mNavigatorDifferenceTime
    private var mNavigatorStatusTime = mNavigatorStatusTime
    private var mNavigatorTargetDistance = mNavigatorTargetDistance
    private var mNavigatorActualDistance = mNavigatorActualDistance
    private var mNavigatorDifferenceDistance = mNavigatorDifferenceDistance
    private var mNavigatorStatusDistance = mNavigatorStatusDistance
    private var mNavigatorTargetPace = mNavigatorTargetPace
    private var mNavigatorActualPace = mNavigatorActualPace
    private var mNavigatorDifferencePace = mNavigatorDifferencePace
    private var mNavigatorStatusPace = mNavigatorStatusPace
    private var mNavigatorTargetSpeed = mNavigatorTargetSpeed
    private var mNavigatorActualSpeed = mNavigatorActualSpeed
    private var mNavigatorDifferenceSpeed = mNavigatorDifferenceSpeed
    private var mNavigatorStatusSpeed = mNavigatorStatusSpeed
    private var mMaxOxygenPower = mMaxOxygenPower
    // mTrendWeek and mCyclingIndex are val, so the field can never point to another array. Their
    // FloatArray elements can still be changed, and the arrays stay shared with whoever passed
    // them in.
    private val mTrendWeek = mTrendWeek
    private val mCyclingIndex = mCyclingIndex
    // The four stroke percentages are separate Int fields. Nothing here checks that they add up to
    // any total or fall within a range.
    private var mSwimSwolf = mSwimSwolf
    private var mCntLap = mCntLap
    private var mFrontCrawlPerc = mFrontCrawlPerc
    private var mBreaststrokePerc = mBreaststrokePerc
    private var mBackstrokePerc = mBackstrokePerc
    private var mButterflyPerc = mButterflyPerc
    private var mEllipticalSteps = mEllipticalSteps
    private var mWorkoutFlag = mWorkoutFlag
    // The child values come in three blocks of start time, duration and distance, for swim,
    // cycling and run. The mode for each follows after them. These fields carry explicit types
    // that match their parameter types.
    private var mChildSwimStartTime: Int = mChildSwimStartTime
    private var mChildSwimDuration: Int = mChildSwimDuration
    private var mChildSwimDistance: Int = mChildSwimDistance
    private var mChildCyclingStartTime: Int = mChildCyclingStartTime
    private var mChildCyclingDuration: Int = mChildCyclingDuration
    private var mChildCyclingDistance: Int = mChildCyclingDistance
    private var mChildRunStartTime: Int = mChildRunStartTime
    private var mChildRunDuration: Int = mChildRunDuration
    private var mChildRunDistance: Int = mChildRunDistance
    private var mChildSwimMode: Int = mChildSwimMode
    private var mChildCyclingMode: Int = mChildCyclingMode
    private var mChildRunMode: Int = mChildRunMode
    // The two lactate averages are Float, while the lactate threshold fields above are Int.
    private var mRunLactateAvg: Float = mRunLactateAvg
    private var mCyclingLactateAvg: Float = mCyclingLactateAvg
    // mPersonalZone keeps a reference to the caller's IntArray, like the other array fields. It is
    // a var, so code inside the class could point it at a different array.
    private var mPersonalZone: IntArray = mPersonalZone
}
