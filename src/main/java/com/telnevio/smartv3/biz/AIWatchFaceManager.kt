/*
 * Turns a text prompt into an AI-generated picture and installs it as a watch face over BLE. It
 * reports progress through a phone notification and a text pushed to the watch. startGenerate
 * picks one of three backends: SparkChain returning image bytes, a V2 endpoint returning an image
 * URL at once, or a V1 endpoint whose job findJob polls until it finishes. URL results are fetched
 * by Glide through doJobResult and WatchFaceTarget, and every path ends in syncWatchFace, which
 * builds the watch face stream and sends it. The shared generating flag gates the steps, and init
 * must run first because mApp backs strings, notifications and Glide.
 */
package com.telnevio.smartv3.biz

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.WatchFaceBuilder
import com.android.mltcode.paycertificationapi.codes
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.target.CustomTarget
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.JobDetail
import com.telnevio.smartv3.model.JobDetailV2
import com.telnevio.smartv3.model.JobInfo
import com.telnevio.smartv3.model.JobV2Extra
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.aigcCreateJobBody
import com.telnevio.smartv3.network.aigcCreateJobBodyV2
import com.telnevio.smartv3.network.aigcFindJobBody
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleVoice

object AIWatchFaceManager {

    private val TAG: String = "AIWatchFaceManager"

    /**
     * Set only by init; any use before init throws, including the default argument of
     * failGeneration.
     */
    private lateinit var mApp: Application

    /**
     * Callback from the latest startGenerate. It gets handleResponse("") once an image is ready,
     * before the BLE transfer, and handleError from failGeneration, so one run can see both.
     */
    private var jobCallback: ResultCallback<String>? = null

    /**
     * Loaded from SpStore when the object is first touched and overwritten by each V1 job
     * creation; the delayed polls read this field rather than the id passed to findJob.
     */
    private var jobId: String? = SpStore.userSp.getString("AIGC_JOBID")

    /**
     * True from startGenerate until stopGenerating or failGeneration clears it; a startGenerate
     * made while it is true is dropped.
     */
    var generating = false

