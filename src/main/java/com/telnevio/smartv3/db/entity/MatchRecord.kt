package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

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
)
