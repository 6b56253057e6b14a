package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleHanBaoVibration

/**
 * A vibration record from the watch.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class HanBaoVibration(
    @ColumnInfo @PrimaryKey(autoGenerate = true) var mId: Int = 0,
    @ColumnInfo var mTime: Long = 0,//时间戳
    @ColumnInfo var mLocalTime: String = "",//时间
    @ColumnInfo var mValue: Int = 0,//震动值
    @ColumnInfo var mIsSync: Int = 0,//是否已经同步
) {
    // The watch counts seconds from 2000-01-01 in local time: shift to epoch millis, less the zone offset.
    constructor(ble: BleHanBaoVibration, timeOffset: Long) : this(
        mTime = (ble.mTime + 946684800) * 1000L - timeOffset, mValue = ble.mValue,
    )
}
