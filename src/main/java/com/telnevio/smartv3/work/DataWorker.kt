/*
 * Runs as a WorkManager task that starts Upload.uploadData. Runs less than 10 seconds apart are
 * throttled through a last-run time kept in WorkerTimeStore, and the task reports success either
 * way.
 */
package com.telnevio.smartv3.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.WorkerTimeStore

class DataWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    var context: Context = appContext

    /**
     * 距上次执行超过 10 秒时记录当前时间并返回 false，否则返回 true 以过滤本次 work
     */
    private fun filterWorker(): Boolean {
        val now = System.currentTimeMillis()
        val lastWorkTime = WorkerTimeStore.getLastWorkTime()
        // For example, a last run at 1000 ms and now at 9000 ms gives 8000, which is not over
        // 10000, so this run is skipped. The time is saved before the upload starts.
        if (now - lastWorkTime > 10000) {
            WorkerTimeStore.setLastWorkTime(System.currentTimeMillis())
            return false
        }
        return true
    }

    override fun doWork(): Result {
        AppLogger.log("DataWorker doWork()")
        if (!filterWorker()) {
            Upload.uploadData(context)
        }
        // Success is returned even when the run was skipped, so WorkManager treats this run as
        // finished.
        return Result.success()
    }
}
