package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A snapshot of a workout the app records, taken once a minute; the values are totals so far.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class SportData(
    @ColumnInfo @PrimaryKey(autoGenerate = true) var mId: Int = 0,
    @ColumnInfo var mTime: Long = 0,//时间戳
    @ColumnInfo var mLocalTime: String = "",//时间
    @ColumnInfo var mMode: Int = 0,//运动模式
    @ColumnInfo var mDuration: Int = 0,//时长，秒
    @ColumnInfo var mStep: Int = 0,//步数
    @ColumnInfo var mDistance: Int = 0,//距离，米
    @ColumnInfo var mCalorie: Int = 0,//卡路里
    @ColumnInfo var mSpeed: Int = 0,//速度
    @ColumnInfo var mPace: Int = 0,//配速
    @ColumnInfo var mSpm: Int = 0,//步频
    @ColumnInfo var mAltitude: Int = 0,//海拔
    @ColumnInfo var mAirPressure: Int = 0,//气压
    @ColumnInfo var mIsSync: Int = 0,//是否已经同步
)
