/*
 * Schedules two periodic background uploads with WorkManager once the user has agreed to the
 * privacy terms, each running only while a network is connected. initialize registers the object
 * on the event bus and stores the Application. If the saved "privacy_agree" flag is already true,
 * it runs the same path as the "privacy_agree" event. That path waits ten seconds on an IO
 * coroutine, then enqueues both unique works on the main thread. cancelWorkByTag stops work by
 * tag.
 */
package com.telnevio.smartv3.initializer

import android.app.Application
import android.content.Context
import androidx.concurrent.futures.await
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.android.mltcode.paycertificationapi.Initializer
import com.android.mltcode.paycertificationapi.AppLogger
import kotlinx.coroutines.Dispatchers
import com.android.mltcode.paycertificationapi.EventBusProvider
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.SpStore
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.AppUtils
import com.telnevio.smartv3.biz.fitness_site.FitnessSiteUploadWorker
import com.telnevio.smartv3.work.DataWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

object WorkInitializer : Initializer {

    const val uploadDataTag = "uploadData"
    const val fitnessSiteUploadTag = "fitness_site_upload"
    const val zewafitUploadTag = "zewafit_upload"
    /**
     * onPrivacyAgree needs initialize to have run first, because the delayed coroutine reads this
     * field.
     */
    private lateinit var app: Application

    override fun initialize(app: Application) {
        // Registering before the flag check lets a later "privacy_agree" event still reach
        // onPrivacyAgree.
        EventBusProvider.getDefault().register(this)
        this.app = app
        if (SpStore.defaultSp.getBoolean("privacy_agree", false)) {
            AppLogger.info("WorkInitializer initialize")
            // The argument is ignored, so any value fits the event signature.
            onPrivacyAgree(Any())
        }
    }

    @EventTag(tag = "privacy_agree")
    fun onPrivacyAgree(data: Any) {
        AppLogger.info("WorkInitializer initialize : onPrivacyAgree")
        CoroutineScope(Dispatchers.IO).launch {
            // Wait 10 seconds before scheduling the periodic work
            delay(10000L)
            // observeForever in addUploadDataRequest must be called on the main thread, which is
            // why both enqueues are switched here.
            withContext(Dispatchers.Main) {
                addUploadDataRequest(app)
                enqueueFitnessSiteUpload(app)
            }
        }
    }

    private fun addUploadDataRequest(application: Application) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Runs DataWorker about every 30 minutes, with the first run after 5 minutes.
        val request = PeriodicWorkRequest.Builder(DataWorker::class.java, 30L, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .setInitialDelay(5L, TimeUnit.MINUTES)
            .addTag(uploadDataTag)
            .build()
        // With KEEP, a repeat call while this uniquely named work exists leaves the existing
        // schedule unchanged.
        val operation = WorkManager.getInstance(application)
            .enqueueUniquePeriodicWork("${AppUtils.getAppPackageName()} sync sport data ",
                ExistingPeriodicWorkPolicy.KEEP, request)
        // The observer is never removed, and states other than SUCCESS and FAILURE are not logged.
        operation.state.observeForever { state ->
            when (state) {
                is Operation.State.SUCCESS -> {
                    AppLogger.info("WorkInitializer initialize : 任务已成功进入系统队列")
                }

                is Operation.State.FAILURE -> {
                    AppLogger.info("WorkInitializer initialize : 入队失败")
                }
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            // await suspends until enqueueing finishes and throws here if it failed.
            val value = operation.result.await()
            AppLogger.info("WorkInitializer initialize : value = $value")
        }
    }

    private fun enqueueFitnessSiteUpload(application: Application) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // 900000 ms is 15 minutes, WorkManager's minimum periodic interval.
        val request =
            PeriodicWorkRequest.Builder(FitnessSiteUploadWorker::class.java, 900000L, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .setInitialDelay(1L, TimeUnit.MINUTES)
                .addTag(fitnessSiteUploadTag)
                .build()
        // The tag doubles as the unique work name.
        WorkManager.getInstance(application).enqueueUniquePeriodicWork(
            fitnessSiteUploadTag,
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }

    /**
     * Cancels every work carrying the tag, whatever its unique name. For example, uploadDataTag
     * stops the DataWorker schedule even though its unique name differs.
     */
    fun cancelWorkByTag(mContext: Context, tag: String) {
        WorkManager.getInstance(mContext).cancelAllWorkByTag(tag)
    }
}
