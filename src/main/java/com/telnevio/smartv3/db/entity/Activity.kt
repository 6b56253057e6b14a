package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleActivity

/**
 * A running daily total from the watch: mStep, mCalorie and mDistance count up from the start of
 * the day, so the amount of one period is the difference of two rows.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class Activity(
    @ColumnInfo @PrimaryKey(autoGenerate = true) var mId: Int = 0,
    @ColumnInfo var mTime: Long = 0,//时间戳
    @ColumnInfo var mLocalTime: String = "",//时间
    @ColumnInfo var mMode: Int = 0,//运动模式
    @ColumnInfo var mState: Int = 0,//状态
    @ColumnInfo var mStep: Int = 0,//步数
    @ColumnInfo var mCalorie: Int = 0,//卡路里，1/10000 千卡
    @ColumnInfo var mDistance: Int = 0,//距离，1/10000 米
    @ColumnInfo var mIsSync: Int = 0,//是否已经同步
) {
    // The watch counts seconds from 2000-01-01 in local time: shift to epoch millis, less the zone offset.
    constructor(ble: BleActivity, timeOffset: Long) : this(
        mTime = (ble.mTime + 946684800) * 1000L - timeOffset, mMode = ble.mMode, mState = ble.mState, mStep = ble.mStep,
        mCalorie = ble.mCalorie, mDistance = ble.mDistance,
    )
}
