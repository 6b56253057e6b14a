/*
 * Holds the values of one workout record in private mutable fields of a BleReadable subclass, with
 * one public setter per field. Every scalar field starts at zero. The ten lateinit fields (eight
 * lists and two arrays) have no value until their setter runs. Each setter assigns its argument
 * with no check or conversion, so fields can be set in any order and the last call wins. Each
 * series field is fed by separate calls: a count, usually a sample interval, and the list itself.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

/**
 * Extends BleReadable through its no-argument constructor. All the workout state declared in this
 * class is private and can only be written through the setters below.
 */
class BleWorkout4 : BleReadable() {
    /**
     * mStart and mEnd are independent Ints. Nothing in this class requires mEnd to be at or after
     * mStart, or relates either of them to mDuration.
     */
    private var mStart = 0
    private var mEnd = 0
    private var mSize = 0
    private var mMode = 0
    private var mDuration = 0
    /**
     * mPausedDuration is stored apart from mDuration. Neither field is adjusted when the other is
     * set.
     */
    private var mPausedDuration = 0
    private var mCurBpm = 0
    private var mMaxBpm = 0
    private var mMinBpm = 0
    /**
     * mCountBpm and mTotalBpm are a count and a running total kept as separate Ints. If an average
     * is taken from them, the zero default count must be handled, because Int division by zero
     * throws ArithmeticException. Example: a total of 1440 over a count of 12 gives 120.
     */
    private var mCountBpm = 0
    private var mTotalBpm = 0
    private var mStep = 0
    private var mDistance = 0
    private var mMaxAltitude = 0
    private var mMinAltitude = 0
    private var mDescendAltitude = 0
    /**
     * The altitude count and total follow the same pattern as the heart-rate pair above. For
     * example, a total of 500 over a count of 4 gives 125 under Int division, and a zero count
     * needs the same guard.
     */
    private var mCountAltitude = 0
    private var mTotalAltitude = 0
    /**
     * mSpeed is a Float while mPace and its bounds are Ints. A caller converting between them has
     * to choose its own rounding before calling the Int setters.
     */
    private var mSpeed = 0.0f
    private var mCountSatellite = 0
    private var mSpm = 0
    private var mMaxSpm = 0
    private var mMinSpm = 0
    private var mPace = 0
    private var mMaxPace = 0
    private var mMinPace = 0
    private var mCurStress = 0
    private var mMinStress = 0
    private var mMaxStress = 0
    /**
     * The stress count and total form another count-and-total pair. Int division truncates, so a
     * total of 95 over a count of 2 yields 47, not 47.5.
     */
    private var mCountStress = 0
    private var mTotalStress = 0
    private var mMaxSpeed = 0.0f
    private var mMinSpeed = 0.0f
    /**
     * 0F and 0.0f are the same Float literal; mStamina starts at zero like the other Float fields.
     */
    private var mStamina = 0F
    private var mMetTotal = 0.0f
    private var mRecoveryTime = 0
    private var mTrainingLoad = 0
    private var mMaxVO2 = 0
    private var mCnt = 0
    private var mMaxCadence = 0
    private var mSwimType = 0
    private var mCntFore = 0
    private var mCntBack = 0
    private var mDownSwingTime = 0
    private var mDribbleTime = 0
    private var mTripCount = 0
    private var mSessionCount = 0
    private var mStaBalance = 0
    private var mStepLen = 0.0f
    private var mVerticalOscillation = 0.0f
    private var mRunPowerWatt = 0
    private var mLactateThresholdHr = 0
    private var mLactateThresholdPace = 0
    private var mTrainingStatus = 0
    private var mFitnessAge = 0
    /**
     * Reading mFitnessLevel before setMFitnessLevel has run throws
     * UninitializedPropertyAccessException. No array length is enforced.
     */
    private lateinit var mFitnessLevel: FloatArray
    private var mTlTrend = 0f
    /**
     * mPathCount, mPathSampleInterval and mPathPoints are written by three separate setters.
     * Nothing here keeps the count equal to the list size. Each list element is a FloatArray whose
     * length is not fixed by this class.
     */
    private var mPathCount = 0
    private var mPathSampleInterval = 0
    private lateinit var mPathPoints: MutableList<FloatArray>
    /**
     * The heart-rate, pace, speed and recovery series below repeat this pattern: an Int count, an
     * Int sample interval and a lateinit list of Int samples. Each list stays uninitialized until
     * its own setter is called.
     */
    private var mHrPathCount = 0
    private var mHrPathSampleInterval = 0
    private lateinit var mHrPathPoints: MutableList<Int>
    private var mPacePathCount = 0
    private var mPacePathSampleInterval = 0
    private lateinit var mPacePathPoints: MutableList<Int>
    private var mSpeedPathCount = 0
    private var mSpeedPathSampleInterval = 0
    private lateinit var mSpeedPathPoints: MutableList<Int>
    private var mRecoveryHrCount = 0
    private var mRecoveryHrSampleInterval = 0
    private lateinit var mRecoveryHrPoints: MutableList<Int>
    private var mSwimPoolLength = 0
    private var realTimeAerobic = 0F
    private var realTimeAnaerobic = 0F
    private var mFatTotal = 0F
    /**
     * mPowerInterval plays the sample-interval role for the power series, stored next to its count
     * and list in the same way.
     */
    private var mPowerCount = 0
    private var mPowerInterval = 0
    private lateinit var mPowerPoints: MutableList<Int>
    /**
     * The SPM and step-length series have a count and a list but no interval field. The
     * step-length samples are Floats, unlike the Int samples of the other single-value series.
     */
    private var mSpmPathPointsCount = 0
    private lateinit var mSpmPathPointsPoints: MutableList<Int>
    private var mStepLenCount = 0
    private lateinit var mStepLenPoints: MutableList<Float>
    /**
     * Each navigator group below holds a target, an actual value, a difference and a status.
     * Nothing in this class computes the difference. For example, with a target of 3600 and an
     * actual of 3540, mNavigatorDifferenceTime stays at whatever the caller last set, even zero.
     */
    private var mNavigatorTargetTime = 0
    private var mNavigatorActualTime = 0
    private var mNavigatorDifferenceTime = 0
    private var mNavigatorStatusTime = 0
    private var mNavigatorTargetDistance = 0
    private var mNavigatorActualDistance = 0
    private var mNavigatorDifferenceDistance = 0
    private var mNavigatorStatusDistance = 0
    private var mNavigatorTargetPace = 0
    private var mNavigatorActualPace = 0
    private var mNavigatorDifferencePace = 0
    private var mNavigatorStatusPace = 0

