package com.telnevio.smartv3.biz.fitness_site

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.androidbase.base.BaseApplication
import com.telnevio.smartv3.db.MyDb

/**
 * Queues what was stored since the last run for the fitness sites (BaseApplication.taskQueue, one
 * list per record type), which GoogleHealth drains into Health Connect.
 */
class FitnessSiteUploadWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        val sp = SpStore.userSp
        val start = sp.getLong(LAST_UPLOAD_TIME, 0L)
        val end = System.currentTimeMillis()
        AppLogger.log("FitnessSiteUploadWorker doWork() $start - $end")
        val db = MyDb.mDatabase
        listOf(
            db.activityDao().getListASC(start, end),
            db.weightDao().getWeightsASC(start, end),
            db.sleepDao().getSleeps(start, end),
            db.heartRateDao().getHeartRates(start, end),
            db.bloodOxygenDao().getBloodOxygen(start, end),
            db.bloodPressureDao().getBloodPressures(start, end),
        ).filter { it.isNotEmpty() }.forEach { BaseApplication.taskQueue.put(it) }
        // the next run starts where this one ended ([start, end) per run)
        sp.put(LAST_UPLOAD_TIME, end)
        return Result.success()
    }

    companion object {
        const val LAST_UPLOAD_TIME = "FITNESS_SITE_UPLOAD_TIME"
    }
}
