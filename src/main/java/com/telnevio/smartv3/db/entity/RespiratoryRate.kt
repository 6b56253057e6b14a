package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleRespiratoryRate

/**
 * mTime is unique, so a second row with the same timestamp conflicts on insert. Device time 0
 * gives 946684800000 ms before subtracting timeOffset.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class RespiratoryRate(
    @PrimaryKey(autoGenerate = true)
    val mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mValue: Int = 0,
    var mIsSync: Int = 0,
) {
    // The device time counts seconds from 2000-01-01 00:00:00 UTC.
    constructor(respiratoryRate: BleRespiratoryRate, timeOffset: Long) : this(
        mTime = (respiratoryRate.mTime + 946684800) * 1000L - timeOffset,
        mValue = respiratoryRate.mValue,
    )
}
