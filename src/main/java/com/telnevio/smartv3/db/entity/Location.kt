package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleLocation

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
) {
    // The watch counts seconds from 2000-01-01 in local time: shift to epoch millis, less the zone offset.
    constructor(ble: BleLocation, timeOffset: Long) : this(
        mTime = (ble.mTime + 946684800) * 1000L - timeOffset, mActivityMode = ble.mActivityMode, mAltitude = ble.mAltitude,
        mLongitude = ble.mLongitude, mLatitude = ble.mLatitude,
    )
}
