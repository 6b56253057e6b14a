package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleEnergyRating

/**
 * 能量评分
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class EnergyRating(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    val mId: Int = 0,
    @ColumnInfo
    var mTime: Long = 0L,
    @ColumnInfo
    var mLocalTime: String = "",
    @ColumnInfo
    var mScore: Int = 0,
    @ColumnInfo
    var mGear: Int = 0,
    @ColumnInfo
    var mIsSync: Int = 0,
) {
    // The device counts seconds from 2000-01-01; shift to Unix epoch millis and apply the offset.
    constructor(ble: BleEnergyRating, timeOffset: Long) : this(
        mTime = (ble.mTime + 946684800) * 1000L - timeOffset,
        mScore = ble.mScore, mLocalTime = "", mGear = 0, mIsSync = 0,
    )
}
