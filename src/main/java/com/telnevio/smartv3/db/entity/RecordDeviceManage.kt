package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.android.mltcode.paycertificationapi.DateFormats
import java.util.Date

/**
 * The default mLocalTime is built by formatting mTime.
 */
@Entity(tableName = "RecordDeviceManage")
data class RecordDeviceManage(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo var mId: Long = 0,
    @ColumnInfo var mTime: Long = Date().time,
    @ColumnInfo var mLocalTime: String = DateFormats.localTimeFormat().format(mTime),
    @ColumnInfo var mFileName: String = "",
    @ColumnInfo var mName: String = "",
)
