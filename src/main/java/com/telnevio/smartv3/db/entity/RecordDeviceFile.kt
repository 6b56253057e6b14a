/*
 * Defines the Room table row for a recorded or device-side media file, with the int code constants
 * its columns use. A row's type, processing state, sync and delete flags and a typed text payload
 * are all plain int columns, so meaning comes only from comparing them against the companion's
 * constants. The fields marked @Ignore live only in memory and are never stored.
 */
package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.android.mltcode.paycertificationapi.DateFormats
import com.blankj.utilcode.util.FileUtils
import java.io.Serializable
import java.util.Date

/**
 * The unique index on mTime means a second row with an equal timestamp breaks the constraint on
 * insert, so two records built in the same millisecond with the default mTime can collide.
 */
@Entity(
    indices = [
        Index(value = ["mTime"], unique = true)
    ]
)
/**
 * mLocalTime is formatted from mTime only when the object is built, so assigning mTime later
 * leaves mLocalTime stale. mId 0 lets Room assign the key.
 */
data class RecordDeviceFile(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    var mId: Long = 0L,
    //时间戳，默认为当前时间
    @ColumnInfo
    var mTime: Long = Date().time,

    //记录本地时间，当时间戳处理
    @ColumnInfo
    var mLocalTime: String = DateFormats.dateFormat().format(mTime),
    //文件名称 包含后缀
    @ColumnInfo
    var mName: String = "",
    //文件本地路径地址
    @ColumnInfo
    var mPath: String = "",
    //文件大小
    @ColumnInfo
    var mSize: Long = 0,

    @ColumnInfo
    var mWidth: Int = 0,
    @ColumnInfo
    var mHeight: Int = 0,
    //时长
    @ColumnInfo
    var mDuration: Long = 0,
    //缓存路径
    @ColumnInfo
    var mThumbnail: String = "",
    //1 大图 2视频 3 音频 4音频四代
    @ColumnInfo
    var mFileType: Int = 0,

    @ColumnInfo
    var mIsFavority: Int = 0,
    @ColumnInfo
    var mContent: String = "",
    //是否同步到了后台  0 未同步  1 已同步
    @ColumnInfo
    var mIsSync: Int = 0,
    //是否标记删除 触发删除   0 未删除，1 已删除
    @ColumnInfo
    var mIsDelete: Int = 0,
    //处理类型，见 PROCESS_TYPE_*
    @ColumnInfo
    var mProcessType: Int = PROCESS_TYPE_DEFAULT,
    //图片转码状态 状态，未处理 -1， 待处理 1, 处理中 2, 处理完成 3, 处理失败 4
    @ColumnInfo
    var mProcessStatus: Int = PROCESS_STATUS_DEFAULT,
    @ColumnInfo
    var mProcessPath: String = "",

    @Ignore
    var isSelected: Boolean = false,
    //网络地址
    @Ignore
    var mUrl: String = "",
    @Ignore
    var mRemotePath: String = "",
    @Ignore
    var mPosition: Int = 0,

    //是非已经播放查看过
    @ColumnInfo
    var mIsRead: Int = 0,
    //转换状态，见 CONVERSION_*
    @ColumnInfo
    var mIsConversion: Int = 0,

    @ColumnInfo
    var mReservedTextType: Int = 0, //0无， 1转写相关， 2AISummaryJson的缓存 3AISummaryV3Json, 4 Try it now，5 Use recording card
    @ColumnInfo
    var mReservedText: String = "",
    @ColumnInfo
    var mIsSummaryReport: Int = 0,
    @ColumnInfo
    var mSummaryReportText: String = "",
    @ColumnInfo
    var mFileName: String = "",
    @ColumnInfo
    var mTaskId: String = "",
    @ColumnInfo
    var mModel: Int = 0,
):Serializable{
    companion object {

        /**
         * Shares the value 0 with TYPE_UNKNOWN, so a stored 0 cannot tell the two apart.
         */
        val TYPE_AUDIO_ZERO = 0

        val TYPE_UNKNOWN = 0
        val TYPE_IMAGE = 1
        val TYPE_VIDEO = 2
        val TYPE_AUDIO = 3
        val TYPE_AUDIO_FOUR = 4
        val TYPE_GUIDE_DATA = 5   //新手引导数据

        /**
         * The default 0 is neither pending nor -1 "not processed", so new rows count as not
         * processing.
         */
        val PROCESS_TYPE_DEFAULT = 0
        val PROCESS_TYPE_VS_IMAGE = 1     //视频超分辨率处理
        val PROCESS_TYPE_VS_JZ = 2 //视频降噪
        val PROCESS_TYPE_TRANSCODE = 3 //视频转码


        //状态，未处理 -1， 待处理 1, 处理中 2, 处理完成 3, 处理失败 4
        val PROCESS_STATUS_DEFAULT = 0  //默认状态
        val PROCESS_STATUS_NOT_PROCESSED = -1
        val PROCESS_STATUS_PENDING = 1
        val PROCESS_STATUS_PROCESSING = 2
        val PROCESS_STATUS_COMPLETED = 3
        val PROCESS_STATUS_FAILED = 4


        //0无， 1转写相关， 2AISummaryJson的缓存 3AISummaryV3Json, 4 Try it now
        val RESERVED_TYPE_TRANSCRIPTION_JSON = 1
        /**
         * These codes say how to read mReservedText for the value held in mReservedTextType.
         */
        val RESERVED_TYPE_AI_SUMMARY_JSON = 2
        val RESERVED_TYPE_AI_SUMMARY_V3_JSON = 3
        val RESERVED_TYPE_TRY_IT_NOW = 4
        val RESERVED_TYPE_USE_RECORDING_CARD = 5

        val RESERVED_TYPE_RECORD_USING_APP = 6 //四代录音卡片录音Record using the app
        val RESERVED_TYPE_EDIT = 7 //Edit

        /**
         * These values are compared against mIsConversion.
         */
        const val CONVERSION_NONE = 0 //未做过转换
        const val CONVERSION_SUCCESS = 1 //转换成功
        const val CONVERSION_FAILED = 3 //转换失败

        /**
         * The extension is lowercased before matching, so "clip.MOV" gives "mov" and then
         * TYPE_VIDEO. Audio always maps to 3 and never to TYPE_AUDIO_FOUR, and a name such as
         * "notes.txt" or one with no extension gives 0.
         */
        fun getFileType(name: String): Int {
            return when (FileUtils.getFileExtension(name).lowercase()) {
                "mp3", "wav", "pcm", "opus", "aac" -> TYPE_AUDIO
                "jpeg", "JPEG" ,"jpg", "JPG" , "webp" -> TYPE_IMAGE
                "mov", "MOV", "avi", "mp4" -> TYPE_VIDEO
                else -> TYPE_UNKNOWN
            }
        }
    }

    // True only for status 1 or 2; the default 0, -1, 3 and 4 all give false.
    fun isProcessingStatus(): Boolean {
        return mProcessStatus == PROCESS_STATUS_PENDING || mProcessStatus == PROCESS_STATUS_PROCESSING
    }
}
