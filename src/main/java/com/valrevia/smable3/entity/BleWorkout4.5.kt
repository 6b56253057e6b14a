/*
 * Parses one workout summary received over BLE into the private fields of BleWorkout4. decode
 * first reads a fixed 12-byte header: start, duration, size, child number and mode. It then walks
 * key/length/value records, where each key is compared against a DataType ordinal and its branch
 * reads a value of the width that key implies. Some keys depend on each other. BPM and stress
 * averages are computed once both total and count have arrived, in either order, and each
 * *_PATH_POINTS list is cut by the count from its *_INFO record, whichever record comes first.
 * mEnd is derived only after the record loop ends.
 */
package com.valrevia.smable3.entity

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.AverageUtils
import com.brinomex.baseble.data.BleReadable
import java.nio.ByteOrder

/**
 * Only decode writes the fields, and it never resets them. If decode runs twice on one instance,
 * every key missing from the second payload keeps its value from the first.
 */
class BleWorkout4 : BleReadable() {
    companion object {
        /**
         * Shared by every instance. decode reads it for each multi-byte field. BLE payloads are
         * little-endian.
         */
        private var mByteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
    }

    /**
     * mStart is stored exactly as read from the header. mEnd is only computed at the very end of
     * decode, from mStart, mDuration and mPausedDuration.
     */
    private var mStart = 0
    private var mEnd = 0

    /**
     * mDuration is already divided by 1000 when stored, but mPausedDuration is kept as read. The
     * end-time sum therefore divides only the paused value.
     */
    private var mDuration = 0
    private var mPausedDuration = 0

    /**
     * mAvgBpm is never read from the payload. It is set as mTotalBpm / mCountBpm when the second
     * of the BPM_TOTAL and BPM_COUNT records arrives.
     */
    private var mCurBpm = 0
    private var mAvgBpm = 0
    private var mMaxBpm = 0
    private var mMinBpm = 0
    private var mCountBpm = 0
    private var mTotalBpm = 0

    private var mStep = 0
    private var mDistance = 0
    private var mCalorie = 0

    private var mAltitude = 0
    /**
     * The min/max altitude fields start at the opposite Int extremes. If the payload has no
     * ALTITUDE_MIN or ALTITUDE_MAX key, they keep Int.MAX_VALUE and Int.MIN_VALUE.
     */
    private var mMaxAltitude = Int.MIN_VALUE
    private var mMinAltitude = Int.MAX_VALUE
    private var mAscendAltitude = 0
    private var mDescendAltitude = 0
    private var mCountAltitude = 0
    private var mTotalAltitude = 0
    private var mAirPressure = 0

    private var mSpeed = 0f
    private var mCountSatellite = 0

    private var mSpm = 0
    private var mMaxSpm = 0
    private var mMinSpm = 0

    /**
     * Pace keys map inversely. PACE_FASTEST fills mMinPace and PACE_SLOWEST fills mMaxPace,
     * because a faster pace is a smaller number.
     */
    private var mPace = 0
    private var mMaxPace = 0
    private var mMinPace = 0

    private var mCurStress = 0
    private var mAvgStress = 0
    /**
     * As with altitude, min stress starts at Int.MAX_VALUE and max at Int.MIN_VALUE, and they stay
     * there unless the matching key is present.
     */
    private var mMinStress = Int.MAX_VALUE
    private var mMaxStress = Int.MIN_VALUE
    private var mCountStress = 0
    private var mTotalStress = 0

    private var mMaxSpeed = 0f
    /**
     * mMinSpeed stays Float.MAX_VALUE when no SPEED_MIN record is read.
     */
    private var mMinSpeed = Float.MAX_VALUE
    private var mAvgSpeed = 0f

    private var mStamina = 0f
    private var mAerobic = 0f
    private var mAnaerobic = 0f
    private var mMetTotal = 0f

    private var mRecoveryTime = 0

    private var mTrainingLoad = 0
    private var mMaxVO2 = 0

    /**
     * Twelve different count keys all write here. When several are present, the one read last
     * wins.
     */
    private var mCnt = 0

    private var mCadence = 0f
    /**
     * mMaxCadence holds the received float times 1000, truncated. For example, 0.8567 gives 856.
     */
    private var mMaxCadence = 0

    private var mSwimType = 0

    private var mCntFore = 0
    private var mCntBack = 0

    private var mBackSwingTime = 0
    private var mDownSwingTime = 0

    private var mDribbleTime = 0

