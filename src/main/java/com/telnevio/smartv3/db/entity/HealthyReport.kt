package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A health report: the day's latest readings per kind, with the AI analysis text of each
 * (m*AIRecords) and the user's body data at report time.
 */
@Entity(tableName = "healthyReport")
data class HealthyReport(
    @ColumnInfo @PrimaryKey(autoGenerate = true) var mId: Long = 0,
    @ColumnInfo var mTime: Long = 0,//生成时间
    @ColumnInfo var mLocalTime: String = "",
    @ColumnInfo var mUserGender: Int = 0,
    @ColumnInfo var mUserWeight: Float = 0f,
    @ColumnInfo var mUserHeight: Float = 0f,
    @ColumnInfo var mAbnormalNumber: Int = 0,//异常项数
    @ColumnInfo var mHeartRateTime: Long = 0,
    @ColumnInfo var mHeartRateValue: Int = 0,
    @ColumnInfo var mHeartRateAIRecords: String = "",
    @ColumnInfo var mBloodPressureTime: Long = 0,
    @ColumnInfo var mSystolicValue: Int = 0,
    @ColumnInfo var mDiastolicValue: Int = 0,
    @ColumnInfo var mBloodPressureAIRecords: String = "",
    @ColumnInfo var mBloodOxygenTime: Long = 0,
    @ColumnInfo var mBloodOxygenValue: Int = 0,
    @ColumnInfo var mBloodOxygenAIRecords: String = "",
    @ColumnInfo var mSleepTime: Long = 0,
    @ColumnInfo var mSleepDeepLengthTime: Float = 0f,
    @ColumnInfo var mSleepPiecemealTime: Float = 0f,
    @ColumnInfo var mSleepAIRecords: String = "",
    @ColumnInfo var mPressureTime: Long = 0,
    @ColumnInfo var mPressureValue: Int = 0,
    @ColumnInfo var mPressureAIRecords: String = "",
    @ColumnInfo var mBloodGlucose2Time: Long = 0,
    @ColumnInfo var mBloodGlucose2Value: Float = 0f,
    @ColumnInfo var mBloodGlucose2AIRecords: String = "",
    @ColumnInfo var mWeightTime: Long = 0,
    @ColumnInfo var mWeightValue: Float = 0f,
    @ColumnInfo var mWeightAIRecords: String = "",
    @ColumnInfo var mWeekSportsTime: Long = 0,
    @ColumnInfo var mWeekSportsNumber: Int = 0,
    @ColumnInfo var mWeekSportsAllTime: Int = 0,
    @ColumnInfo var mWeekSportsAIRecords: String = "",
    @ColumnInfo var mIsSync: Int = 0,//是否已经同步
)
