/*
 * Maps one daily power reading to a Room row. The secondary constructor turns a BlePhysicalPower
 * into epoch millis minus the offset, so device time 0 with offset 3600000 gives 946681200000.
 */
package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BlePhysicalPower

/**
 * The unique mTime index allows only one row per converted timestamp.
 */
@Entity(indices = [Index("mTime", unique = true)])
data class DailyPower(
    @ColumnInfo
    @PrimaryKey(autoGenerate = true)
    val mId: Int = 0,
    @ColumnInfo
    var mTime: Long = 0,
    @ColumnInfo
    var mLocalTime: String = "",
    @ColumnInfo
    var mValue: Int = 0,
    @ColumnInfo
    var mIsSync: Int = 0
) {
    // Device time counts seconds since 2000-01-01 UTC; convert to epoch millis.
    constructor(bleDailyPower: BlePhysicalPower, tzOffsetInMillis: Long) : this(
        0,
        ((bleDailyPower.mTime + 946684800) * 1000L) - tzOffsetInMillis,
        "",
        bleDailyPower.mValue,
        0
    )
}
