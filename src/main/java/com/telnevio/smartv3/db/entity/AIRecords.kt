package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * An AI note or interpretation record: the recognised text, its audio file and the AI's title.
 * mType is the AIFunctionType's type; deleted records keep their row with mIsDelete 1.
 */
@Entity
data class AIRecords(
    @ColumnInfo @PrimaryKey(autoGenerate = true) var mId: Long = 0,
    @ColumnInfo var mTime: Long = Date().time,//时间戳
    @ColumnInfo var mLocalTime: String = "",//时间
    @ColumnInfo var mType: Int = 0,//类型
    @ColumnInfo var mAITitle: String = "",//标题
    @ColumnInfo var mContent: String = "",//识别文本
    @ColumnInfo var mAudioPath: String = "",//音频路径
    @ColumnInfo var mFromLanguage: String = "",
    @ColumnInfo var mToLanguage: String = "",
    @ColumnInfo var mExtraInfo: String = "",
    @ColumnInfo var mIsDelete: Int = 0,//是否删除
)
