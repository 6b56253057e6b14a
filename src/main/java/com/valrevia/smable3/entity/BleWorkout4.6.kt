/*
 * Holds one workout record as a flat set of readable properties: scalar totals, minimums, maximums
 * and averages, fixed-size arrays, and sampled curves that each come as a count, a sample interval
 * and a list of points. Every property starts at zero, an empty array or an empty list, and each
 * `var` has a private setter, so outside code can read these values but only this class can assign
 * them. equals compares every property by value, using total-order comparison for floats and
 * element-wise comparison for arrays and lists. hashCode mixes only eight core fields, all of
 * which equals also checks, so equal records always hash alike.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

/**
 * Subclass of BleReadable with value-based equality: two instances holding the same numbers
 * compare equal even when their arrays and lists are separate objects, which plain reference
 * equality would not allow.
 */
class BleWorkout4 : BleReadable() {

    /**
     * Starts at 0 and, like each `var` below, can be assigned only from inside this class because
     * the setter is private. mStart, mEnd and mSize take part in both equals and hashCode.
     */
    var mStart = 0        // 起始位
        private set

    var mEnd = 0          // 结束位
        private set

    var mSize = 0         // 总字节数
        private set

    /**
     * Compared in equals but left out of hashCode. Two records that differ only here therefore
     * share a hash value, yet equals still tells them apart.
     */
    var mChildNumber = 0         // 子运动次数
        private set

    var mMode = 0         // 运动模式
        private set

    var mDuration = 0     // 运动时长 秒
        private set

    var mPausedDuration = 0     // 暂停时长 秒
        private set

    var mCurBpm = 0       // 当前心率
        private set

    var mAvgBpm = 0       // 平均心率
        private set

    var mMaxBpm = 0       // 最大心率
        private set

    var mMinBpm = 0       // 最小心率
        private set

    var mCountBpm = 0     // bpm 数量
        private set

    /**
     * Int sum kept beside mCountBpm. A mean taken from the two in Int arithmetic truncates, e.g.
     * 430 / 6 gives 71. A count of 0 would throw ArithmeticException in integer division.
     */
    var mTotalBpm = 0     // 心率总和
        private set

    var mStep = 0         // 步数
        private set

    var mDistance = 0     // 距离 m
        private set

    var mCalorie = 0      // 卡路里
        private set

    var mAltitude = 0     // 当前高度
        private set

    var mMaxAltitude = 0  // 最大高度
        private set

    var mMinAltitude = 0  // 最小高度
        private set

    var mAscendAltitude = 0   // 累计上升高度
        private set

    var mDescendAltitude = 0  // 累计下降高度
        private set

    var mCountAltitude = 0    // altitude 数量
        private set

    // 累计高度/累计数量 = 平均高度
    var mTotalAltitude = 0    // altitude 总和
        /**
         * Like the heart-rate pair, this is an Int sum. Dividing it by mCountAltitude in Int
         * arithmetic drops the fraction, e.g. 1000 / 3 gives 333, and a zero count throws in
         * integer division.
         */
        private set

    var mAirPressure = 0      // 气压
        private set

    /**
     * Float, unlike the Int distance and pace fields. equals checks it with compareTo, which uses
     * total ordering: NaN matches NaN, while 0.0f and -0.0f count as different.
     */
    var mSpeed = 0f       // 速度 km/h
        private set

    var mCountSatellite = 0  // satellite 数量
        private set

    var mSpm = 0          // 骑行频率 spm
        private set

    var mMaxSpm = 0       // 最大频率 spm
        private set

    var mMinSpm = 0       // 最小频率 spm
        private set

    var mPace = 0         // 配速 秒/km
        private set

    var mMaxPace = 0      // 最大配速 秒/km
        private set

    var mMinPace = 0      // 最小配速 秒/km
        private set

    var mCurStress = 0    // 当前压力
        private set

    var mAvgStress = 0    // 平均压力
        private set

    var mMinStress = 0    // 最小压力
        private set

