/*
 * Holds one workout record read over BLE. It keeps summary values such as times, heart rate,
 * steps, distance, altitude, pace, speed, stress and training metrics, plus sampled series for
 * GPS, heart rate, pace, speed, cadence, altitude and power. It also keeps navigation
 * target-versus-actual comparisons, swim stroke shares and child-sport segments for swim, cycling
 * and run. Callers can read every property, but only code inside the class can write them, so
 * outside code treats an instance as read-only. Numbers start at zero and collections start empty,
 * so a value that was never filled reads as 0 or []. toString flattens the properties into one
 * line, including the two private ones.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import java.util.Arrays

/**
 * Derives from BleReadable. Most properties pair a public getter with a private setter.
 * mBpmZoneCount and mPathSampleInterval are private outright, and mTrendWeek and mCyclingIndex are
 * read-only vals.
 */
class BleWorkout4 : BleReadable() {

    /**
     * 开始时间，时间戳
     */
    var mStart = 0
        /**
         * The private setter keeps this read-only to callers. It and each sibling below hold their
         * initial 0, 0f or empty value until code in this class assigns them.
         */
        private set

    /**
     * 结束时间，时间戳
     */
    var mEnd = 0
        /**
         * Held as a plain Int next to mStart. Nothing in this class checks that mEnd is not before
         * mStart.
         */
        private set

    /**
     * 运动模式：（默认模式，跑步机模式）
     */
    var mMode = 0
        /**
         * Kept as a raw Int code. toString prints the number itself, not a mode name.
         */
        private set

    /**
     * 持续时间 单位是秒
     */
    var mDuration = 0
        /**
         * Stored as its own property. This class does not compute it from mStart and mEnd, so the
         * three values are not forced to agree.
         */
        private set

    /**
     *  平均心率
     */
    var mAvgBpm = 0
        /**
         * The average, maximum and minimum heart rates are three independent Ints. No ordering
         * such as min <= avg <= max is enforced here.
         */
        private set

    /**
     * 最大心率
     */
    var mMaxBpm = 0
        private set

    /**
     * 最小心率
     */
    var mMinBpm = 0
        private set

    /**
     * 步数（单圈步数 单位是步）
     */
    var mStep = 0
        private set

    /**
     * 距离（单圈距离 单位是米）
     */
    var mDistance = 0
        private set

    /**
     * 卡路里（单圈卡路里）
     */
    var mCalorie = 0
        private set

    /**
     * 高度 （单圈高度 单位是m）
     */
    var mAltitude = 0
        private set

    /**
     * 最大高度
     */
    var mMaxAltitude = 0
        private set

    /**
     * 最小高度
     */
    var mMinAltitude = 0
        private set

    /**
     * 大气压
     */
    var mAirPressure = 0
        private set

    /**
     * 一圈速度 单位是米/秒
     */
    var mSpeed = 0f
        /**
         * Unlike the Int pace fields, speed is a Float. toString prints it in Float form, so 2.5f
         * appears as "mSpeed=2.5" and the default shows as "0.0".
         */
        private set

    /**
     * 平均步频
     */
    var mSpm = 0
        private set

    /**
     * 最大步频(保留)
     */
    var mMaxSpm = 0
        private set

    /**
     * 最小步频
     */
    var mMinSpm = 0
        private set

    /**
     * 平均配速，一圈配速
     */
    var mPace = 0
        /**
         * Pace is an Int while the speed fields are Float, so the two are not kept as exact
         * inverses of each other in this class.
         */
        private set

    /**
     *  最大配速
     */
    var mMaxPace = 0
        private set

    /**
     * 最小配速
     */
    var mMinPace = 0
        private set

    /**
     * 平均压力
     */
    var mAvgStress = 0
        private set

    /**
     * 最小压力
     */
    var mMinStress = 0
        private set

    /**
     * 最大压力
     */
    var mMaxStress = 0
        /**
         * Stress keeps the same avg/min/max triple as heart rate, with no ordering check between
         * the three.
         */
        private set

    /**
     * 最大速度，单位是米/秒
     */
    var mMaxSpeed = 0f
        private set

    /**
     * 最小速度 单位是米/秒
     */
    var mMinSpeed = 0f
        private set

    /**
     * 平均速度
     */
    var mAvgSpeed = 0f
        private set

    /**
     * 耐力值
     */
    var mStamina = 0f
        private set

    /**
     *  有氧能量
     */
    var mAerobic = 0f
        private set

