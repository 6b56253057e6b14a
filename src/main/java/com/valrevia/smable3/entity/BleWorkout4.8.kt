package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

/**
 * Every constructor property takes part in the generated equals, hashCode, toString and copy. The
 * IntArray and FloatArray properties are compared by reference there, so two instances whose
 * arrays hold the same contents still compare unequal unless they share the array itself. The
 * MutableList properties compare by contents. mTrendWeek and mCyclingIndex are val, so they keep
 * the array given at construction. The default mEnd lies 360 above the default mStart.
 */
data class BleWorkout4(
    // 开始日期
    private var mStart: Int = 1257858000,
    // 结束日期
    private var mEnd: Int = 1257858360,
    // size
    private var mSize: Int = 0,
    // 运动子模式的数量
    private var mChildNumber: Int = 2,
    // 主运动数据类型
    private var mMode: Int = 0,
    // 本次运动的总持续时间
    private var mDuration: Int = 0,
    // 本次锻炼暂停时间
    private var mPausedDuration: Int = 0,
    // 当前心率
    private var mCurBpm: Int = 0,
    // 平均心率
    private var mAvgBpm: Int = 0,
    // 最高心率
    private var mMaxBpm: Int = 0,
    // 最小心率
    private var mMinBpm: Int = 0,
    // 心率计数
    private var mCountBpm: Int = 0,
    // bpm 总和
    private var mTotalBpm: Int = 0,
    // 步数
    private var mStep: Int = 0,
    // 距离
    private var mDistance: Int = 0,
    // 能量
    private var mCalorie: Int = 0,
    // 当前海拔
    private var mAltitude: Int = 0,
    // 最大海拔
    private var mMaxAltitude: Int = 0,
    // 最小海拔
    private var mMinAltitude: Int = 0,
    // 上升高度
    private var mAscendAltitude: Int = 0,
    // 下降高度
    private var mDescendAltitude: Int = 0,
    // 海拔计数
    private var mCountAltitude: Int = 0,
    // 海拔总和
    private var mTotalAltitude: Int = 0,
    // air pressure
    private var mAirPressure: Int = 0,
    // speed
    private var mSpeed: Float = 0f,
    // satellite count
    private var mCountSatellite: Int = 0,
    // current strokes (or steps) per minute
    private var mSpm: Int = 0,
    // 最大每分钟次数
    private var mMaxSpm: Int = 0,
    // 最小每分钟次数
    private var mMinSpm: Int = 0,
    // 当前配速
    private var mPace: Int = 0,
    // 最大配速
    private var mMaxPace: Int = 0,
    // 最小配速
    private var mMinPace: Int = 0,
    // 当前压力
    private var mCurStress: Int = 0,
    // 平均压力
    private var mAvgStress: Int = 0,
    // 最小压力
    private var mMinStress: Int = 0,
    // 最大压力
    private var mMaxStress: Int = 0,
    // 压力计数
    private var mCountStress: Int = 0,
    // 压力总和
    private var mTotalStress: Int = 0,
    // 最大速度
    private var mMaxSpeed: Float = 0f,
    // 最小速度
    private var mMinSpeed: Float = 0f,
    // 平均速度
    private var mAvgSpeed: Float = 0f,
    // 耐力值
    private var mStamina: Float = .0f,
    // 有氧训练效果
    private var mAerobic: Float = 0f,
    // 厌氧训练效果
    private var mAnaerobic: Float = 0f,
    // 总MET
    private var mMetTotal: Float = .0f,
    // 恢复时间
    private var mRecoveryTime: Int = 0,
    // 训练负荷
    private var mTrainingLoad: Int = 0,
    // 最大摄氧量
    private var mMaxVO2: Int = 0,
    // 计数
    private var mCnt: Int = 0,
    // 蹬踏频率
    private var mCadence: Float = 0f,
    // 最大踩踏频率
    private var mMaxCadence: Int = 0,
    // swim type
    private var mSwimType: Int = 0,
    // fore count
    private var mCntFore: Int = 0,
    // back count
    private var mCntBack: Int = 0,
    // 后摆时间
    private var mBackSwingTime: Int = 0,
    // 下摆时间
    private var mDownSwingTime: Int = 0,
    // 运球时间
    private var mDribbleTime: Int = 0,
    // 行程的数量
    private var mTripCount: Int = 0,
    // session count
    private var mSessionCount: Int = 0,
    // 当前平衡
    private var mStaBalance: Int = 0,
    // 步长
    private var mStepLen: Float = 0f,
    // 垂直振荡
    private var mVerticalOscillation: Float = 0.0f,
    // running Power，瓦特
    private var mRunPowerWatt: Int = 0,
    // 心率区间分数组
    private var mBpmZoneCount: IntArray = intArrayOf(),
    // 乳酸阈值心率
    private var mLactateThresholdHr: Int = 0,
    // 乳酸阈值配速
    private var mLactateThresholdPace: Int = 0,
    // 训练状态
    private var mTrainingStatus: Int = 0,
    // 运动年龄
    private var mFitnessAge: Int = 0,
    // 运动健身水平阵列
    private var mFitnessLevel: FloatArray = floatArrayOf(),
    // 最佳运动时间
    private var mBestRunTime: IntArray = intArrayOf(),
    // 训练负荷趋势
    private var mTlTrend: Float = 0f,
    // 路径点数
    private var mPathCount: Int = 0,
    // path Sample Interval
    private var mPathSampleInterval: Int = 0,
    // 路径数据点
    private var mPathPoints: MutableList<FloatArray> = mutableListOf(),
    // 心率路径点数
    private var mHrPathCount: Int = 0,
    // heart Rate Path Sample间隔
    private var mHrPathSampleInterval: Int = 0,
    // 心率路径数据点
    private var mHrPathPoints: MutableList<Int> = mutableListOf(),
    // 配速路径点数
    private var mPacePathCount: Int = 0,
    // pace Path Sample间隔
    private var mPacePathSampleInterval: Int = 0,
    // 配速路径数据点
    private var mPacePathPoints: MutableList<Int> = mutableListOf(),
    // 速度路径点数
    private var mSpeedPathCount: Int = 0,
    // speed Path Sample间隔
    private var mSpeedPathSampleInterval: Int = 0,
    // 速度路径数据点
    private var mSpeedPathPoints: MutableList<Int> = mutableListOf(),
    // 踏频路径点数
    private var mCadencePathCount: Int = 0,
    // cadence Path Sample间隔
    private var mCadencePathSampleInterval: Int = 0,
    // 踏频路径数据点
    private var mCadencePathPoints: MutableList<Int> = mutableListOf(),
    // 海拔路径点数
    private var mAltitudePathCount: Int = 0,
    // altitude Path Sample间隔
    private var mAltitudePathSampleInterval: Int = 0,
    // 海拔路径数据点
    private var mAltitudePathPoints: MutableList<Int> = mutableListOf(),
    // 恢复心率点数
    private var mRecoveryHrCount: Int = 0,
    // the Sample interval of recovery HR
    private var mRecoveryHrSampleInterval: Int = 0,
    // recovery HR
    private var mRecoveryHrPoints: MutableList<Int> = mutableListOf(),
    //swim Pool长度
    private var mSwimPoolLength: Int = 0,
    //real Time Aerobic
    private var realTimeAerobic: Float = 0f,
    //real Time Anaerobic
    private var realTimeAnaerobic: Float = 0f,
    //calorie Total
    private var mCalorieTotal: Float = 0f,
    //fat Total
    private var mFatTotal: Float = 0f,
    //carb Total
    private var mCarboTotal: Float = 0f,
    //power points count
    private var mPowerCount: Int = 0,
    //power Interval
    private var mPowerInterval: Int = 0,
    //power Points
    private var mPowerPoints: MutableList<Int> = mutableListOf(),
    //spm path points count
    private var mSpmPathPointsCount: Int = 0,
    //spm path points
    private var mSpmPathPointsPoints: MutableList<Int> = mutableListOf(),
    //step length points count
    private var mStepLenCount: Int = 0,
    //step length points
    private var mStepLenPoints: MutableList<Float> = mutableListOf(),
    //Coaching Target time
    private var mNavigatorTargetTime: Int = 0,
    //Target Actual time
    private var mNavigatorActualTime: Int = 0,
    //Target difference time
    private var mNavigatorDifferenceTime: Int = 0,
    //Coaching Status time.
    private var mNavigatorStatusTime: Int = 0,
    //Target distance
    private var mNavigatorTargetDistance: Int = 0,
    //Target actual distance
    private var mNavigatorActualDistance: Int = 0,
    //Target difference distance
    private var mNavigatorDifferenceDistance: Int = 0,
    //Coaching Status distance
    private var mNavigatorStatusDistance: Int = 0,
    //Coaching Target pace
    private var mNavigatorTargetPace: Int = 0,
    //Target actual pace
    private var mNavigatorActualPace: Int = 0,
    //Target difference pace
    private var mNavigatorDifferencePace: Int = 0,
    //Coaching Status pace.
    private var mNavigatorStatusPace: Int = 0,
    //Target Speed
    private var mNavigatorTargetSpeed: Float = 0f,
    //Target actual Speed
    private var mNavigatorActualSpeed: Float = 0f,
    //Target difference Speed.
    private var mNavigatorDifferenceSpeed: Int = 0,
    //Coaching Status Speed.
    private var mNavigatorStatusSpeed: Int = 0,
    //VO2MAX
    private var mMaxOxygenPower: Float = 0f,
    //周趋势
    private val mTrendWeek: FloatArray = floatArrayOf(),
    //cycling index
    private val mCyclingIndex: FloatArray = floatArrayOf(),
    //swim SWOLF
    private var mSwimSwolf: Int = 0,
    //count of laps
    private var mCntLap: Int = 0,
    //percentage of freestyle
    private var mFrontCrawlPerc: Int = 0,
    //breaststroke百分比
    private var mBreaststrokePerc: Int = 0,
    //百分比的仰泳
    private var mBackstrokePerc: Int = 0,
    //butterfly percentage
    private var mButterflyPerc: Int = 0,
    //椭圆机步数
    private var mEllipticalSteps: Int = 0,
    // 子数据块标志
    private var mWorkoutFlag: Int = 3,
    // 子运动开始时间（游泳）
    private var mChildSwimStartTime: Int = 0,
    // 子运动持续时间(游泳)
    private var mChildSwimDuration: Int = 0,
    // 子运动距离(游泳)
    private var mChildSwimDistance: Int = 0,
    // 子运动开始时间（骑自行车）
    private var mChildCyclingStartTime: Int = 0,
    // 子运动持续时间(骑自行车)
    private var mChildCyclingDuration: Int = 0,
    // 子运动距离(骑自行车)
    private var mChildCyclingDistance: Int = 0,
    // 子运动开始时间(跑步)
    private var mChildRunStartTime: Int = 0,
    // 子运动持续时间(跑步)
    private var mChildRunDuration: Int = 0,
    // 子运动距离(跑步)
    private var mChildRunDistance: Int = 0,
    // Child Swimming mode
    private var mChildSwimMode: Int = 0,
    //child Cycling mode
    private var mChildCyclingMode: Int = 0,
    // child Run mode
    private var mChildRunMode: Int = 0,

    ): BleReadable() {
    

    // The setters store the value exactly as given, with no range or sign checks, so zero,
    // negative or out-of-range readings pass through unchanged.
    fun setMAerobic(mAerobic: Float) {
        this.mAerobic = mAerobic
    }

    fun setMAirPressure(mAirPressure: Int) {
        this.mAirPressure = mAirPressure
    }

    fun setMAltitude(mAltitude: Int) {
        this.mAltitude = mAltitude
    }

    // Only the stored count changes. mAltitudePathPoints is left as it was, so keeping the count
    // equal to the list size falls to the caller.
    fun setMAltitudePathCount(mAltitudePathCount: Int) {
        this.mAltitudePathCount = mAltitudePathCount
    }

    // The caller's list is stored by reference, not copied. Later changes made through either
    // reference show up in this object and in its equals and hashCode.
    fun setMAltitudePathPoints(mAltitudePathPoints: MutableList<Int>) {
        this.mAltitudePathPoints = mAltitudePathPoints
    }

    // The interval is stored as given. Zero is not rejected here.
    fun setMAltitudePathSampleInterval(mAltitudePathSampleInterval: Int) {
        this.mAltitudePathSampleInterval = mAltitudePathSampleInterval
    }

    fun setMAnaerobic(mAnaerobic: Float) {
        this.mAnaerobic = mAnaerobic
    }

    fun setMAscendAltitude(mAscendAltitude: Int) {
        this.mAscendAltitude = mAscendAltitude
    }

    fun setMAvgBpm(mAvgBpm: Int) {
        this.mAvgBpm = mAvgBpm
    }

    fun setMAvgSpeed(mAvgSpeed: Float) {
        this.mAvgSpeed = mAvgSpeed
    }

    fun setMAvgStress(mAvgStress: Int) {
        this.mAvgStress = mAvgStress
    }

    fun setMBackSwingTime(mBackSwingTime: Int) {
        this.mBackSwingTime = mBackSwingTime
    }

    fun setMBackstrokePerc(mBackstrokePerc: Int) {
        this.mBackstrokePerc = mBackstrokePerc
    }

    // Stores the caller's array itself. Because data class equality compares arrays by identity,
    // swapping in a copy with equal contents makes this object compare unequal to how it was
    // before.
    fun setMBestRunTime(mBestRunTime: IntArray) {
        this.mBestRunTime = mBestRunTime
    }

    // Same rule as mBestRunTime: the array is kept, not copied, and equality on it is by identity.
    fun setMBpmZoneCount(mBpmZoneCount: IntArray) {
        this.mBpmZoneCount = mBpmZoneCount
    }

    fun setMBreaststrokePerc(mBreaststrokePerc: Int) {
        this.mBreaststrokePerc = mBreaststrokePerc
    }

    fun setMButterflyPerc(mButterflyPerc: Int) {
        this.mButterflyPerc = mButterflyPerc
    }

    fun setMCadence(mCadence: Float) {
        this.mCadence = mCadence
    }

    // Like the altitude count, this neither resizes nor checks mCadencePathPoints.
    fun setMCadencePathCount(mCadencePathCount: Int) {
        this.mCadencePathCount = mCadencePathCount
    }

    // Stored by reference, as with the altitude points, so edits to the caller's list reach this
    // object.
    fun setMCadencePathPoints(mCadencePathPoints: MutableList<Int>) {
        this.mCadencePathPoints = mCadencePathPoints
    }

    fun setMCadencePathSampleInterval(mCadencePathSampleInterval: Int) {
        this.mCadencePathSampleInterval = mCadencePathSampleInterval
    }

    fun setMCalorie(mCalorie: Int) {
        this.mCalorie = mCalorie
    }

    fun setMCalorieTotal(mCalorieTotal: Float) {
        this.mCalorieTotal = mCalorieTotal
    }

    fun setMCarboTotal(mCarboTotal: Float) {
        this.mCarboTotal = mCarboTotal
    }

    fun setMChildCyclingDistance(mChildCyclingDistance: Int) {
        this.mChildCyclingDistance = mChildCyclingDistance
    }

    fun setMChildCyclingDuration(mChildCyclingDuration: Int) {
        this.mChildCyclingDuration = mChildCyclingDuration
    }

    fun setMChildCyclingMode(mChildCyclingMode: Int) {
        this.mChildCyclingMode = mChildCyclingMode
    }

    fun setMChildCyclingStartTime(mChildCyclingStartTime: Int) {
        this.mChildCyclingStartTime = mChildCyclingStartTime
    }

    // Changing the number adds or removes none of the child swim, cycling or run fields. Those
    // keep their values whatever the number is.
    fun setMChildNumber(mChildNumber: Int) {
        this.mChildNumber = mChildNumber
    }

    fun setMChildRunDistance(mChildRunDistance: Int) {
        this.mChildRunDistance = mChildRunDistance
    }

    fun setMChildRunDuration(mChildRunDuration: Int) {
        this.mChildRunDuration = mChildRunDuration
    }

    fun setMChildRunMode(mChildRunMode: Int) {
        this.mChildRunMode = mChildRunMode
    }

    fun setMChildRunStartTime(mChildRunStartTime: Int) {
        this.mChildRunStartTime = mChildRunStartTime
    }

    fun setMChildSwimDistance(mChildSwimDistance: Int) {
        this.mChildSwimDistance = mChildSwimDistance
    }

    fun setMChildSwimDuration(mChildSwimDuration: Int) {
        this.mChildSwimDuration = mChildSwimDuration
    }

    fun setMChildSwimMode(mChildSwimMode: Int) {
        this.mChildSwimMode = mChildSwimMode
    }

    fun setMChildSwimStartTime(mChildSwimStartTime: Int) {
        this.mChildSwimStartTime = mChildSwimStartTime
    }

}
