package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleMatchRecord
import com.valrevia.smable3.entity.BleMatchRecord2
import com.valrevia.smable3.entity.BleMatchRecord3

/**
 * A match (ball game) record from the watch, keyed by its start time.
 */
@Entity(indices = [Index(value = ["mStart"], unique = true)])
data class MatchRecord(
    @ColumnInfo @PrimaryKey(autoGenerate = true) var mId: Int = 0,
    @ColumnInfo var mStart: Long = 0,//开始时间戳
    @ColumnInfo var mEnd: Long = 0,//结束时间戳
    @ColumnInfo var mLocalTime: String = "",//开始时间
    @ColumnInfo var mType: Int = 0,//比赛类型
    @ColumnInfo var mDuration: Int = 0,//时长，秒
    @ColumnInfo var mPeriodCount: Int = 0,//节数
    @ColumnInfo var mScore1: Int = 0,//比分
    @ColumnInfo var mScore2: Int = 0,
    @ColumnInfo var mIsSync: Int = 0,//是否已经同步
) {
    // The watch counts seconds from 2000-01-01 in local time: shift to epoch millis, less the zone offset.
    constructor(ble: BleMatchRecord, timeOffset: Long) : this(
        mStart = (ble.mStart + 946684800) * 1000L - timeOffset, mType = ble.mType, mEnd = (ble.mEnd + 946684800) * 1000L - timeOffset,
        mScore1 = ble.mScore1, mScore2 = ble.mScore2,
    )

    constructor(ble: BleMatchRecord2, timeOffset: Long) : this(
        mStart = (ble.mStart + 946684800) * 1000L - timeOffset, mType = ble.mType, mEnd = (ble.mEnd + 946684800) * 1000L - timeOffset,
        mScore1 = ble.mScore1, mScore2 = ble.mScore2, mDuration = ble.mDuration, mPeriodCount = ble.mPeriodCount,
    )

    constructor(ble: BleMatchRecord3, timeOffset: Long) : this(
        mStart = (ble.mStart + 946684800) * 1000L - timeOffset, mType = ble.mType,
    )
}