    /**
     *  无氧能量
     */
    var mAnaerobic = 0f
        private set

    /**
     *  总代谢当量MET
     */
    var mMetTotal = 0f
        private set

    /**
     *  恢复时间
     */
    var mRecoveryTime = 0
        private set

    /**
     *  训练负荷
     */
    var mTrainingLoad = 0
        private set

    /**
     *  最大摄氧量
     */
    var mMaxVO2 = 0
        /**
         * Stored as an Int, while the separate mMaxOxygenPower below is a Float.
         */
        private set

    /**
     *  体能数据条数
     */
    var mCnt = 0
        private set

    /**
     *  平均步频（单位为圈）
     */
    var mCadence = 0f
        private set

    /**
     *  跑步机最大步频（单位为圈）
     */
    var mMaxCadence = 0
        private set

    /**
     *  心率区间
     */
    private var mBpmZoneCount = IntArray(0)

    /**
     * 乳酸心率阈值
     */
    var mLactateThresholdHr = 0
        private set

    /**
     * 乳酸配速阈值
     */
    var mLactateThresholdPace = 0
        private set

    /**
     * GPS起始点个数 (多包数据)
     */
    var mPathCount = 0
        /**
         * The GPS count, the private sample interval and mPathPoints are separate properties.
         * Nothing here ties this count to the size of the point list.
         */
        private set

    /**
     * GPS采集间隔
     */
    private var mPathSampleInterval = 0

    /**
     * GPS起始点数据
     */
    var mPathPoints: List<FloatArray> = listOf()
        /**
         * Each FloatArray in the list is one GPS point. This class does not fix how many floats a
         * point holds, and the default is an empty list.
         */
        private set

    /**
     * 心率 (多包数据)
     */
    var mHrPathCount = 0
        /**
         * Each sampled series (heart rate, pace, speed, cadence, altitude, power) uses the same
         * count, interval and point-list triple. The three parts of a triple are set
         * independently.
         */
        private set

    /**
     * 心率的采样间隔
     */
    var mHrPathSampleInterval = 0
        private set

    /**
     * 心率数据
     */
    var mHrPathPoints: List<Int> = listOf()
        /**
         * Held as a List<Int>. toString prints it through List.toString, so samples 80, 95 and 110
         * appear as "[80, 95, 110]", and an unfilled series appears as "[]".
         */
        private set

    /**
     * 配速
     */
    var mPacePathCount = 0
        private set

    /**
     * 配速的采样间隔
     */
    var mPacePathSampleInterval = 0
        private set

    /**
     * 配速数据
     */
    var mPacePathPoints: List<Int> = listOf()
        /**
         * Pace samples are Ints like the summary pace value mPace.
         */
        private set

    /**
     * 速度
     */
    var mSpeedPathCount = 0
        private set

    /**
     * 速度的采样间隔
     */
    var mSpeedPathSampleInterval = 0
        private set

    /**
     * 速度数据
     */
    var mSpeedPathPoints: List<Int> = listOf()
        /**
         * Speed samples are Ints, unlike the Float summary speeds above.
         */
        private set

    /**
     * 步频
     */
    var mCadencePathCount = 0
        private set

    /**
     * 步频的采样间隔
     */
    var mCadencePathSampleInterval = 0
        private set

    /**
     * 步频数据
     */
    var mCadencePathPoints: List<Int> = listOf()
        /**
         * Cadence samples are Ints, while the summary mCadence is a Float.
         */
        private set

    /**
     * 高度
     */
    var mAltitudePathCount = 0
        private set

    /**
     * 高度的采样间隔
     */
    var mAltitudePathSampleInterval = 0
        private set

    /**
     * 高度数据
     */
    var mAltitudePathPoints: List<Int> = listOf()
        private set

    /**
     * 实时有氧训练 实时运动数据 单次游泳训练无用
     */
    var realTimeAerobic = 0f
        /**
         * The two real-time values are Floats and are kept apart from the summary mAerobic and
         * mAnaerobic.
         */
        private set

    /**
     * 实时无氧训练 实时运动数据 单次游泳训练无用
     **/
    var realTimeAnaerobic = 0f
        private set

    /**
     * 卡路里总耗能
     */
    var mCalorieTotal = 0f
        /**
         * The calorie total is a Float, unlike the Int mCalorie above.
         */
        private set

    /**
     * 燃脂总数据 游泳与 走路无用
     */
    var mFatTotal = 0f
        private set