    var mMaxStress = 0    // 最大压力
        private set

    var mCountStress = 0  // 压力数量
        private set

    var mTotalStress = 0  // 压力总和
        private set

    var mMaxSpeed = 0f       // 最大速度 km/h
        private set

    var mMinSpeed = 0f       // 最小速度 km/h
        private set

    var mAvgSpeed = 0f       // 平均速度 km/h
        private set

    var mStamina = 0f    // 体力
        private set

    var mAerobic = 0f    // 有氧训练效果
        private set

    var mAnaerobic = 0f  // 无氧训练效果
        private set

    var mMetTotal = 0f   // 累计 met
        private set

    var mRecoveryTime = 0   // 恢复时间
        private set

    var mTrainingLoad = 0   // 训练负荷
        private set

    var mMaxVO2 = 0       // 最大摄氧量
        private set

    var mCnt = 0            // 力量/体适能次数
        private set

    var mCadence = 0f       // 锻炼频率
        private set

    var mMaxCadence = 0    // 最大锻炼频率
        private set

    var mSwimType = 0       // 游泳类型
        private set

    var mCntFore = 0           // 自由泳趟数
        private set

    var mCntBack = 0           // 蛙泳趟数
        private set

    var mBackSwingTime = 0   // 挥臂时间
        private set

    var mDownSwingTime = 0     // 划水时间
        private set

    var mDribbleTime = 0        // 蹬腿时间
        private set

    var mTripCount = 0          // 出行次数
        private set

    var mSessionCount = 0       // 会话次数
        private set

    var mStaBalance = 0         // 平均平衡数
        private set

    var mStepLen = 0f           // 平均步幅 cm
        private set

    var mVerticalOscillation = 0f       // 平均垂直震动 cm
        private set

    var mRunPowerWatt = 0       // 跑步功率
        private set

    /**
     * Starts as a zero-length array. IntArray equality is by reference, so equals uses
     * contentEquals. Two records with the same zone counts in separate arrays still match, while a
     * difference in length alone makes them unequal.
     */
    var mBpmZoneCount = intArrayOf()        // 心率区间
        private set
    
    var mLactateThresholdHr = 0 // 乳酸阈值心率
        private set

    var mLactateThresholdPace = 0       // 乳酸阈值配速
        private set

    var mTrainingStatus = 0     // 训练状态
        private set

    var mFitnessAge = 0         // 体能年龄
        private set
    
    /**
     * FloatArray compared element by element in equals with the same total ordering as the scalar
     * floats, so a NaN element matches a NaN element.
     */
    var mFitnessLevel = floatArrayOf()        // 体能 level
        private set

    var mBestRunTime = intArrayOf()          // 最佳跑时
        private set

    var mTlTrend = 0f           // 负荷趋势
        private set

    var mPathCount = 0       // 运动轨迹数量
        private set

    var mPathSampleInterval = 0 // 轨迹采样间隔
        private set

    /**
     * Each entry is one point held as its own FloatArray. The declared type is a read-only List
     * even though the initial value is mutable, so callers reading this property see no add or
     * remove methods.
     */
    var mPathPoints: List<FloatArray> = mutableListOf()   // 路径点
        private set

    /**
     * Each curve here and below is stored as separate count, interval and points properties.
     * equals checks all three independently, so two records with identical point lists but
     * different stored counts are unequal.
     */
    var mHrPathCount = 0      // 心率曲线点数量
        private set

    var mHrPathSampleInterval = 0    // 心率曲线采样率
        private set

    /**
     * List equality is structural and ordered, so the != in equals walks both lists element by
     * element. [70, 72] and [72, 70] are different; two empty lists are equal.
     */
    var mHrPathPoints: List<Int> = mutableListOf()        // 心率曲线
        private set

    var mPacePathCount = 0        // 配速曲线点数量
        private set

    var mPacePathSampleInterval = 0  // 配速曲线采样率
        private set

    var mPacePathPoints: List<Int> = mutableListOf()      // 配速曲线
        private set