    private var mTripCount = 0

    private var mSessionCount = 0

    private var mStaBalance = 0

    private var mStepLen = 0f

    private var mVerticalOscillation = 0f

    private var mRunPowerWatt = 0

    /**
     * The fixed array sizes match the repeat counts in decode: 5 uint16 zone counts, 9 level
     * floats and 5 best-run times.
     */
    private var mBpmZoneCount = IntArray(5)

    private var mLactateThresholdHr = 0
    private var mLactateThresholdPace = 0

    private var mTrainingStatus = 0

    private var mFitnessAge = 0

    private var mFitnessLevel = FloatArray(9)

    private var mBestRunTime = IntArray(5)

    private var mTlTrend = 0f

    /**
     * Each path series has two records: an INFO record that carries the count (and usually the
     * interval), and a POINTS record that carries the samples. The list is always replaced with a
     * new one, never appended to.
     */
    private var mPathCount = 0
    private var mPathSampleInterval = 0
    private var mPathPoints: List<FloatArray> = arrayListOf()


    private var mHrPathCount = 0
    private var mHrPathSampleInterval = 0
    private var mHrPathPoints: List<Int> = arrayListOf()


    private var mPacePathCount = 0
    private var mPacePathSampleInterval = 0
    private var mPacePathPoints: List<Int> = arrayListOf()

    private var mSpeedPathCount = 0
    private var mSpeedPathSampleInterval = 0
    private var mSpeedPathPoints: List<Int> = arrayListOf()

    private var mAltitudePathCount = 0
    private var mAltitudePathSampleInterval = 0
    private var mAltitudePathPoints: List<Int> = arrayListOf()


    /**
     * The recovery HR series is the one path whose count from its INFO record is stored but not
     * applied to the point list.
     */
    private var mRecoveryHrCount = 0
    private var mRecoveryHrSampleInterval = 0
    private var mRecoveryHrPoints: List<Int> = arrayListOf()


    private var mSwimPoolLength = 0

    /**
     * These hold WORKOUT_DATA_KEY_AEROBIC and WORKOUT_DATA_KEY_ANAEROBIC. They are separate from
     * mAerobic and mAnaerobic, which come from the TE_ keys.
     */
    private var realTimeAerobic = 0f
    private var realTimeAnaerobic = 0f

    private var mCalorieTotal = 0f
    private var mFatTotal = 0f
    private var mCarboTotal = 0f

    private var mPowerCount = 0
    private var mPowerInterval = 0
    private var mPowerPoints: List<Int> = arrayListOf()

    private var mSpmPathPointsCount = 0
    private var mSpmPathPointsPoints: List<Int> = arrayListOf()

    private var mStepLenCount = 0
    private var mStepLenPoints: List<Float> = arrayListOf()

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


    private var mNavigatorTargetSpeed = 0f
    private var mNavigatorActualSpeed = 0f
    private var mNavigatorDifferenceSpeed = 0
    private var mNavigatorStatusSpeed = 0

    /**
     * mTrendWeek and mCyclingIndex are val arrays filled in place, so their contents change but
     * never the array reference.
     */
    private val mTrendWeek = FloatArray(7)

    private val mCyclingIndex = FloatArray(2)

    private var mSwimSwolf = 0

    private var mCntLap = 0

    private var mFrontCrawlPerc = 0

    private var mBreaststrokePerc = 0

    private var mBackstrokePerc = 0

    private var mButterflyPerc = 0

    private var mEllipticalSteps = 0

    /**
     * mWorkoutFlag is read as a signed byte, so values above 127 become negative.
     */
    private var mWorkoutFlag = 0

    /**
     * The child start, duration, distance and mode fields are filled only by a SUB_WORKOUT_HEADER
     * record whose mode is 9, 10 or 163. Each mode fills one of the three groups.
     */
    private var mChildSwimStartTime = 0

    private var mChildSwimDuration = 0

    private var mChildSwimDistance = 0

    private var mChildCyclingStartTime = 0

    private var mChildCyclingDuration = 0

    private var mChildCyclingDistance = 0

    private var mChildRunStartTime = 0

    private var mChildRunDuration = 0

    private var mChildRunDistance = 0

    private var mChildSwimMode = 0

    private var mChildCyclingMode = 0

    private var mChildRunMode = 0

    private var mRunLactateAvg = 0f

