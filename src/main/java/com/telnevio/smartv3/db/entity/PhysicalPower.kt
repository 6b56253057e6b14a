/*
 * Room row holding one physical power reading converted from a device record.
 */
package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BlePhysicalPower

@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class PhysicalPower(
    @PrimaryKey(autoGenerate = true) val mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mValue: Int = 0,
    var mIsSync: Int = 0,
) {
    /**
     * Adds 946684800 to device seconds, multiplies by 1000 and subtracts l; mTime 0 with l 0
     * yields 946684800000.
     */
    constructor(bleDailyPower: BlePhysicalPower, l: Long) : this(
        mTime = (bleDailyPower.mTime + 946684800) * 1000L - l,
        mValue = bleDailyPower.mValue,
        mIsSync = 0
    )
}
