package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BlePressure

@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class Pressure(
    @ColumnInfo @PrimaryKey(autoGenerate = true) val mId: Int = 0,//主键
    @ColumnInfo var mTime: Long = 0,//时间戳
    @ColumnInfo var mLocalTime: String = "",//时间
    @ColumnInfo var mValue: Int = 0,//压力值
    @ColumnInfo var mIsSync: Int = 0,//是否已经同步
) {
    /**
     * Stored as (mTime + 946684800) * 1000 - timeOffset ms; the unique mTime index makes same-instant
     * readings collide.
     */
    constructor(blePressure: BlePressure, timeOffset: Long) : this(
        mTime = (blePressure.mTime + 946684800) * 1000L - timeOffset,
        mValue = blePressure.mValue,
        mIsSync = 0
    )
}