    /**
     * Registered in init and removed in release; each handler does nothing unless a generation is
     * running.
     */
    private val handleCallback = object : BleHandleCallback {
        override fun onStreamProgress(
            success: Boolean,
            errorCode: Int,
            total: Int,
            completed: Int,
            bleKey: BleKey
        ) {
            // Progress events matter only while a generation is in flight. The transfer counts as
            // finished when completed reaches total, for example 40960 of 40960.
            if (generating) {
                // A failed transfer report ends the run with the default failure message.
                if (!success) {
                    failGeneration()
                } else {
                    if (total == completed) {
                        AppLogger.d(TAG + " -> onStreamProgress synced")
                        stopGenerating()
                    }
                }
            }
        }

        // A dropped link ends the run through stopGenerating, which removes the notification but
        // does not call jobCallback.handleError.
        override fun onSessionStateChange(connected: Boolean) {
            AppLogger.d(TAG + " -> onSessionStateChange $connected $generating")
            if (!connected && generating) {
                stopGenerating()
            }
        }

        // Only a timeout on the WATCH_FACE key fails the run; timeouts for other keys are ignored.
        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            if (generating) {
                if (bleKey == BleKey.WATCH_FACE) {
                    failGeneration()
                }
            }
        }
    }

    /**
     * Runs on the worker thread started by syncWatchFace. Any exception while building the stream
     * or handing it to BleConnector fails the run; a successful send is confirmed later by
     * onStreamProgress.
     */
    private fun sendWatchFaceBitmap(bitmap: Bitmap) {
        try {
            val title = mApp.getString(R.string.syncing)
            // Uses the same notification id as the generating message, so the syncing text
            // replaces it and stays ongoing.
            showNotification(title, false)
            val context = Utils.getApp()
            val stream = WatchFaceStream(context)
            stream.setBackground(bitmap)
            BleConnector.sendStream(BleKey.WATCH_FACE, stream.build())
        } catch (e: Exception) {
            e.printStackTrace()
            failGeneration()
        }
    }

    /**
     * Acts only while generating, so failures reported from several places in one run yield one
     * notification and one handleError. The error notification is auto-cancellable and not
     * ongoing, unlike the progress ones.
     */
    fun failGeneration(error: String = mApp.getString(R.string.generate_failed)) {
        if (generating) {
            BleInitializer.setSkipNextMusic(false)
            generating = false
            showNotification(error, true)
            jobCallback?.handleError(error)
        }
    }

    /**
     * Each call both sends msg to the watch under AUDIO_TEXT and posts a phone notification. Every
     * call uses the id R.string.ai_watchface, so a new message replaces the previous one and
     * stopGenerating cancels it by that id.
     */
    fun showNotification(msg: String, autoCancel: Boolean = false) {
        // 推送语音
        val voiceData =
            BleVoice(1, 0, 1, null, System.currentTimeMillis(), msg)
        BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, voiceData)
        // 推送通知
        val alertText = mApp.getString(R.string.ai_watchface)
        val channelConfig = NotificationUtils.ChannelConfig(
            alertText,
            alertText,
            NotificationManager.IMPORTANCE_LOW
        )
        NotificationUtils.notify(
            R.string.ai_watchface,
            channelConfig
        ) { builder ->
            builder.setSmallIcon(R.mipmap.ic_launcher)
            builder.setContentTitle(alertText)
            builder.setContentText(msg)
            // Tapping the notification opens the app's launch activity.
            builder.setContentIntent(
                PendingIntent.getActivity(
                    mApp,
                    0,
                    IntentUtils.getLaunchAppIntent(mApp.packageName),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            builder.setAutoCancel(autoCancel) // 自动取消通知
            builder.setOngoing(!autoCancel) // 绘制中通知持续，反之结束后不持续
            builder.setSound(null)
            builder.setVibrate(null)
            // With null sound, null vibration and minimum priority, the notification is posted
            // without alerting.
            builder.setLights(0, 0, 0)
            builder.priority = NotificationCompat.PRIORITY_MIN
        }
    }

    fun init(app: Application) {
        AppLogger.d("$TAG -> init")
        mApp = app
        // 注册蓝牙监听
        BleConnector.addHandleCallback(handleCallback)
    }

    /**
     * The stream is built on a new thread, so the Glide or SparkChain callback that calls this is
     * not blocked by the bitmap work.
     */
    fun syncWatchFace(bg: Bitmap) {
        AppLogger.d("$TAG sycnWatchFace")
        Thread { sendWatchFaceBitmap(bg) }.start()
    }

    /**
     * Routing: type 2 goes to SparkChain; types 0, 1 and 3 go to createJobV2 with stId equal to
     * type; any other type, such as the default -1, goes to SparkChain on legacy LE devices, else
     * to V2 when supportsNumericFlag holds, else to V1 createJob. The style code is picked from
     * codes by the stored AIGC_STYLE index, default 0.
     */
    fun startGenerate(query: String, callback: ResultCallback<String>? = null, type: Int = -1) {
        AppLogger.d("$TAG -> start $generating, $query")
        if (generating) return
        val title = mApp.getString(R.string.generating)
        showNotification(title, false)
        jobCallback = callback
        // 设置正在绘制
        BleInitializer.setSkipNextMusic(true)
        generating = true
        val styleIndex = SpStore.userSp.getInt("AIGC_STYLE", 0)
        if (type == 2) {
            generateAIGC(query)
            return
        }
        // Type 2 returned above, so only 0, 1 and 3 reach this branch.
        if (type in 0..3) {
            val style = codes[styleIndex]
            createJobV2(query, style, 1, type)
            return
        }
        // 使用讯飞
        if (DeviceCapabilities.isLegacyLeDevice()) {
            generateAIGC(query)
            return
        }
        // 使用文生图
        if (DeviceCapabilities.supportsNumericFlag()) {
            val style = codes[styleIndex]
            createJobV2(query, style, 1)
        } else {
            val style = codes[styleIndex]
            createJob(query, style, 1)
        }
    }

    /**
     * The result comes back to GenerateAiGcCallback as raw image bytes, with no URL, download or
     * polling.
     */
    fun generateAIGC(query: String) {
        AppLogger.d("$TAG SparkChain generateAIGC -> $query")
        AISparkChainManager.generateImage(query, GenerateAiGcCallback())
    }

    @Suppress("UNCHECKED_CAST")
    fun findJob(jobId: String) {
        // Performs one poll. The reply flows through JobRequestListener and JobResponseHandler
        // into FindJobCallback, which either schedules the next poll or passes the images on.
        AppLogger.d("$TAG findJob -> $jobId, $generating")
        val params = aigcFindJobBody(jobId)
        val callback = FindJobCallback()
        val popUp = NetWorkUtils.loadPopup(null, null)
        val url = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/baiduDuer/aigc_find_job")
        NetWorkUtils.printParam("$url/baiduDuer/aigc_find_job", params)
        val requestUrl = "$url/baiduDuer/aigc_find_job"
        AndroidNetworking.post(requestUrl)
            .addBodyParameter(params)
            .setTag(requestUrl)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, JobDetail::class.java)
                        as TypeToken<Response<JobDetail>>,
                JobRequestListener(JobResponseHandler(null, callback, popUp))
            )
    }

    /**
     * Only urls[0] is downloaded. The Authorization header is the sign as is when
     * supportsNumericFlag holds, otherwise it is prefixed, so a sign abc becomes "Bearer abc".
     */
    fun doJobResult(urls: Array<String>, imageSign: String) {
        AppLogger.d("$TAG doJobResult -> $urls")
        if (urls.isEmpty()) {
            failGeneration()
            return
        }
        val lastSign = if (DeviceCapabilities.supportsNumericFlag()) {
            imageSign
        } else {
            "Bearer $imageSign"
        }
        // 展示并同步图片
        Glide.with(mApp)
            .asBitmap()
            .load(
                GlideUrl(
                    urls[0],
                    LazyHeaders.Builder().addHeader("Authorization", lastSign).build()
                )
            )
            .into(WatchFaceTarget(urls))
    }

    /**
     * Ends a run without reporting an error: stops any BLE stream, clears both flags and removes
     * the notification. Called when a transfer completes, on disconnect and from release; unlike
     * failGeneration it runs whether or not generating is set.
     */
    fun stopGenerating() {
        AppLogger.d("$TAG -> stop")
        BleConnector.stopStream()
        BleInitializer.setSkipNextMusic(false)
        generating = false
        NotificationUtils.cancel(R.string.ai_watchface)
    }

    @Suppress("UNCHECKED_CAST")
    fun createJob(query: String, style: String, type: Int) {
        AppLogger.d("$TAG createJob -> $query, $style, $type")
        StatManager.recordEvent(1)
        val params = aigcCreateJobBody(query, style, type)
        val callback = CreateJobCallback()
        val popUp = NetWorkUtils.loadPopup(null, null)
        val url = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/baiduDuer/aigc_create_job")
        NetWorkUtils.printParam("$url/baiduDuer/aigc_create_job", params)
        val requestUrl = "$url/baiduDuer/aigc_create_job"
        AndroidNetworking.post(requestUrl)
            .addBodyParameter(params)
            .setTag(requestUrl)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, JobInfo::class.java)
                        as TypeToken<Response<JobInfo>>,
                JobRequestListener(JobResponseHandler(null, callback, popUp))
            )
    }

    /**
     * V2版本
     */
    @Suppress("UNCHECKED_CAST")
    fun createJobV2(query: String, style: String, type: Int, stId: Int = -1) {
        // V2 flow: a JSON body sent with the common headers, whose reply already carries the image
        // URL and sign, so no polling follows. The body takes its category from
        // AIManager.getStyle(stId) and an extra of "601" with type as text.
        AppLogger.d("$TAG createJobV2 -> $query, style = 601, $type")
        val category = AIManager.getStyle(stId)
        val params = aigcCreateJobBodyV2(query, category,
            JobV2Extra("601", type.toString())
        )
        val callback = CreateJobV2Callback()
        val headers = NetWorkUtils.getHeadersMap()
        val popUp = NetWorkUtils.loadPopup(null, null)
        val url = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/ai/generateImg")
        val finalBody = url + "/ai/generateImg"
        // Parameters and headers are merged only for logging; the request sends them separately.
        NetWorkUtils.printParam(finalBody, params.toMutableMap().apply { putAll(headers) })
        AndroidNetworking.post(finalBody)
            .addHeaders(headers)
            .addApplicationJsonBody(params)
            .setTag(finalBody)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, JobDetailV2::class.java)
                        as TypeToken<Response<JobDetailV2>>,
                JobRequestListener(JobResponseHandler(null, callback, popUp))
            )
    }

    /**
     * Stops any running transfer before unregistering; after this, BLE events reach this object
     * only if init runs again.
     */
    fun release() {
        stopGenerating()
        BleConnector.removeHandleCallback(handleCallback)
    }

    /**
     * 把解析后的接口结果交给回调
     */
    private class JobResponseHandler<T>(
        owner: Any?,
        private val callback: ResultCallback<T>,
        popUp: Any?
    ) {

        /**
         * Passes only the data of the envelope; a null response or null data reaches the callback
         * as null, which every callback here treats as failure.
         */
        fun onResponse(response: Response<T>?) {
            callback.handleResponse(response?.data)
        }

        fun onError(error: ANError) {
            // The message joins error code and detail with a space.
            callback.handleError("${error.errorCode} ${error.errorDetail}")
        }
    }

    /**
     * 网络请求监听，转发给 [JobResponseHandler]
     */
    private class JobRequestListener<T>(
        private val handler: JobResponseHandler<T>
    ) : ParsedRequestListener<Response<T>> {

        override fun onResponse(response: Response<T>?) {
            handler.onResponse(response)
        }

        override fun onError(anError: ANError) {
            handler.onError(anError)
        }
    }

    /**
     * 请求结束通知结果
     */
    private class CreateJobV2Callback : ResultCallback<JobDetailV2> {

        /**
         * Null data fails the run; otherwise the single imageAuthUrl is wrapped in a one-element
         * array for doJobResult.
         */
        override fun handleResponse(data: JobDetailV2?) {
            AppLogger.d("$TAG onCreateJobV2 success -> $data")
            if (data == null) {
                failGeneration()
                return
            }
            doJobResult(arrayOf(data.imageAuthUrl), data.imageSign)
        }

        override fun handleError(message: String) {
            AppLogger.e("$TAG onCreateJobV2 failed -> $message")
            failGeneration()
        }
    }

    private class CreateJobCallback : ResultCallback<JobInfo> {

        override fun handleResponse(data: JobInfo?) {
            AppLogger.d("$TAG onCreateJob success -> $data")
            if (data == null) {
                failGeneration()
                return
            }
            // Stored in the field and in SpStore so the delayed polls of FindJobCallback can read
            // it again.
            jobId = data.jobId
            SpStore.userSp.put("AIGC_JOBID", jobId)
            // 轮询进度
            findJob(data.jobId)
        }

        override fun handleError(message: String) {
            AppLogger.e("$TAG onCreateJob failed -> $message")
            failGeneration()
        }

    }

    private class FindJobCallback : ResultCallback<JobDetail> {

        /**
         * Null data or an empty jobs list fails the run; only the first job decides progress.
         */
        override fun handleResponse(data: JobDetail?) {
            AppLogger.d("$TAG onFindJob success -> $data")
            val detail = data ?: run {
                failGeneration()
                return
            }
            if (detail.jobs.isEmpty()) {
                failGeneration()
                return
            }
            val job = detail.jobs.first()
            val rate = job.progressRate
            // A job whose first entry reports below 100 percent is still rendering: it is queried
            // again 2 s later, as long as the generation runs.
            if (rate < 100) {
                // The delayed poll runs on the main thread and reads the jobId field when it
                // fires, not an id taken from this response.
                ThreadUtils.runOnUiThreadDelayed({ if (generating) jobId?.let { findJob(it) } }, 2000)
                return
            }
            // 展示并同步图片
            doJobResult(detail.exampleImg, detail.imageSign)
        }

        override fun handleError(message: String) {
            AppLogger.e("$TAG onFindJob failed -> $message")
            failGeneration()
        }
    }

    /**
     * 图片加载完成后同步到手表
     */
    private class WatchFaceTarget(
        private val urls: Array<String>,
    ) : CustomTarget<Bitmap>() {

        /**
         * The caller is told of success here, before the BLE transfer; the transfer outcome
         * arrives through onStreamProgress.
         */
        override fun onResourceReady(
            resource: Bitmap,
            transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
        ) {
            AppLogger.d("$TAG doJobResult success $jobCallback $resource")
            jobCallback?.handleResponse("")
            syncWatchFace(resource)
        }

        /**
         * A failed download or decode of the image ends the run.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            failGeneration()
        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }

    /**
     * 生成表盘数据流
     */
    private class WatchFaceStream(context: Context) : WatchFaceBuilder(context)

    /**
     * 讯飞大模型
     */
    private class GenerateAiGcCallback : ResultCallback<ByteArray> {

        /**
         * decodeByteArray yields null for bytes that are not a decodable image, for example a
         * zero-length array, and that case fails the run.
         */
        override fun handleResponse(data: ByteArray?) {
            AppLogger.d("$TAG SparkChain generateAIGC success -> ${data?.size}")
            val bitmap = BitmapFactory.decodeByteArray(data, 0, data?.size ?: 0)
            // 展示并同步图片
            if (bitmap != null) {
                jobCallback?.handleResponse("")
                syncWatchFace(bitmap)
            } else {
                failGeneration()
            }
        }

        /**
         * A SparkChain error ends the run with the default failure message.
         */
        override fun handleError(message: String) {
            AppLogger.e("$TAG SparkChain generateAIGC failed -> $message")
            failGeneration()
        }
    }
}
