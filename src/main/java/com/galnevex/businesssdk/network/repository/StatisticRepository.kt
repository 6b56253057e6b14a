/*
 * Uploads play duration, play history and track records through the statistic service. Each
 * failure is logged under one tag and still passed on to the subscriber.
 */
package com.galnevex.businesssdk.network.repository

import android.util.Log
import com.galnevex.businesssdk.network.RetrofitManager
import com.galnevex.businesssdk.network.api.StatisticApi
import com.galnevex.businesssdk.network.bean.BaseRequestInfo
import com.galnevex.businesssdk.network.bean.UploadRecordResult

import io.reactivex.rxjava3.core.Single

/**
 * 统计信息接口仓库.
 *
 */

object StatisticRepository : Repository<StatisticApi> {
    override val api
        get() = RetrofitManager.instance(StatisticApi::class.java)

    /**
     * 上传播放时长.
     */
    @JvmStatic
    fun uploadPlayDurations(duration: Long, uid: String): Single<BaseRequestInfo<Int>> {
        // doOnError only observes. It logs the error and lets the same error reach whoever
        // subscribed, so callers must still handle it.
        return api.uploadPlayDurations(duration, uid).doOnError { throwable ->
            Log.e(TAG, "uploadPlayDurations failed: $throwable")
        }
    }

    /**
     * 上传播放历史.
     */
    @JvmStatic
    fun uploadPlayHistory(playHistoryRecords: String, token: String): Single<UploadRecordResult> {
        return api.uploadPlayHistory(playHistoryRecords,token).doOnError { throwable ->
            Log.e(TAG, "uploadPlayHistory failed: $throwable")
        }
    }

    /**
     * 上传播放日志.
     */
    @JvmStatic
    fun uploadTrackRecords(trackRecords: String, token: String,extra:String?=null): Single<UploadRecordResult> {
        // extra is optional and passed by name, so it is sent as null when the caller leaves it
        // out.
        return api.uploadTrackRecords(trackRecords, token, extra = extra).doOnError { throwable ->
            Log.e(TAG, "uploadTrackRecords failed: $throwable")
        }
    }

    private const val TAG = "uploadStatisticRepository"
}