    /**
     * For speed, the target and actual values are Floats but the difference and status are Ints. A
     * difference such as 10.5 minus 9.8, which is 0.7, cannot be passed to
     * setMNavigatorDifferenceSpeed without an explicit conversion that drops the fraction.
     */
    private var mNavigatorTargetSpeed = 0f
    private var mNavigatorActualSpeed = 0f
    private var mNavigatorDifferenceSpeed = 0
    private var mNavigatorStatusSpeed = 0

    private var mMaxOxygenPower = 0f
    private var mSwimSwolf = 0
    private var mCntLap = 0

    private var mFrontCrawlPerc = 0

    private var mEllipticalSteps = 0

    private var mWorkoutFlag = 0

    private var mRunLactateAvg = 0f
    private var mCyclingLactateAvg = 0f

    /**
     * mPersonalZone is lateinit like the other arrays, so it must be set before it is read. No
     * zone count is enforced here.
     */
    private lateinit var mPersonalZone: IntArray

    /**
     * All setters store their argument unchanged. Negative or out-of-range numbers are accepted as
     * given, and no setter changes any other field.
     */
    fun setMCnt(mCnt: Int) {
        this.mCnt = mCnt
    }

    fun setMCntBack(mCntBack: Int) {
        this.mCntBack = mCntBack
    }

    fun setMCntFore(mCntFore: Int) {
        this.mCntFore = mCntFore
    }

    fun setMCntLap(mCntLap: Int) {
        this.mCntLap = mCntLap
    }

    fun setMCountAltitude(mCountAltitude: Int) {
        this.mCountAltitude = mCountAltitude
    }

    fun setMCountBpm(mCountBpm: Int) {
        this.mCountBpm = mCountBpm
    }

    fun setMCountSatellite(mCountSatellite: Int) {
        this.mCountSatellite = mCountSatellite
    }

    fun setMCountStress(mCountStress: Int) {
        this.mCountStress = mCountStress
    }

    fun setMCurBpm(mCurBpm: Int) {
        this.mCurBpm = mCurBpm
    }

    fun setMCurStress(mCurStress: Int) {
        this.mCurStress = mCurStress
    }

    fun setMCyclingLactateAvg(mCyclingLactateAvg: Float) {
        this.mCyclingLactateAvg = mCyclingLactateAvg
    }

    fun setMDescendAltitude(mDescendAltitude: Int) {
        this.mDescendAltitude = mDescendAltitude
    }

    fun setMDistance(mDistance: Int) {
        this.mDistance = mDistance
    }

