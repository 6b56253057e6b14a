package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A weight entry, mWeight in kilograms.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class Weight(
    @ColumnInfo @PrimaryKey(autoGenerate = true) var mId: Int = 0,
    @ColumnInfo var mTime: Long = 0,//时间戳
    @ColumnInfo var mLocalTime: String = "",//时间
    @ColumnInfo var mWeight: Float = 0f,//体重 kg
    @ColumnInfo var mIsSync: Int = 0,//是否已经同步
)
