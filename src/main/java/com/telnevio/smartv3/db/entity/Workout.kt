/*
 * Room table of finished workouts, one row per start time since mStart is a unique index, with
 * mPersonalZone stored through IntArrayConverter because Room has no IntArray column type. The
 * four secondary constructors each build a row from one form of the watch's workout record, and
 * each sets mTime and mStart to the same converted start. For example, a watch start of 0 becomes
 * (0 + 946684800) * 1000 = 946684800000 ms, and with a zone eight hours ahead of UTC (offset
 * 28800000) the stored value is 946656000000. None of them sets mSource, the goal fields or the
 * device fields, so mSource stays 0.
 */
package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleWorkout
import com.valrevia.smable3.entity.BleWorkout2
import com.valrevia.smable3.entity.BleWorkout3
import com.valrevia.smable3.entity.BleWorkout4
import androidx.room.TypeConverters
import com.telnevio.smartv3.db.converter.IntArrayConverter

/**
 * A finished workout, from the watch (mSource 0) or recorded by the app (mSource 1). mStart and
 * mEnd are epoch millis; mDuration is in seconds.
 */
@Entity(indices = [Index(value = ["mStart"], unique = true)])
@TypeConverters(IntArrayConverter::class)
data class Workout(
    @ColumnInfo @PrimaryKey(autoGenerate = true) var mId: Int = 0,
    @ColumnInfo var mTime: Long = 0,//记录时间
    @ColumnInfo var mLocalTime: String = "",//开始时间
    @ColumnInfo var mStart: Long = 0,//开始时间戳
    @ColumnInfo var mEnd: Long = 0,//结束时间戳
    @ColumnInfo var mDuration: Int = 0,//时长，秒
    @ColumnInfo var mMode: Int = 0,//运动模式
    @ColumnInfo var mSource: Int = 0,//0 设备 1 App
    @ColumnInfo var mStep: Int = 0,//步数
    @ColumnInfo var mDistance: Int = 0,//距离，米
    @ColumnInfo var mCalorie: Int = 0,//卡路里，1/1000 千卡
    @ColumnInfo var mSpeed: Int = 0,//速度
    @ColumnInfo var mPace: Int = 0,//配速
    @ColumnInfo var mMaxPace: Int = 0,
    @ColumnInfo var mMinPace: Int = 0,
    @ColumnInfo var mSpm: Int = 0,//步频
    @ColumnInfo var mMaxSpm: Int = 0,
    @ColumnInfo var mMinSpm: Int = 0,
    @ColumnInfo var mAvgBpm: Int = 0,//平均心率
    @ColumnInfo var mMaxBpm: Int = 0,
    @ColumnInfo var mMinBpm: Int = 0,
    @ColumnInfo var mWarmUpTime: Int = 0,//心率区间时长，秒：热身
    @ColumnInfo var mFatBurningTime: Int = 0,//燃脂
    @ColumnInfo var mAerobicTime: Int = 0,//有氧
    @ColumnInfo var mAnaerobicTime: Int = 0,//无氧
    @ColumnInfo var mLimitTime: Int = 0,//极限
    @ColumnInfo var mAltitude: Int = 0,//海拔
    @ColumnInfo var mAirPressure: Int = 0,//气压
    @ColumnInfo var mGoalDistance: Int = 0,//目标距离
    @ColumnInfo var mGoalTime: Int = 0,//目标时长
    @ColumnInfo var mGoalCalorie: Int = 0,//目标卡路里
    @ColumnInfo var mPersonalZone: IntArray? = null,//个人心率区间
    @ColumnInfo var mFirmwareFlag: String = "",//固件标识
    @ColumnInfo var mPrototype: String = "",//原型
    @ColumnInfo var mBleName: String = "",//设备名称
    @ColumnInfo var mPlatform: String = "",//平台
    @ColumnInfo var mAGpsType: Int = 0,//AGPS 类型
    @ColumnInfo var mIsSync: Int = 0,//是否已经同步
) {
    // The watch counts seconds from 2000-01-01 in local time: shift to epoch millis, less the zone offset.
    constructor(ble: BleWorkout, timeOffset: Long) : this(
        mTime = (ble.mStart + 946684800) * 1000L - timeOffset, mStart = (ble.mStart + 946684800) * 1000L - timeOffset,
        mEnd = (ble.mEnd + 946684800) * 1000L - timeOffset, mDuration = ble.mDuration, mMode = ble.mMode,
        mStep = ble.mStep, mDistance = ble.mDistance, mCalorie = ble.mCalorie, mPace = ble.mPace, mSpm = ble.mSpm,
        mAvgBpm = ble.mAvgBpm, mMaxBpm = ble.mMaxBpm, mAltitude = ble.mAltitude, mAirPressure = ble.mAirPressure, mSpeed = ble.mSpeed,
    )

    // Takes every field the BleWorkout form gives and adds the lowest heart rate, the highest and
    // lowest cadence and pace, and the seconds spent in each of the five heart-rate zones;
    // mPersonalZone is not set here and stays null.
    constructor(ble: BleWorkout2, timeOffset: Long) : this(
        mTime = (ble.mStart + 946684800) * 1000L - timeOffset, mStart = (ble.mStart + 946684800) * 1000L - timeOffset,
        mEnd = (ble.mEnd + 946684800) * 1000L - timeOffset, mDuration = ble.mDuration, mMode = ble.mMode,
        mStep = ble.mStep, mDistance = ble.mDistance, mCalorie = ble.mCalorie, mPace = ble.mPace, mSpm = ble.mSpm,
        mAvgBpm = ble.mAvgBpm, mMaxBpm = ble.mMaxBpm, mAltitude = ble.mAltitude, mAirPressure = ble.mAirPressure, mSpeed = ble.mSpeed, mMinBpm = ble.mMinBpm, mMaxSpm = ble.mMaxSpm,
        mMinSpm = ble.mMinSpm, mMaxPace = ble.mMaxPace, mMinPace = ble.mMinPace, mWarmUpTime = ble.mWarmUpTime,
        mFatBurningTime = ble.mFatBurningTime, mAerobicTime = ble.mAerobicTime, mAnaerobicTime = ble.mAnaerobicTime,
        mLimitTime = ble.mLimitTime,
    )

    // Maps exactly the same fields as the BleWorkout2 form, one for one, so a change to either
    // mapping usually belongs in both; speed is copied as the record gives it, with no scaling.
    constructor(ble: BleWorkout3, timeOffset: Long) : this(
        mTime = (ble.mStart + 946684800) * 1000L - timeOffset, mStart = (ble.mStart + 946684800) * 1000L - timeOffset,
        mEnd = (ble.mEnd + 946684800) * 1000L - timeOffset, mDuration = ble.mDuration, mMode = ble.mMode,
        mStep = ble.mStep, mDistance = ble.mDistance, mCalorie = ble.mCalorie, mPace = ble.mPace, mSpm = ble.mSpm,
        mAvgBpm = ble.mAvgBpm, mMaxBpm = ble.mMaxBpm, mAltitude = ble.mAltitude, mAirPressure = ble.mAirPressure, mSpeed = ble.mSpeed, mMinBpm = ble.mMinBpm, mMaxSpm = ble.mMaxSpm,
        mMinSpm = ble.mMinSpm, mMaxPace = ble.mMaxPace, mMinPace = ble.mMinPace, mWarmUpTime = ble.mWarmUpTime,
        mFatBurningTime = ble.mFatBurningTime, mAerobicTime = ble.mAerobicTime, mAnaerobicTime = ble.mAnaerobicTime,
        mLimitTime = ble.mLimitTime,
    )

    // Unlike the other forms, mSpeed is multiplied by 1000 and converted with toInt, so a
    // fractional speed of 2.5 is stored as 2500 and any fraction beyond three places is dropped.
    // The five zone-time fields are not read from this form and stay 0, while mPersonalZone gets
    // its own copy through copyOf, so later changes to the record's array do not reach this row.
    constructor(ble: BleWorkout4, timeOffset: Long) : this(
        mTime = (ble.mStart + 946684800) * 1000L - timeOffset, mStart = (ble.mStart + 946684800) * 1000L - timeOffset,
        mEnd = (ble.mEnd + 946684800) * 1000L - timeOffset, mDuration = ble.mDuration, mMode = ble.mMode,
        mStep = ble.mStep, mDistance = ble.mDistance, mCalorie = ble.mCalorie, mPace = ble.mPace, mSpm = ble.mSpm,
        mAvgBpm = ble.mAvgBpm, mMaxBpm = ble.mMaxBpm, mAltitude = ble.mAltitude, mAirPressure = ble.mAirPressure, mSpeed = (ble.mSpeed * 1000).toInt(), mMinBpm = ble.mMinBpm,
        mMaxSpm = ble.mMaxSpm, mMinSpm = ble.mMinSpm, mMaxPace = ble.mMaxPace, mMinPace = ble.mMinPace,
        mPersonalZone = ble.mPersonalZone.copyOf(),
    )
}