    fun setMDownSwingTime(mDownSwingTime: Int) {
        this.mDownSwingTime = mDownSwingTime
    }

    fun setMDribbleTime(mDribbleTime: Int) {
        this.mDribbleTime = mDribbleTime
    }

    fun setMDuration(mDuration: Int) {
        this.mDuration = mDuration
    }

    fun setMEllipticalSteps(mEllipticalSteps: Int) {
        this.mEllipticalSteps = mEllipticalSteps
    }

    fun setMEnd(mEnd: Int) {
        this.mEnd = mEnd
    }

    fun setMFatTotal(mFatTotal: Float) {
        this.mFatTotal = mFatTotal
    }

    fun setMFitnessAge(mFitnessAge: Int) {
        this.mFitnessAge = mFitnessAge
    }

    /**
     * The array reference is kept rather than copied, so later writes to the caller's array are
     * seen through this field.
     */
    fun setMFitnessLevel(mFitnessLevel: FloatArray) {
        this.mFitnessLevel = mFitnessLevel
    }

    fun setMFrontCrawlPerc(mFrontCrawlPerc: Int) {
        this.mFrontCrawlPerc = mFrontCrawlPerc
    }

    /**
     * Setting the heart-rate count does not touch mHrPathPoints, and setting the list does not
     * update the count. The two are only consistent if the caller sets both.
     */
    fun setMHrPathCount(mHrPathCount: Int) {
        this.mHrPathCount = mHrPathCount
    }

    /**
     * The caller's MutableList is stored by reference. Adding or removing elements through either
     * reference changes the same list.
     */
    fun setMHrPathPoints(mHrPathPoints: MutableList<Int>) {
        this.mHrPathPoints = mHrPathPoints
    }

    fun setMHrPathSampleInterval(mHrPathSampleInterval: Int) {
        this.mHrPathSampleInterval = mHrPathSampleInterval
    }

    fun setMLactateThresholdHr(mLactateThresholdHr: Int) {
        this.mLactateThresholdHr = mLactateThresholdHr
    }

    fun setMLactateThresholdPace(mLactateThresholdPace: Int) {
        this.mLactateThresholdPace = mLactateThresholdPace
    }

    fun setMMaxAltitude(mMaxAltitude: Int) {
        this.mMaxAltitude = mMaxAltitude
    }

    fun setMMaxBpm(mMaxBpm: Int) {
        this.mMaxBpm = mMaxBpm
    }

    fun setMMaxCadence(mMaxCadence: Int) {
        this.mMaxCadence = mMaxCadence
    }

    fun setMMaxOxygenPower(mMaxOxygenPower: Float) {
        this.mMaxOxygenPower = mMaxOxygenPower
    }

    fun setMMaxPace(mMaxPace: Int) {
        this.mMaxPace = mMaxPace
    }

    fun setMMaxSpeed(mMaxSpeed: Float) {
        this.mMaxSpeed = mMaxSpeed
    }

    fun setMMaxSpm(mMaxSpm: Int) {
        this.mMaxSpm = mMaxSpm
    }

    fun setMMaxStress(mMaxStress: Int) {
        this.mMaxStress = mMaxStress
    }

    fun setMMaxVO2(mMaxVO2: Int) {
        this.mMaxVO2 = mMaxVO2
    }

    fun setMMetTotal(mMetTotal: Float) {
        this.mMetTotal = mMetTotal
    }

    fun setMMinAltitude(mMinAltitude: Int) {
        this.mMinAltitude = mMinAltitude
    }

    fun setMMinBpm(mMinBpm: Int) {
        this.mMinBpm = mMinBpm
    }

    fun setMMinPace(mMinPace: Int) {
        this.mMinPace = mMinPace
    }

    fun setMMinSpeed(mMinSpeed: Float) {
        this.mMinSpeed = mMinSpeed
    }

    fun setMMinSpm(mMinSpm: Int) {
        this.mMinSpm = mMinSpm
    }

    fun setMMinStress(mMinStress: Int) {
        this.mMinStress = mMinStress
    }

    fun setMMode(mMode: Int) {
        this.mMode = mMode
    }

    fun setMNavigatorActualDistance(mNavigatorActualDistance: Int) {
        this.mNavigatorActualDistance = mNavigatorActualDistance
    }

    fun setMNavigatorActualPace(mNavigatorActualPace: Int) {
        this.mNavigatorActualPace = mNavigatorActualPace
    }

    fun setMNavigatorActualSpeed(mNavigatorActualSpeed: Float) {
        this.mNavigatorActualSpeed = mNavigatorActualSpeed
    }