    var mSpeedPathCount = 0       // 速度曲线点数量
        private set

    var mSpeedPathSampleInterval = 0     // 速度曲线采样率
        private set

    var mSpeedPathPoints: List<Int> = mutableListOf()     // 速度曲线
        private set

    var mCadencePathCount = 0     // 频率曲线点数量
        private set

    var mCadencePathSampleInterval = 0   // 频率曲线采样率
        private set

    var mCadencePathPoints: List<Int> = mutableListOf()   // 频率曲线
        private set

    var mAltitudePathCount = 0    // 高度轮廓点数量
        private set

    var mAltitudePathSampleInterval = 0  // 高度轮廓采样率
        private set

    var mAltitudePathPoints: List<Int> = mutableListOf()  // 高度轮廓
        private set

    var mRecoveryHrCount = 0      // 恢复心率点数量
        private set

    var mRecoveryHrSampleInterval = 0    // 恢复心率采样率
        private set

    var mRecoveryHrPoints: List<Int> = mutableListOf()    // 恢复心率
        private set

    var mSwimPoolLength = 0   // 泳池泳道长度
        private set

    var realTimeAerobic = 0f    // 实时有氧训练效果
        private set

    var realTimeAnaerobic = 0f  // 实时无氧训练效果
        private set

    var mCalorieTotal = 0f   // 总消耗 kcal
        private set

    var mFatTotal = 0f       // 脂肪总消耗 g
        private set

    var mCarboTotal = 0f     // 碳水总消耗 kcal
        private set

    var mPowerCount = 0         // 跑步功率数量
        private set

    var mPowerInterval = 0      // 跑步功率采样间隔
        private set

    /**
     * Point list that goes with mPowerCount and mPowerInterval. Like the other Int curves, it is
     * compared in equals with structural List equality.
     */
    var mPowerPoints: List<Int> = mutableListOf()
        private set

    /**
     * Unlike most curves in this class, this one has a count but no sample-interval property of
     * its own, so equals compares only the count and the points.
     */
    var mSpmPathPointsCount = 0   // 步频轨迹点数量
        private set

    var mSpmPathPointsPoints: List<Int> = mutableListOf()
        private set

    var mStepLenCount = 0       // 步幅采样点数量
        private set

    /**
     * A List of boxed Float. Its structural equality uses Float.equals on each element, which
     * matches the compareTo rule used for the scalar floats: NaN equals NaN, and 0.0f differs from
     * -0.0f.
     */
    var mStepLenPoints: List<Float> = mutableListOf()
        private set

    /**
     * The navigator values come in groups of target, actual, difference and status, for time,
     * distance, pace and speed. Only target and actual speed are Float; the speed difference and
     * speed status are Int like the other groups.
     */
    var mNavigatorTargetTime = 0    // 航位目标 - 时间-----
        private set

    var mNavigatorActualTime = 0    // 航位实际 - 时间-----
        private set

    var mNavigatorDifferenceTime = 0  // 航位差 - 时间-----
        private set

    var mNavigatorStatusTime = 0    // 航位状态 - 时间-----
        private set

    var mNavigatorTargetDistance = 0 // 航位目标 - 距离m-----
        private set

    var mNavigatorActualDistance = 0 // 航位实际 - 距离m-----
        private set

    var mNavigatorDifferenceDistance = 0 // 航位差 - 距离m-----
        private set

    var mNavigatorStatusDistance = 0    // 航位状态 - 距离m-----
        private set

    var mNavigatorTargetPace = 0    // 航位目标 - 配速 秒/km-----
        private set

    var mNavigatorActualPace = 0    // 航位实际 - 配速 秒/km-----
        private set

    var mNavigatorDifferencePace = 0 // 航位差 - 配速 秒/km-----
        private set

    var mNavigatorStatusPace = 0    //航位状态 - 配速 秒/km-----
        private set

    var mNavigatorTargetSpeed = 0f // 航位目标 - 速度 km/h-----
        private set