    private var mCyclingLactateAvg = 0f
    /**
     * mChildNumber, mSize and mMode come from the fixed header, not from keyed records.
     */
    private var mChildNumber = 0
    private var mSize = 0
    private var mMode = 0

    /**
     * Reads the header, then loops over keyed records until a key of 0. The branch order does not
     * matter, but every read advances the same stream. Each branch must consume its record's
     * bytes, or every following key is read from the wrong offset.
     */
    override fun decode() {
        // The base class step runs before any field is read. Each read below continues where the
        // previous one stopped, so the call order is the wire order.
        super.decode()

        mStart = readInt32(mByteOrder)
        // Integer division truncates. For example, a raw 125999 becomes 125.
        mDuration = readInt32(mByteOrder) / 1000
        mSize = readUInt16(mByteOrder).toInt()
        // The child number is read as a signed byte, while the mode that follows is unsigned.
        mChildNumber = readInt8().toInt()
        mMode = readUInt8().toInt()
        // Records follow as key, length, value until a zero key is read
        var keyInt = readUInt16(mByteOrder).toInt()
        AppLogger.log("workout4 type = $keyInt")
        // readUInt16 gives 0 to 65535, so the loop ends only on a key of exactly 0. The break
        // statements inside the loop make the same check right after each new key is read.
        while (keyInt > 0) {
            val len = readUInt16(mByteOrder).toInt()
            AppLogger.log("workout4 len = $len")
            // A zero-length record has no value bytes. The next key must be read directly, without
            // entering the when, which would otherwise read bytes that belong to the next record.
            if (len==0){
                keyInt = readUInt16(mByteOrder).toInt()
                AppLogger.log("workout4 type = $keyInt")
                if (keyInt <= 0)break
                continue
            }
            // Most branches read a fixed width and do not consult len. Only recovery time, the
            // dynamic counts, dribble time, the path-point lists and the else branch size their
            // reads from len.
            when (keyInt) {
                DataType.WORKOUT_DATA_KEY_PAUSED_DURATION.ordinal -> {
                    mPausedDuration = readInt32(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_BPM_CURRENT.ordinal -> {
                    mCurBpm = readUInt8().toInt()
                }

                DataType.WORKOUT_DATA_KEY_BPM_MIN.ordinal -> {
                    mMinBpm = readUInt8().toInt()
                }

                DataType.WORKOUT_DATA_KEY_BPM_MAX.ordinal -> {
                    mMaxBpm = readUInt8().toInt()
                }

                DataType.WORKOUT_DATA_KEY_BPM_COUNT.ordinal -> {
                    // The average is set only when the total is already known. With total 7250 and
                    // count 60, integer division gives mAvgBpm = 120.
                    mCountBpm = readInt32(mByteOrder)
                    if (mTotalBpm != 0) mAvgBpm = mTotalBpm / mCountBpm
                }

                DataType.WORKOUT_DATA_KEY_BPM_TOTAL.ordinal -> {
                    // This mirrors BPM_COUNT, so whichever of the two records comes second
                    // produces the average.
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

                DataType.WORKOUT_DATA_KEY_ALTITUDE_CURRENT.ordinal -> {
                    // Altitude values are read as signed 16-bit, so negative altitudes keep their
                    // sign.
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

                DataType.WORKOUT_DATA_KEY_SPM_AVG.ordinal -> {
                    mSpm = readUInt16(mByteOrder).toInt()
                }

                DataType.WORKOUT_DATA_KEY_SPM_MAX.ordinal -> {
                    mMaxSpm = readUInt16(mByteOrder).toInt()
                }

                DataType.WORKOUT_DATA_KEY_SPM_MIN.ordinal -> {
                    mMinSpm = readUInt16(mByteOrder).toInt()
                }

                DataType.WORKOUT_DATA_KEY_PACE_AVG.ordinal -> {
                    mPace = readInt32(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_PACE_FASTEST.ordinal -> {
                    mMinPace = readInt32(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_PACE_SLOWEST.ordinal -> {
                    mMaxPace = readInt32(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_STRESS_CURRENT.ordinal -> {
                    mCurStress = readUInt8().toInt()
                }

                DataType.WORKOUT_DATA_KEY_STRESS_MIN.ordinal -> {
                    mMinStress = readUInt8().toInt()
                }

                DataType.WORKOUT_DATA_KEY_STRESS_MAX.ordinal -> {
                    mMaxStress = readUInt8().toInt()
                }

                DataType.WORKOUT_DATA_KEY_STRESS_COUNT.ordinal -> {
                    // This works like the BPM pair: the average is set when the later of
                    // STRESS_COUNT and STRESS_TOTAL arrives, truncated by integer division.
                    mCountStress = readInt32(mByteOrder)
                    if (mTotalStress != 0) mAvgStress = mTotalStress / mCountStress
                }

                DataType.WORKOUT_DATA_KEY_STRESS_TOTAL.ordinal -> {
                    mTotalStress = readInt32(mByteOrder)
                    if (mCountStress != 0) mAvgStress = mTotalStress / mCountStress
                }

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

                DataType.WORKOUT_DATA_KEY_TE_AEROBIC.ordinal -> {
                    mAerobic = readFloat(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_TE_ANAEROBIC.ordinal -> {
                    mAnaerobic = readFloat(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_TRAINING_LOAD.ordinal -> {
                    mTrainingLoad = readUInt16(mByteOrder).toInt()
                }

                DataType.WORKOUT_DATA_KEY_VO2MAX.ordinal -> {
                    mMaxVO2 = readInt16(mByteOrder)
                }
                DataType.WORKOUT_DATA_KEY_RECOVERY_TIME.ordinal -> {
                    // The width is chosen from len: 2 reads a uint16 and 4 reads a uint32. Any
                    // other length skips len bytes and stores 0, so for example len 3 consumes 3
                    // bytes and leaves mRecoveryTime at 0.
                    mRecoveryTime = when (len) {
                        2 -> readUInt16(mByteOrder).toInt()
                        // toInt keeps the low 32 bits, so an unsigned value of 2^31 or more comes
                        // out negative.
                        4 -> readUInt32(mByteOrder).toInt()
                        else -> {
                            readBytes(len)
                            0
                        }
                    }
                }

                // All twelve keys listed here store into the same mCnt through
                // readDynamicIntData(len).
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


                DataType.CD_WORKOUT_DATA_KEY_GOMORE_SWIM_MAIN_STROKE.ordinal -> {
                    mSwimType = readUInt8().toInt()
                }


                DataType.WORKOUT_DATA_KEY_GOMORE_BADMINTON_CNT_FORE.ordinal -> { //前场
                    mCntFore = readUInt16(mByteOrder).toInt()
                }

                DataType.WORKOUT_DATA_KEY_GOMORE_BADMINTON_CNT_BACK.ordinal -> { //后场
                    mCntBack = readUInt16(mByteOrder).toInt()
                }

                DataType.WORKOUT_DATA_KEY_GOMORE_GOLF_BACKSWING.ordinal -> { //上杆
                    // The unsigned value is converted to Int before dividing. For example, 1450
                    // becomes 1.
                    mBackSwingTime = readUInt32(mByteOrder).toInt() / 1000
                }

                DataType.WORKOUT_DATA_KEY_GOMORE_GOLF_DOWNSWING.ordinal -> { //下杆
                    mDownSwingTime = readUInt32(mByteOrder).toInt() / 1000
                }

                // The golf, elliptical and rowing cadence keys all write mCadence, so the last one
                // read wins.
                DataType.WORKOUT_DATA_KEY_GOMORE_GOLF_CADENCE.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_ELLIPTICAL_CADENCE.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_ROWING_CADENCE.ordinal -> { //平均
                    mCadence = readFloat(mByteOrder)
                }


                DataType.WORKOUT_DATA_KEY_GOMORE_ROWING_CADENCE_MAX.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_ELLIPTICAL_CADENCE_MAX.ordinal -> { //划船器和椭圆机最大步频先*1000
                    mMaxCadence = (readFloat(mByteOrder) * 1000).toInt()
                }

                DataType.WORKOUT_DATA_KEY_GOMORE_BASKETBALL_DRIBBLE_TIME.ordinal -> { //运球
                    mDribbleTime = readDynamicIntData(len)
                }

                // The jump trip count and STROKE_CNT share mTripCount.
                DataType.WORKOUT_DATA_KEY_GOMORE_JUMP_TRIP_COUNT.ordinal,
                DataType.WORKOUT_DATA_KEY_STROKE_CNT.ordinal -> {
                    mTripCount = readUInt16(mByteOrder).toInt()
                }

                DataType.WORKOUT_DATA_KEY_GOMORE_JUMP_SESSION_COUNT.ordinal -> {
                    mSessionCount = readUInt16(mByteOrder).toInt()
                }

                DataType.WORKOUT_DATA_KEY_GOMORE_RUN_STA_BALANCE.ordinal -> {
                    mStaBalance = readUInt16(mByteOrder).toInt()
                }

                DataType.CD_WORKOUT_DATA_KEY_GO_MORE_RUN_AVG_STEP_LEN.ordinal -> {
                    mStepLen = readFloat(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_GOMORE_RUN_VERTICAL_OSCILLATION.ordinal -> {
                    mVerticalOscillation = readFloat(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_GOMORE_RUN_RUN_POWER_WATT.ordinal -> {
                    mRunPowerWatt = readUInt16(mByteOrder).toInt()
                }

                DataType.CD_WORKOUT_DATA_KEY_BPM_ZONE_COUNT.ordinal -> {
                    // This always consumes 10 bytes (five uint16 values) into mBpmZoneCount.
                    repeat(5) {
                        mBpmZoneCount[it] = readUInt16(mByteOrder).toInt()
                    }
                }

                DataType.WORKOUT_DATA_KEY_LACTATE_THRESHOLD_HR.ordinal -> {
                    mLactateThresholdHr = readUInt8().toInt()
                }

                DataType.WORKOUT_DATA_KEY_LACTATE_PACE.ordinal -> {
                    mLactateThresholdPace = readInt32(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_TRAINING_STATUS.ordinal -> {
                    mTrainingStatus = readUInt8().toInt()
                }

                DataType.WORKOUT_DATA_KEY_FITNESS_AGE.ordinal -> {
                    mFitnessAge = readUInt8().toInt()
                }

                DataType.WORKOUT_DATA_KEY_LEVEL_OUT.ordinal -> {
                    // This always consumes 36 bytes (nine floats) into mFitnessLevel.
                    repeat(9) {
                        mFitnessLevel[it] = readFloat(mByteOrder)
                    }
                }

                DataType.WORKOUT_DATA_KEY_PATH_POINTS.ordinal -> {
                    val pathPoints: ArrayList<FloatArray> = arrayListOf()
                    // Each point is a pair of floats, 8 bytes. For example, len 80 gives 10
                    // points.
                    val count = len / 8
                    repeat(count) {
                        pathPoints += floatArrayOf(
                            readFloat(mByteOrder),
                            readFloat(mByteOrder)
                        )
                    }

                    // If PATH_POINTS_INFO came earlier, mPathCount is nonzero and the new list
                    // goes through AverageUtils.take. Otherwise the list is stored as read, and a
                    // later INFO record trims it instead.
                    mPathPoints = if (mPathCount != 0) {
                        AverageUtils.take(
                            pathPoints, mPathCount
                        )
                    } else pathPoints

                }

                // The INFO record is three int32 values: count, sample interval, and a third value
                // that is read and discarded.
                DataType.WORKOUT_DATA_KEY_PATH_POINTS_INFO.ordinal -> {
                    mPathCount = readInt32(mByteOrder)
                    // The list is trimmed only when it is longer than the count. A shorter list,
                    // or one not yet received (empty), is left alone.
                    if (mPathPoints.size > mPathCount) {
                        mPathPoints = AverageUtils.take(mPathPoints, mPathCount)
                    }
                    mPathSampleInterval = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_HR_PATH_POINTS.ordinal -> {
                    // The local list shadows the field of the same name, which is why the
                    // assignment below uses this@BleWorkout4 to reach the field.
                    val mHrPathPoints: ArrayList<Int> = arrayListOf()
                    // Each HR point is one unsigned byte, so len bytes give len points.
                    repeat(len) {
                        mHrPathPoints += readUInt8().toInt()
                    }
                    this@BleWorkout4.mHrPathPoints = if (mHrPathCount != 0) AverageUtils.take(
                        mHrPathPoints, mHrPathCount
                    ) else mHrPathPoints
                }

                DataType.WORKOUT_DATA_KEY_HR_PATH_POINTS_INFO.ordinal -> {
                    mHrPathCount = readInt32(mByteOrder)
                    // As with the GPS path, this trim covers the case where HR_PATH_POINTS arrived
                    // before its INFO record.
                    if (mHrPathPoints.size > mHrPathCount) {
                        mHrPathPoints = AverageUtils.take(mHrPathPoints, mHrPathCount)
                    }
                    mHrPathSampleInterval = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_PACE_PATH_POINTS.ordinal -> {
                    val mPacePathPoints: ArrayList<Int> = arrayListOf()
                    // Pace points are int32 values, so the point count is len / 4.
                    val count = len / 4
                    repeat(count) { mPacePathPoints += readInt32(mByteOrder) }
                    this@BleWorkout4.mPacePathPoints = if (mPacePathCount != 0) AverageUtils.take(
                        mPacePathPoints, mPacePathCount
                    ) else mPacePathPoints
                }

                DataType.WORKOUT_DATA_KEY_PACE_PATH_POINTS_INFO.ordinal -> {
                    mPacePathCount = readInt32(mByteOrder)
                    if (mPacePathPoints.size > mPacePathCount) {
                        mPacePathPoints = AverageUtils.take(mPacePathPoints, mPacePathCount)
                    }
                    mPacePathSampleInterval = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_SPEED_PATH_POINTS.ordinal -> {
                    val mSpeedPathPoints: ArrayList<Int> = arrayListOf()
                    val count = len / 4
                    repeat(count) {
                        // Speed points arrive as floats but are stored truncated to Int. For
                        // example, 3.9 becomes 3.
                        mSpeedPathPoints += readFloat(mByteOrder).toInt()
                    }
                    this@BleWorkout4.mSpeedPathPoints = if (mSpeedPathCount != 0) AverageUtils.take(
                        mSpeedPathPoints, mSpeedPathCount
                    ) else mSpeedPathPoints
                }

                DataType.WORKOUT_DATA_KEY_SPEED_PATH_POINTS_INFO.ordinal -> {
                    mSpeedPathCount = readInt32(mByteOrder)
                    if (mSpeedPathPoints.size > mSpeedPathCount) {
                        mSpeedPathPoints = AverageUtils.take(mSpeedPathPoints, mSpeedPathCount)
                    }
                    mSpeedPathSampleInterval = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }


                DataType.WORKOUT_DATA_KEY_POWER_PATH_POINTS.ordinal -> {
                    val mPowerPoints: ArrayList<Int> = arrayListOf()
                    // Power points are signed 16-bit values, so the point count is len / 2.
                    val count = len / 2
                    repeat(count) { mPowerPoints += readInt16(mByteOrder) }
                    this@BleWorkout4.mPowerPoints = if (mPowerCount != 0) AverageUtils.take(
                        mPowerPoints, mPowerCount
                    ) else mPowerPoints

                    // mRunLactateAvg is computed from the power list. Each value from
                    // AverageUtils.elementsOf that equals -1 counts as 0, and the sum uses integer
                    // division by the list size before conversion to Float. For example, [200, -1,
                    // 100] gives 300 / 3 = 100.0.
                    if (this@BleWorkout4.mPowerPoints.isNotEmpty()) {
                        mRunLactateAvg = (AverageUtils.elementsOf(this@BleWorkout4.mPowerPoints).map {
                            if (it == -1) 0 else it
                        }.sum() / this@BleWorkout4.mPowerPoints.size).toFloat()
                    }

                }

                DataType.WORKOUT_DATA_KEY_POWER_PATH_POINTS_INFO.ordinal -> {
                    mPowerCount = readInt32(mByteOrder)
                    if (mPowerPoints.size > mPowerCount) {
                        mPowerPoints = AverageUtils.take(mPowerPoints, mPowerCount)
                    }
                    mPowerInterval = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                DataType.CD_WORKOUT_DATA_KEY_SPM_PATH_POINTS.ordinal -> {
                    val mSpmPathPointsPoints: ArrayList<Int> = arrayListOf()
                    val count = len / 2
                    repeat(count) { mSpmPathPointsPoints += readInt16(mByteOrder) }
                    this@BleWorkout4.mSpmPathPointsPoints =
                        if (mSpmPathPointsCount != 0) AverageUtils.take(
                            mSpmPathPointsPoints, mSpmPathPointsCount
                        ) else mSpmPathPointsPoints
                }

                DataType.CD_WORKOUT_DATA_KEY_SPM_PATH_POINTS_INFO.ordinal -> {
                    // Only the count is kept from the SPM INFO record. The two following int32
                    // values are read and discarded.
                    mSpmPathPointsCount = readInt32(mByteOrder)
                    if (mSpmPathPointsPoints.size > mSpmPathPointsCount) {
                        mSpmPathPointsPoints =
                            AverageUtils.take(mSpmPathPointsPoints, mSpmPathPointsCount)
                    }
                    readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                DataType.CD_WORKOUT_DATA_KEY_STEP_LEN_PATH_POINTS.ordinal -> {
                    val mStepLenPoints: ArrayList<Float> = arrayListOf()
                    val count = len / 4
                    repeat(count) { mStepLenPoints += readFloat(mByteOrder) }
                    this@BleWorkout4.mStepLenPoints =
                        if (mStepLenCount != 0) AverageUtils.take(
                            mStepLenPoints, mStepLenCount
                        ) else mStepLenPoints
                }

                DataType.CD_WORKOUT_DATA_KEY_STEP_LEN_POINTS_INFO.ordinal -> {
                    // Like the SPM INFO record, the step-length INFO record keeps only the count
                    // and discards the other two int32 values.
                    mStepLenCount = readInt32(mByteOrder)
                    if (mStepLenPoints.size > mStepLenCount) {
                        mStepLenPoints =
                            AverageUtils.take(mStepLenPoints, mStepLenCount)
                    }
                    readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_ALTITUDE_PATH_POINTS.ordinal -> {
                    val mAltitudePathPoints: ArrayList<Int> = arrayListOf()
                    // Altitude path points are signed 16-bit, len / 2 of them.
                    val count = len / 2
                    repeat(count) { mAltitudePathPoints += readInt16(mByteOrder) }
                    this@BleWorkout4.mAltitudePathPoints =
                        if (mAltitudePathCount != 0) AverageUtils.take(
                            mAltitudePathPoints, mAltitudePathCount
                        ) else mAltitudePathPoints
                }

                DataType.WORKOUT_DATA_KEY_ALTITUDE_PATH_POINTS_INFO.ordinal -> {
                    mAltitudePathCount = readInt32(mByteOrder)
                    if (mAltitudePathPoints.size > mAltitudePathCount) {
                        mAltitudePathPoints =
                            AverageUtils.take(mAltitudePathPoints, mAltitudePathCount)
                    }
                    mAltitudePathSampleInterval = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                DataType.CD_WORKOUT_DATA_KEY_RECOVERY_HR_POINTS.ordinal -> {
                    val recoveryHrPoints: ArrayList<Int> = arrayListOf()
                    // One unsigned byte per point. The list is stored as read, with no count
                    // applied.
                    repeat(len) { recoveryHrPoints += readUInt8().toInt() }
                    mRecoveryHrPoints = recoveryHrPoints
                }

                // Count and interval are stored, and the third int32 is discarded.
                DataType.CD_WORKOUT_DATA_KEY_RECOVERY_HR_POINTS_INFO.ordinal -> {
                    mRecoveryHrCount = readInt32(mByteOrder)
                    mRecoveryHrSampleInterval = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                DataType.CD_WORKOUT_DATA_KEY_POOL_LENGTH.ordinal -> {
                    mSwimPoolLength = readUInt8().toInt()
                }

                DataType.CD_WORKOUT_DATA_KEY_PERSONAL_ZONE_1.ordinal -> {
                    repeat(7) {
                        mPersonalZone[it] = readDynamicIntData(2)
                    }
                }

                DataType.WORKOUT_DATA_KEY_BEST_RUN_TIME.ordinal -> {
                    repeat(5) {
                        // A raw 0xFFFF is stored as 0, so callers see 0 both for a zero time and
                        // for that value. Five uint16 values, 10 bytes, are always read.
                        mBestRunTime[it] = readUInt16(mByteOrder).toInt().let { time ->
                            if (time == 0xFFFF) 0 else time
                        }
                    }
                }

                DataType.WORKOUT_DATA_KEY_TL_TREND.ordinal -> {
                    mTlTrend = readFloat(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_AEROBIC.ordinal -> {
                    realTimeAerobic = readFloat(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_ANAEROBIC.ordinal -> {
                    realTimeAnaerobic = readFloat(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_KCAL_OUT.ordinal -> {
                    mCalorieTotal = readFloat(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_FAT_OUT.ordinal -> {
                    mFatTotal = readFloat(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_CARBO_OUT.ordinal -> {
                    mCarboTotal = readFloat(mByteOrder)
                }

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
                    mNavigatorStatusTime = readUInt8().toInt()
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
                    mNavigatorStatusDistance = readUInt8().toInt()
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
                    mNavigatorStatusPace = readUInt8().toInt()
                }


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
                    mNavigatorStatusSpeed = readUInt8().toInt()
                }



                DataType.CD_WORKOUT_DATA_KEY_WEEK_TREND.ordinal -> {
                    // This always reads seven floats (28 bytes) into the existing mTrendWeek
                    // array.
                    repeat(7) { mTrendWeek[it] = readFloat(mByteOrder) }
                }


                DataType.WORKOUT_DATA_KEY_CYCLING_INDEX_FTP.ordinal -> {
                    repeat(2) { mCyclingIndex[it] = readFloat(mByteOrder) }
                    // mCyclingLactateAvg takes the first cycling index value unless that value is
                    // exactly -1f. In that case it keeps its previous value, which is 0f on a
                    // fresh instance.
                    if (mCyclingIndex.isNotEmpty() && mCyclingIndex[0] != -1f) {
                        mCyclingLactateAvg = mCyclingIndex[0]
                    }
                }

                DataType.WORKOUT_DATA_KEY_CNT_LAP.ordinal -> {
                    mCntLap = readUInt8().toInt()
                }

                DataType.WORKOUT_DATA_KEY_FRONTCRAWL_PERC.ordinal -> {
                    mFrontCrawlPerc = readUInt8().toInt()
                }

                DataType.WORKOUT_DATA_KEY_BREASTSTROKE_PERC.ordinal -> {
                    mBreaststrokePerc = readUInt8().toInt()
                }

                DataType.WORKOUT_DATA_KEY_BACKSTROKE_PERC.ordinal -> {
                    mBackstrokePerc = readUInt8().toInt()
                }

                DataType.WORKOUT_DATA_KEY_BUTTERFLY_PERC.ordinal -> {
                    mButterflyPerc = readUInt8().toInt()
                }

                DataType.WORKOUT_DATA_KEY_METS_OUT_STATIC.ordinal -> {
                    // Five floats (20 bytes) are read and only their sum is kept. Resetting
                    // mMetTotal first makes a repeated record replace the total instead of adding
                    // to it.
                    FloatArray(5) { readFloat(mByteOrder) }.let { mets ->
                        mMetTotal = 0f
                        repeat(5) { mMetTotal += mets[it] }
                    }

                }

                DataType.WORKOUT_DATA_KEY_SWOLF.ordinal -> {
                    mSwimSwolf = readInt16(mByteOrder)
                }

                DataType.CD_WORKOUT_DATA_KEY_GOMORE_ELLIPTICAL_STEPS.ordinal -> {
                    mEllipticalSteps = readInt32(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_SUB_WORKOUT_HEADER.ordinal -> {
                    // The record layout is start, duration, one skipped int32, distance and a mode
                    // byte, followed by 3 trailing bytes, 20 bytes in all.
                    val st = readInt32(mByteOrder)
                    val dr = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                    val ds = readInt32(mByteOrder)
                    val mode = readUInt8().toInt()
                    AppLogger.log("workout4 子项目 mode = $mode , startTime = $st , duration = $dr, distance = $ds")
                    // Only modes 9, 10 and 163 are stored, into the run, cycling and swim child
                    // fields respectively. Any other mode is logged and dropped, though its bytes
                    // are still consumed.
                    when (mode) {
                        9 -> {
                            mChildRunStartTime = st
                            mChildRunDuration = dr
                            mChildRunDistance = ds
                            mChildRunMode = mode
                        }

                        10 -> {
                            mChildCyclingStartTime = st
                            mChildCyclingDuration = dr
                            mChildCyclingDistance = ds
                            mChildCyclingMode = mode
                        }

                        163 -> {
                            mChildSwimStartTime = st
                            mChildSwimDuration = dr
                            mChildSwimDistance = ds
                            mChildSwimMode = mode
                        }
                    }
                    // These trailing byte and int16 reads are discarded. They keep the stream
                    // aligned to the next key.
                    readInt8()
                    readInt16(mByteOrder)
                }

                DataType.WORKOUT_DATA_KEY_FLAG.ordinal -> {
                    mWorkoutFlag = readInt8().toInt()
                }

                else -> {
                    // Unknown keys are skipped by their length, so new record types do not break
                    // the parsing of the records that follow.
                    readBytes(len)
                }
            }
            keyInt = readUInt16(mByteOrder).toInt()
            AppLogger.log("workout4 type = $keyInt")
            // A zero key ends the loop here, as in the zero-length path above.
            if (keyInt <= 0) break
        }

        // Division binds before addition, so only the paused value is scaled here, since mDuration
        // was already divided at read time. For example, start 1000, duration 3600 and paused
        // 65000 give 1000 + 3600 + 65 = 4665.
        mEnd = mStart + mDuration + mPausedDuration / 1000
    }
}
