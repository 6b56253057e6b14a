/*
 * Room row storing one device's identity, firmware version, battery, voltage and storage figures
 * plus an active flag; mTime defaults to creation time and mLocalTime is formatted from mTime.
 */
package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.android.mltcode.paycertificationapi.DateFormats
import java.util.Date

/**
 * The unique mMac index keeps one row per MAC, so inserting a duplicate conflicts.
 */
@Entity(indices = [Index(value = ["mMac"], unique = true)])
data class RecordDeviceInfo(
    @ColumnInfo @PrimaryKey(autoGenerate = true) var mId: Long = 0,
    @ColumnInfo var mTime: Long = Date().time,
    @ColumnInfo var mLocalTime: String = DateFormats.dateTimeFormat().format(mTime),
    @ColumnInfo var mMac: String = "",
    @ColumnInfo var mName: String = "",
    @ColumnInfo var mVersion: String = "",
    @ColumnInfo var mBattery: Int = 0,
    @ColumnInfo var mTotalStorage: Long = 0,
    @ColumnInfo var mAvailableStorage: Long = 0,
    @ColumnInfo var isActive: Boolean = false,
    @ColumnInfo var mVoltage: Int = 0,
) {
    //简约名称
    fun getSimpleName(): String {

        // Returns a fixed label, independent of mName.
        return "Aura"

    }

    fun getFirmwareFlag(): String {
            return "AI_Note"
    }
}