    fun setMNavigatorActualTime(mNavigatorActualTime: Int) {
        this.mNavigatorActualTime = mNavigatorActualTime
    }

    fun setMNavigatorDifferenceDistance(mNavigatorDifferenceDistance: Int) {
        this.mNavigatorDifferenceDistance = mNavigatorDifferenceDistance
    }

    fun setMNavigatorDifferencePace(mNavigatorDifferencePace: Int) {
        this.mNavigatorDifferencePace = mNavigatorDifferencePace
    }

    fun setMNavigatorDifferenceSpeed(mNavigatorDifferenceSpeed: Int) {
        this.mNavigatorDifferenceSpeed = mNavigatorDifferenceSpeed
    }

    fun setMNavigatorDifferenceTime(mNavigatorDifferenceTime: Int) {
        this.mNavigatorDifferenceTime = mNavigatorDifferenceTime
    }

    fun setMNavigatorStatusDistance(mNavigatorStatusDistance: Int) {
        this.mNavigatorStatusDistance = mNavigatorStatusDistance
    }

    fun setMNavigatorStatusPace(mNavigatorStatusPace: Int) {
        this.mNavigatorStatusPace = mNavigatorStatusPace
    }

    fun setMNavigatorStatusSpeed(mNavigatorStatusSpeed: Int) {
        this.mNavigatorStatusSpeed = mNavigatorStatusSpeed
    }

    fun setMNavigatorStatusTime(mNavigatorStatusTime: Int) {
        this.mNavigatorStatusTime = mNavigatorStatusTime
    }

    fun setMNavigatorTargetDistance(mNavigatorTargetDistance: Int) {
        this.mNavigatorTargetDistance = mNavigatorTargetDistance
    }

    fun setMNavigatorTargetPace(mNavigatorTargetPace: Int) {
        this.mNavigatorTargetPace = mNavigatorTargetPace
    }

    fun setMNavigatorTargetSpeed(mNavigatorTargetSpeed: Float) {
        this.mNavigatorTargetSpeed = mNavigatorTargetSpeed
    }

    fun setMNavigatorTargetTime(mNavigatorTargetTime: Int) {
        this.mNavigatorTargetTime = mNavigatorTargetTime
    }

    fun setMPace(mPace: Int) {
        this.mPace = mPace
    }

    fun setMPacePathCount(mPacePathCount: Int) {
        this.mPacePathCount = mPacePathCount
    }

    fun setMPacePathPoints(mPacePathPoints: MutableList<Int>) {
        this.mPacePathPoints = mPacePathPoints
    }

    fun setMPacePathSampleInterval(mPacePathSampleInterval: Int) {
        this.mPacePathSampleInterval = mPacePathSampleInterval
    }

    fun setMPathCount(mPathCount: Int) {
        this.mPathCount = mPathCount
    }

    /**
     * Both the list and its FloatArray elements are shared with the caller. Changing an element
     * array afterward changes the stored path.
     */
    fun setMPathPoints(mPathPoints: MutableList<FloatArray>) {
        this.mPathPoints = mPathPoints
    }

    fun setMPathSampleInterval(mPathSampleInterval: Int) {
        this.mPathSampleInterval = mPathSampleInterval
    }

    fun setMPausedDuration(mPausedDuration: Int) {
        this.mPausedDuration = mPausedDuration
    }

    /**
     * Stores the IntArray by reference, as setMFitnessLevel does. Calling this is the only way to
     * initialize mPersonalZone.
     */
    fun setMPersonalZone(mPersonalZone: IntArray) {
        this.mPersonalZone = mPersonalZone
    }

    fun setMPowerCount(mPowerCount: Int) {
        this.mPowerCount = mPowerCount
    }

    fun setMPowerInterval(mPowerInterval: Int) {
        this.mPowerInterval = mPowerInterval
    }

    /**
     * Power samples are shared by reference like the other series lists, and mPowerCount is set
     * independently.
     */
    fun setMPowerPoints(mPowerPoints: MutableList<Int>) {
        this.mPowerPoints = mPowerPoints
    }

    fun setMRecoveryHrCount(mRecoveryHrCount: Int) {
        this.mRecoveryHrCount = mRecoveryHrCount
    }

    fun setMRecoveryHrPoints(mRecoveryHrPoints: MutableList<Int>) {
        this.mRecoveryHrPoints = mRecoveryHrPoints
    }

    fun setMRecoveryHrSampleInterval(mRecoveryHrSampleInterval: Int) {
        this.mRecoveryHrSampleInterval = mRecoveryHrSampleInterval
    }

    fun setMRecoveryTime(mRecoveryTime: Int) {
        this.mRecoveryTime = mRecoveryTime
    }

