/*
 * Room entity for a schedule entry with title, content, reminder settings, status, and calendar,
 * sync, delete and device-file fields; it is Serializable and has companion Int codes for the
 * status and repeat columns.
 */
package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.android.mltcode.paycertificationapi.DateFormats
import java.io.Serializable
import java.util.Date

/**
 * Each default is evaluated per construction: mTime and mRemindTime read the clock separately,
 * mLocalTime formats mTime, and mLastRemindTime starts equal to mRemindTime.
 */
@Entity(tableName = "RecordSchedule")
data class RecordSchedule(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo var mId: Long = 0,
    @ColumnInfo var mTime: Long = Date().time,
    @ColumnInfo var mLocalTime: String = DateFormats.localTimeFormat().format(mTime),
    @ColumnInfo var mTitle: String = "",
    @ColumnInfo var mContent: String = "",
    @ColumnInfo var mIsRemindEnabled: Int = 0,
    @ColumnInfo var mRepeatType: Int = 0,
    @ColumnInfo var mRemindTime: Long = Date().time,
    @ColumnInfo var mLastRemindTime: Long = mRemindTime,
    @ColumnInfo var mStatus: Int = 0,
    @ColumnInfo var mCalendarEventId: Long = -1,
    @ColumnInfo var mIsSync: Int = 0,
    @ColumnInfo var mIsDelete: Int = 0,
    @ColumnInfo var mDeviceFileId: Long = 0,
) : Serializable {
    companion object {
        /**
         * The default mStatus of 0 equals STATUS_PLANNED.
         */
        const val STATUS_PLANNED = 0
        const val STATUS_EXPIRED = 1
        const val STATUS_COMPLETED = 2

        /**
         * The default mRepeatType of 0 equals REPEAT_NONE.
         */
        const val REPEAT_NONE = 0
        const val REPEAT_DAILY = 1
        const val REPEAT_WEEKLY = 2
        const val REPEAT_MONTHLY = 3
    }
}
