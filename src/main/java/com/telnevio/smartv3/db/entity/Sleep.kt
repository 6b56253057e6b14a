package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleSleep

/**
 * A sleep record from the watch: mMode is the sleep state at mTime, mSoft and mStrong count the
 * light and strong movements.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class Sleep(
    @ColumnInfo @PrimaryKey(autoGenerate = true) var mId: Int = 0,
    @ColumnInfo var mTime: Long = 0,//时间戳
    @ColumnInfo var mLocalTime: String = "",//时间
    @ColumnInfo var mMode: Int = 0,//睡眠状态
    @ColumnInfo var mSoft: Int = 0,//轻动
    @ColumnInfo var mStrong: Int = 0,//重动
    @ColumnInfo var mAlgorithmType: Int = 0,//算法类型
    @ColumnInfo var mIsSync: Int = 0,//是否已经同步
) {
    // The watch counts seconds from 2000-01-01 in local time: shift to epoch millis, less the zone offset.
    constructor(ble: BleSleep, timeOffset: Long) : this(
        mTime = (ble.mTime + 946684800) * 1000L - timeOffset, mMode = ble.mMode, mSoft = ble.mSoft, mStrong = ble.mStrong,
    )
}