    fun setMRunLactateAvg(mRunLactateAvg: Float) {
        this.mRunLactateAvg = mRunLactateAvg
    }

    fun setMRunPowerWatt(mRunPowerWatt: Int) {
        this.mRunPowerWatt = mRunPowerWatt
    }

    fun setMSessionCount(mSessionCount: Int) {
        this.mSessionCount = mSessionCount
    }

    /**
     * mSize is kept as given. Nothing here compares it with the sizes of the stored lists.
     */
    fun setMSize(mSize: Int) {
        this.mSize = mSize
    }

    fun setMSpeed(mSpeed: Float) {
        this.mSpeed = mSpeed
    }

    fun setMSpeedPathCount(mSpeedPathCount: Int) {
        this.mSpeedPathCount = mSpeedPathCount
    }

    fun setMSpeedPathPoints(mSpeedPathPoints: MutableList<Int>) {
        this.mSpeedPathPoints = mSpeedPathPoints
    }

    fun setMSpeedPathSampleInterval(mSpeedPathSampleInterval: Int) {
        this.mSpeedPathSampleInterval = mSpeedPathSampleInterval
    }

    fun setMSpm(mSpm: Int) {
        this.mSpm = mSpm
    }

    fun setMSpmPathPointsCount(mSpmPathPointsCount: Int) {
        this.mSpmPathPointsCount = mSpmPathPointsCount
    }

    /**
     * After this call the SPM list is shared with the caller. mSpmPathPointsCount has to be set
     * through its own setter.
     */
    fun setMSpmPathPointsPoints(mSpmPathPointsPoints: MutableList<Int>) {
        this.mSpmPathPointsPoints = mSpmPathPointsPoints
    }

    fun setMStaBalance(mStaBalance: Int) {
        this.mStaBalance = mStaBalance
    }

    fun setMStamina(mStamina: Float) {
        this.mStamina = mStamina
    }

    fun setMStart(mStart: Int) {
        this.mStart = mStart
    }

    fun setMStep(mStep: Int) {
        this.mStep = mStep
    }

    fun setMStepLen(mStepLen: Float) {
        this.mStepLen = mStepLen
    }

    fun setMStepLenCount(mStepLenCount: Int) {
        this.mStepLenCount = mStepLenCount
    }

    /**
     * The step-length list holds Float samples and is stored by reference. mStepLenCount is not
     * derived from its size.
     */
    fun setMStepLenPoints(mStepLenPoints: MutableList<Float>) {
        this.mStepLenPoints = mStepLenPoints
    }

    fun setMSwimPoolLength(mSwimPoolLength: Int) {
        this.mSwimPoolLength = mSwimPoolLength
    }

    fun setMSwimSwolf(mSwimSwolf: Int) {
        this.mSwimSwolf = mSwimSwolf
    }

    fun setMSwimType(mSwimType: Int) {
        this.mSwimType = mSwimType
    }

    fun setMTlTrend(mTlTrend: Float) {
        this.mTlTrend = mTlTrend
    }

    fun setMTotalAltitude(mTotalAltitude: Int) {
        this.mTotalAltitude = mTotalAltitude
    }

    fun setMTotalBpm(mTotalBpm: Int) {
        this.mTotalBpm = mTotalBpm
    }

    fun setMTotalStress(mTotalStress: Int) {
        this.mTotalStress = mTotalStress
    }

    fun setMTrainingLoad(mTrainingLoad: Int) {
        this.mTrainingLoad = mTrainingLoad
    }

    fun setMTrainingStatus(mTrainingStatus: Int) {
        this.mTrainingStatus = mTrainingStatus
    }

    fun setMTripCount(mTripCount: Int) {
        this.mTripCount = mTripCount
    }

    fun setMVerticalOscillation(mVerticalOscillation: Float) {
        this.mVerticalOscillation = mVerticalOscillation
    }

    /**
     * The workout flag is stored as a plain Int. No bits are extracted or checked in this class.
     */
    fun setMWorkoutFlag(mWorkoutFlag: Int) {
        this.mWorkoutFlag = mWorkoutFlag
    }

    /**
     * These two setters write the realTimeAerobic and realTimeAnaerobic fields, which lack the m
     * prefix. They still follow the same rule as the rest: plain assignment of a Float.
     */
    fun setRealTimeAerobic(realTimeAerobic: Float) {
        this.realTimeAerobic = realTimeAerobic
    }

    fun setRealTimeAnaerobic(realTimeAnaerobic: Float) {
        this.realTimeAnaerobic = realTimeAnaerobic
    }
}
