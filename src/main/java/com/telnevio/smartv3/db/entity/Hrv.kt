package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A heart-rate-variability reading.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class Hrv(
    @ColumnInfo @PrimaryKey(autoGenerate = true) var mId: Int = 0,
    @ColumnInfo var mTime: Long = 0,//时间戳
    @ColumnInfo var mLocalTime: String = "",//时间
    @ColumnInfo var mValue: Int = 0,//HRV
    @ColumnInfo var mAvgValue: Int = 0,//平均 HRV
    @ColumnInfo var mIsSync: Int = 0,//是否已经同步
)
