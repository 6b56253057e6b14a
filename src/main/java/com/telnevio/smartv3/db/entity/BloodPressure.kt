package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleBloodPressure

/**
 * A blood-pressure reading in mmHg.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class BloodPressure(
    @ColumnInfo @PrimaryKey(autoGenerate = true) var mId: Int = 0,
    @ColumnInfo var mTime: Long = 0,//时间戳
    @ColumnInfo var mLocalTime: String = "",//时间
    @ColumnInfo var mSystolic: Int = 0,//收缩压
    @ColumnInfo var mDiastolic: Int = 0,//舒张压
    @ColumnInfo var mIsSync: Int = 0,//是否已经同步
) {
    // The watch counts seconds from 2000-01-01 in local time: shift to epoch millis, less the zone offset.
    constructor(ble: BleBloodPressure, timeOffset: Long) : this(
        mTime = (ble.mTime + 946684800) * 1000L - timeOffset, mSystolic = ble.mSystolic, mDiastolic = ble.mDiastolic,
    )
}
