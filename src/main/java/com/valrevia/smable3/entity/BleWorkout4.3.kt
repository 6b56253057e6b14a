/*
 * Holds one workout record as a BleReadable subclass with well over a hundred private mutable
 * fields, each starting at zero, 0f or an empty array or list, and adds a helper that reads an
 * integer whose byte width is chosen at run time. The helper uses the inherited read methods and
 * the inherited mByteOrder, so every multi-byte value it returns follows the same byte order.
 * Because it also reads past widths it cannot convert, a series of calls keeps its place in the
 * input even when one field has an unexpected width.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

/**
 * Every property is private, and the shown code sets none of them beyond its initializer, so a
 * fresh instance reports zero for every scalar and empty content for every array and list.
 */
class BleWorkout4: BleReadable() {
    private var mStart: Int = 0
    private var mEnd: Int = 0
    private var mSize: Int = 0
    private var mChildNumber: Int = 0
    private var mMode: Int = 0
    private var mDuration: Int = 0
    private var mPausedDuration: Int = 0
    private var mCurBpm: Int = 0
    private var mAvgBpm: Int = 0
    private var mMaxBpm: Int = 0
    private var mMinBpm: Int = 0
    private var mCountBpm: Int = 0
    private var mTotalBpm: Int = 0
    private var mStep: Int = 0
    private var mDistance: Int = 0
    private var mCalorie: Int = 0
    private var mAltitude: Int = 0
    private var mMaxAltitude: Int = 0
    private var mMinAltitude: Int = 0
    private var mAscendAltitude: Int = 0
    private var mDescendAltitude: Int = 0
    private var mCountAltitude: Int = 0
    private var mTotalAltitude: Int = 0
    private var mAirPressure: Int = 0
    private var mSpeed: Float = 0f
    private var mCountSatellite: Int = 0
    private var mSpm: Int = 0
    private var mMaxSpm: Int = 0
    private var mMinSpm: Int = 0
    private var mPace: Int = 0
    private var mMaxPace: Int = 0
    private var mMinPace: Int = 0
    private var mCurStress: Int = 0
    private var mAvgStress: Int = 0
    private var mMinStress: Int = 0
    private var mMaxStress: Int = 0
    private var mCountStress: Int = 0
    private var mTotalStress: Int = 0
    private var mMaxSpeed: Float = 0f
    private var mMinSpeed: Float = 0f
    private var mAvgSpeed: Float = 0f
    private var mStamina: Float = 0f
    private var mAerobic: Float = 0f
    private var mAnaerobic: Float = 0f
    private var mMetTotal: Float = 0f
    private var mRecoveryTime: Int = 0
    private var mTrainingLoad: Int = 0
    private var mMaxVO2: Int = 0
    private var mCnt: Int = 0
    private var mCadence: Float = 0f
    private var mMaxCadence: Int = 0
    private var mSwimType: Int = 0
    private var mCntFore: Int = 0
    private var mCntBack: Int = 0
    private var mBackSwingTime: Int = 0
    private var mDownSwingTime: Int = 0
    private var mDribbleTime: Int = 0
    private var mTripCount: Int = 0
    private var mSessionCount: Int = 0
    private var mStaBalance: Int = 0
    private var mStepLen: Float = 0f
    private var mVerticalOscillation: Float = 0f
    private var mRunPowerWatt: Int = 0
    /**
     * This starts as a zero-length array, so indexing the default value throws; code that reads a
     * zone count has to check the size first.
     */
    private var mBpmZoneCount: IntArray = IntArray(0)
    private var mLactateThresholdHr: Int = 0
    private var mLactateThresholdPace: Int = 0
    private var mTrainingStatus: Int = 0
    private var mFitnessAge: Int = 0
    /**
     * This and mBestRunTime below also default to zero-length arrays, with the same need for a
     * size check before indexing.
     */
    private var mFitnessLevel: FloatArray = FloatArray(0)
    private var mBestRunTime: IntArray = IntArray(0)
    private var mTlTrend: Float = 0f
    private var mPathCount: Int = 0
    private var mPathSampleInterval: Int = 0
    /**
     * Each point is a FloatArray of unstated length, and the default list has no points, so
     * first() or get(0) on an unfilled instance throws.
     */
    private var mPathPoints: List<FloatArray> = emptyList()
    private var mHrPathCount: Int = 0
    private var mHrPathSampleInterval: Int = 0
    private var mHrPathPoints: List<Int> = emptyList()
    private var mPacePathCount: Int = 0
    private var mPacePathSampleInterval: Int = 0
    private var mPacePathPoints: List<Int> = emptyList()
    private var mSpeedPathCount: Int = 0
    private var mSpeedPathSampleInterval: Int = 0
    private var mSpeedPathPoints: List<Int> = emptyList()
    private var mCadencePathCount: Int = 0
    private var mCadencePathSampleInterval: Int = 0
    private var mCadencePathPoints: List<Int> = emptyList()
    private var mAltitudePathCount: Int = 0
    private var mAltitudePathSampleInterval: Int = 0
    private var mAltitudePathPoints: List<Int> = emptyList()
    private var mRecoveryHrCount: Int = 0
    private var mRecoveryHrSampleInterval: Int = 0
    private var mRecoveryHrPoints: List<Int> = emptyList()
    private var mSwimPoolLength: Int = 0
    private var realTimeAerobic: Float = 0f
    private var realTimeAnaerobic: Float = 0f
    private var mCalorieTotal: Float = 0f
    private var mFatTotal: Float = 0f
    private var mCarboTotal: Float = 0f
    private var mPowerCount: Int = 0
    private var mPowerInterval: Int = 0
    private var mPowerPoints: List<Int> = emptyList()
    private var mSpmPathPointsCount: Int = 0
    private var mSpmPathPointsPoints: List<Int> = emptyList()
    private var mStepLenCount: Int = 0
    private var mStepLenPoints: List<Float> = emptyList()
    private var mNavigatorTargetTime: Int = 0
    private var mNavigatorActualTime: Int = 0
    private var mNavigatorDifferenceTime: Int = 0
    private var mNavigatorStatusTime: Int = 0
    private var mNavigatorTargetDistance: Int = 0
    private var mNavigatorActualDistance: Int = 0
    private var mNavigatorDifferenceDistance: Int = 0
    private var mNavigatorStatusDistance: Int = 0
    private var mNavigatorTargetPace: Int = 0
    private var mNavigatorActualPace: Int = 0
    private var mNavigatorDifferencePace: Int = 0
    private var mNavigatorStatusPace: Int = 0
    private var mNavigatorTargetSpeed: Float = 0f
    private var mNavigatorActualSpeed: Float = 0f
    private var mNavigatorDifferenceSpeed: Int = 0
    private var mNavigatorStatusSpeed: Int = 0
    private var mMaxOxygenPower: Float = 0f
    private val mTrendWeek: FloatArray = FloatArray(0)
    private val mCyclingIndex: FloatArray = FloatArray(0)
    private var mSwimSwolf: Int = 0
    private var mCntLap: Int = 0
    private var mFrontCrawlPerc: Int = 0
    private var mBreaststrokePerc: Int = 0
    private var mBackstrokePerc: Int = 0
    private var mButterflyPerc: Int = 0
    private var mEllipticalSteps: Int = 0
    private var mWorkoutFlag: Int = 0
    private var mChildSwimStartTime: Int = 0
    private var mChildSwimDuration: Int = 0
    private var mChildSwimDistance: Int = 0
    private var mChildCyclingStartTime: Int = 0
    private var mChildCyclingDuration: Int = 0
    private var mChildCyclingDistance: Int = 0
    private var mChildRunStartTime: Int = 0
    private var mChildRunDuration: Int = 0
    private var mChildRunDistance: Int = 0
    private var mChildSwimMode: Int = 0
    private var mChildCyclingMode: Int = 0