    var mNavigatorActualSpeed = 0f // 航位实际 - 速度 km/h-----
        private set

    var mNavigatorDifferenceSpeed = 0 // 航位差 - 速度 km/h-----
        private set

    var mNavigatorStatusSpeed = 0   //航位状态 - 速度 km/h-----
        private set

    /**
     * Float compared with compareTo in equals, like the other float scalars.
     */
    var mMaxOxygenPower = 0f // 实时最大氧气功率
        private set

    /**
     * Declared val rather than var with a private setter, so the reference can never change. It is
     * a zero-length array, and Kotlin arrays cannot grow, so its length stays 0 for every
     * instance.
     */
    val mTrendWeek = floatArrayOf()

    /**
     * Same shape as mTrendWeek: a val holding a zero-length FloatArray, compared with
     * contentEquals in equals.
     */
    val mCyclingIndex = floatArrayOf()

    var mSwimSwolf = 0
        private set

    var mCntLap = 0
        private set

    /**
     * The four stroke percentages are Int, so each holds a whole number only, e.g. 37 rather than
     * 37.5. Each is compared with plain != in equals.
     */
    var mFrontCrawlPerc = 0
        private set

    var mBreaststrokePerc = 0
        private set

    var mBackstrokePerc = 0
        private set

    var mButterflyPerc = 0
        private set

    var mEllipticalSteps = 0
        private set

    var mWorkoutFlag = 0
        private set

    /**
     * Each of the three child segments has a start time, a duration and a distance, declared in
     * the order swim, cycling, run. The three mode fields for those segments follow as a separate
     * group.
     */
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

    /**
     * Float averages compared with compareTo in equals. They are not part of hashCode.
     */
    var mRunLactateAvg = 0f
        private set

    var mCyclingLactateAvg = 0f
        private set

    /**
     * IntArray starting at zero length, compared by content in equals like mBpmZoneCount.
     */
    var mPersonalZone = intArrayOf()
        private set

    /**
     * Returns true at once for the same reference and false for anything that is not a
     * BleWorkout4, which also covers null. It then checks fields in declaration order and returns
     * false at the first mismatch. A new property needs its own line here; otherwise two records
     * that differ only in that property will compare equal.
     */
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
        // Floats here and below use compareTo instead of != so that NaN values match each other.
        // The trade-off is that 0.0f and -0.0f are treated as different.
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
        // contentEquals is needed because IntArray != compares references. With !=, two arrays
        // holding the same values would make the records unequal.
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
        // The size check must come first because zip stops at the end of the shorter list. Without
        // it, a path that is a prefix of the other, e.g. 3 points against 5, would pass the next
        // line.
        if (mPathPoints.size != other.mPathPoints.size) return false
        // FloatArray equality is by reference, so each pair of points is compared with
        // contentEquals. For example, [1.0, 2.0] against [1.0, 2.5] fails on the second element,
        // and any() stops at the first failing pair.
        if (mPathPoints.zip(other.mPathPoints).any { !it.first.contentEquals(it.second) }) return false
        if (mHrPathCount != other.mHrPathCount) return false
        if (mHrPathSampleInterval != other.mHrPathSampleInterval) return false
        // Plain != on List<Int> is structural, so the same values in the same order match even
        // across different list objects.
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
        // Both sides are zero-length arrays held by val, so contentEquals compares two empty
        // arrays here.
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
        // The last check; reaching the return below means every compared property matched.
        if (!mPersonalZone.contentEquals(other.mPersonalZone)) return false

        return true
    }

    /**
     * Hashes an ordered list of eight Int fields; List.hashCode folds them as 31 * h + element.
     * Every one of these fields is also checked in equals, so equal records always hash alike. Any
     * field added to this list must be one that equals compares, or equal records could hash
     * differently.
     */
    override fun hashCode(): Int =
        listOf(mStart, mEnd, mSize, mMode, mDuration, mDistance, mCalorie, mStep).hashCode()

}
