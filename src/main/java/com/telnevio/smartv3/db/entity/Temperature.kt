package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A body-temperature reading; mTemperature is tenths of a degree Celsius.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class Temperature(
    @ColumnInfo @PrimaryKey(autoGenerate = true) var mId: Int = 0,
    @ColumnInfo var mTime: Long = 0,//时间戳
    @ColumnInfo var mLocalTime: String = "",//时间
    @ColumnInfo var mTemperature: Int = 0,//温度，0.1摄氏度
    @ColumnInfo var mIsSync: Int = 0,//是否已经同步
)