    /**
     * 碳水化合物总数据 游泳与 走路无用
     */
    var mCarboTotal = 0f
        private set

    /**
     * 功率点数
     */
    var mPowerCount = 0
        private set

    /**
     * 功率每个点的间隔
     */
    var mPowerInterval = 0
        /**
         * Power is another count, interval and list triple whose parts are not cross-checked in
         * this class.
         */
        private set

    /**
     * 功率数据
     */
    var mPowerPoints: List<Int> = listOf()
        private set

    /**
     * 导航的目标时间
     */
    var mNavigatorTargetTime = 0
        /**
         * The navigation fields come in groups of four (target, actual, difference, status) for
         * time, distance, pace and speed. The difference is its own stored property, not computed
         * from target and actual here.
         */
        private set

    /**
     * 导航的实际时间
     */
    var mNavigatorActualTime = 0
        private set

    /**
     *  导航的目标时间和实际时间的差值
     */
    var mNavigatorDifferenceTime = 0
        private set

    /**
     * 导航 目标时间与实际时间的状态，0:标识快了 ，1:标识慢了
     */
    var mNavigatorStatusTime = 0
        private set

    /**
     * 导航目标的距离
     */
    var mNavigatorTargetDistance = 0
        private set

    /**
     * 导航的实际距离
     */
    var mNavigatorActualDistance = 0
        private set

    /**
     * 导航的目标距离和实际距离的差值
     */
    var mNavigatorDifferenceDistance = 0
        private set

    /**
     * 导航 目标距离与实际距离的状态，0:标识快了 ，1:标识慢了
     */
    var mNavigatorStatusDistance = 0
        private set

    /**
     * 导航的目标配速
     */
    var mNavigatorTargetPace = 0
        private set

    /**
     * 导航的实际配速
     */
    var mNavigatorActualPace = 0
        private set

    /**
     * 导航的目标配速和实际配速的差值
     */
    var mNavigatorDifferencePace = 0
        private set

    /**
     * 导航 目标配速与实际配速的状态，0:标识快了 ，1:标识慢了
     */
    var mNavigatorStatusPace = 0
        private set

    /**
     * 导航的目标速度
     */
    var mNavigatorTargetSpeed = 0f
        /**
         * In the speed group, target and actual are Floats while the difference and the status
         * below are Ints.
         */
        private set


    /**
     * 导航的实际速度
     */
    var mNavigatorActualSpeed = 0f
        private set

    /**
     * 导航的目标速度和实际速度的差值
     */
    var mNavigatorDifferenceSpeed = 0
        private set

    /**
     * 导航 目标速度与实际速度的状态，0:标识快了 ，1:标识慢了
     */
    var mNavigatorStatusSpeed = 0
        private set

    /**
     * A Float with no unit stated. It starts at 0f and is written only from inside this class.
     */
    var mMaxOxygenPower = 0f
        private set

    /**
     * A val bound to an empty FloatArray, so the reference itself cannot be replaced.
     * Arrays.toString prints it as "[]".
     */
    val mTrendWeek = floatArrayOf()

    /**
     * Same form as mTrendWeek: a read-only reference to an empty FloatArray.
     */
    val mCyclingIndex = floatArrayOf()

    var mSwimSwolf = 0
        private set

    var mCntLap = 0
        private set

    /**
     * The three stroke shares are separate Ints. Nothing here requires them to add up to 100.
     */
    var mFrontCrawlPerc: Int = 0
        private set

    var mBreaststrokePerc: Int = 0
        private set

    var mButterflyPerc: Int = 0
        private set

    var mEllipticalSteps: Int = 0
        private set

    /**
     * Kept as a raw Int and printed as a number by toString.
     */
    var mWorkoutFlag: Int = 0
        private set


    /*子运动相关*/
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
     * The IntArray is swapped whole through the private setter. Arrays.toString prints its
     * contents, so 120, 140 and 160 appear as "[120, 140, 160]".
     */
    var mPersonalZone = IntArray(0)
        private set

    /**
     * Builds one line by + concatenation. Ints print in decimal, Floats print with a decimal
     * point, and Lists use List.toString. The IntArray and FloatArray fields go through
     * Arrays.toString, because their own toString shows only the type and a hash, not the
     * contents.
     */
    override fun toString(): String {
        // mPathPoints goes through floatArrayListToString, not plain concatenation. A
        // List<FloatArray> would otherwise print each point as an array identity. The private
        // mBpmZoneCount and mPathSampleInterval are readable from outside only through this
        // string.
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
}
