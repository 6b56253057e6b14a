package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Marks a workout (or an activity in workout state) by its time and mode; one row per pair.
 */
@Entity(indices = [Index(value = ["mTime", "mMode"], unique = true)])
data class WorkoutIndex(
    @ColumnInfo @PrimaryKey(autoGenerate = true) var mId: Int = 0,
    @ColumnInfo var mType: Int = 0,//1 活动 2 运动
    @ColumnInfo var mTime: Long = 0,//时间戳
    @ColumnInfo var mMode: Int = 0,//运动模式
)
