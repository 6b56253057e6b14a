/*
 * Sends stored play records to the statistics service in batches of at most BATCH_SIZE. Each
 * record gets the latest recommendation trace values, and on a successful reply the highest id of
 * the batch is passed to cleanPlayRecords. An atomic flag lets only one upload run at a time, and
 * nothing is sent without an access token. Play history is sent one record at a time on an IO
 * thread, and invalid records can be purged.
 */
package com.galnevex.businesssdk.player.playrecord

import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.db.entity.PlayRecordInfo
import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.network.repository.StatisticRepository
import com.galnevex.businesssdk.player.util.PlayRecTraceUtils
import com.galnevex.businesssdk.utils.ConverterManager
import com.galnevex.businesssdk.utils.GsonHelper
import com.galnevex.businesssdk.utils.Logger
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Uploads the play records of the database to the platform's statistics, a batch at a time; the
 * uploaded records are deleted. Nothing is sent while nobody is signed in.
 */
class UploadRecordsManager private constructor() {
    /**
     * Held for the whole upload; a second caller that finds it set returns at once instead of
     * waiting.
     */
    private val uploading = AtomicBoolean(false)

    /**
     * Looked up through the SDK on each use, not kept.
     */
    private val databaseManager get() = BusinessSDK.getInstance().getDatabaseManager()

    /** Uploads the waiting records; [force] sends even a batch smaller than [BATCH_SIZE]. */
    fun upload(force: Boolean) {
        val token = UserManager.getInstance().getAccessToken()
        // The token is checked first, so a signed-out call never takes the flag.
        if (token.isNullOrEmpty() || !uploading.compareAndSet(false, true)) {
            return
        }
        // The finally block releases the flag on every path, early returns included.
        try {
            val records = databaseManager.getUnuploadedPlayRecords(BATCH_SIZE)
            // Example: 7 records waiting; force false sends nothing and waits for a full 10, force
            // true sends all 7.
            if (records.isEmpty() || (!force && records.size < BATCH_SIZE)) {
                return
            }
            // Every record of the batch gets the same trace values, those current at upload time,
            // not those from when it was played.
            val batch = ConverterManager.parseToList(PlayRecordConverter(), records).onEach {
                it.rec_src = PlayRecTraceUtils.lastRecSrc
                it.rec_track = PlayRecTraceUtils.lastRecTrack
                it.ubt_trace_id = PlayRecTraceUtils.lastUbtTraceId
                it.module_name = PlayRecTraceUtils.lastModuleName
            }
            // blockingGet holds the calling thread until the service answers or fails.
            val result = StatisticRepository.uploadTrackRecords(GsonHelper.toJson(batch), token).blockingGet()
            if (result.isSuccess) {
                // On an unsuccessful reply or an exception the records stay stored and go out with
                // a later call.
                databaseManager.cleanPlayRecords(records.maxOf { it.id })
            }
        } catch (e: Exception) {
            // Errors from the database, conversion or network are logged here and not rethrown.
            Logger.e(TAG, "upload play records failed", e)
        } finally {
            uploading.set(false)
        }
    }

    /** Sends the start of a play to the user's history. */
    fun uploadPlayHistory(record: PlayRecordInfo) {
        val token = UserManager.getInstance().getAccessToken()
        val history = PlayHistoryConverter().convert(record)
        // A record the converter cannot turn into history is dropped silently.
        if (token.isNullOrEmpty() || history == null) {
            return
        }
        // Returns before the request finishes; its outcome is only logged.
        val disposable = StatisticRepository.uploadPlayHistory(GsonHelper.toJson(listOf(history)), token)
            .subscribeOn(Schedulers.io())
            .subscribe({ Logger.d(TAG, "play history uploaded: ${record.trackId}") }, { Logger.w(TAG, "play history upload failed: ${it.message}") })
    }

    /** Drops records that can never be uploaded: no track. */
    fun cleanStaleInvalidRecords() {
        try {
            // Reads every record and keeps only those whose track id is null or empty.
            databaseManager.getAllPlayRecords().filter { it.trackId.isNullOrEmpty() }.forEach {
                databaseManager.deletePlayRecord(it.trackId)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "clean records failed", e)
        }
    }

    companion object {
        private const val TAG = "UploadRecordsManager"
        /**
         * Largest batch read per call, and the size an unforced upload waits for.
         */
        private const val BATCH_SIZE = 10

        /**
         * Kotlin's default lazy is synchronized, so threads share one instance.
         */
        private val sInstance by lazy { UploadRecordsManager() }

        @JvmStatic
        fun getInstance(): UploadRecordsManager = sInstance
    }
}