    // Reads an integer of the given byte width; any other width is skipped and yields 0.
    private fun readDynamicIntData(size: Int, isUnsigned: Boolean): Int {
        // The branch is chosen by width in bytes: 4, 2 or 1, which are the values of
        // Int.SIZE_BYTES, Short.SIZE_BYTES and Byte.SIZE_BYTES.
        return when (size) {
            // isUnsigned has no effect for 4 bytes, because an unsigned 32-bit value above
            // Int.MAX_VALUE could not fit in the Int result.
            Int.SIZE_BYTES -> readInt32(mByteOrder)
            // With a usual 16-bit decoding, the bytes 0xFF 0xFF give 65535 from the unsigned read
            // and -1 from the signed one. Since both bytes are equal, mByteOrder does not change
            // either result.
            Short.SIZE_BYTES -> if (isUnsigned) readUInt16(mByteOrder) else readInt16(mByteOrder)
            // A single byte has no byte order, so neither of these reads is passed mByteOrder.
            Byte.SIZE_BYTES -> if (isUnsigned) readUInt8() else readInt8()
            else -> {
                // Reading size bytes here moves past the field, so the next read starts at the
                // following field. For example, a size of 3 passes over three bytes and the caller
                // gets 0.
                readBytes(size)
                // A 0 result is ambiguous: it can be a real zero from a supported width or the
                // marker for an unsupported one. Callers cannot tell the two apart from the return
                // value alone.
                return 0
            }
        }
    }
}
