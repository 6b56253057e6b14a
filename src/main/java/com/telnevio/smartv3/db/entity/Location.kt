package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A GPS point of a workout. mActivityMode tells whether the track was running (0), paused (2) or
 * resumed (3) at this point.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class Location(
    @ColumnInfo @PrimaryKey(autoGenerate = true) var mId: Int = 0,
    @ColumnInfo var mTime: Long = 0,//时间戳
    @ColumnInfo var mLocalTime: String = "",//时间
    @ColumnInfo var mActivityMode: Int = 0,//运动状态
    @ColumnInfo var mAltitude: Int = 0,//海拔
    @ColumnInfo var mLongitude: Float = 0f,//经度
    @ColumnInfo var mLatitude: Float = 0f,//纬度
    @ColumnInfo var mSatellites: Int = 0,//卫星数
    @ColumnInfo var mIsSync: Int = 0,//是否已经同步
)
