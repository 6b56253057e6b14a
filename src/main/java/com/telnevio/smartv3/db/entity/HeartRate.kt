package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleHeartRate

/**
 * A heart-rate reading; mTime is epoch millis.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class HeartRate(
    @ColumnInfo @PrimaryKey(autoGenerate = true) var mId: Int = 0,
    @ColumnInfo var mTime: Long = 0,//时间戳
    @ColumnInfo var mLocalTime: String = "",//时间
    @ColumnInfo var mBpm: Int = 0,//心率
    @ColumnInfo var mType: Int = 0,//测量类型
    @ColumnInfo var mIsSync: Int = 0,//是否已经同步
) {
    // The watch counts seconds from 2000-01-01 in local time: shift to epoch millis, less the zone offset.
    constructor(ble: BleHeartRate, timeOffset: Long) : this(
        mTime = (ble.mTime + 946684800) * 1000L - timeOffset, mBpm = ble.mBpm, mType = ble.mType,
    )
}
