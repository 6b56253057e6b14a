package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A blood-glucose estimate given as a range, in mmol/L.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class BloodGlucose2(
    @ColumnInfo @PrimaryKey(autoGenerate = true) var mId: Int = 0,
    @ColumnInfo var mTime: Long = 0,//时间戳
    @ColumnInfo var mLocalTime: String = "",//时间
    @ColumnInfo var mLowerBound: Float = 0f,//下限
    @ColumnInfo var mUpperBound: Float = 0f,//上限
    @ColumnInfo var mIsSync: Int = 0,//是否已经同步
)
