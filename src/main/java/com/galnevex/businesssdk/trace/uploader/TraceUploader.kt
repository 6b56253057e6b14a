/*
 * Sends trace events as a multipart form POST to the configured upload URL, retrying failed
 * attempts. Each upload path runs the same pipeline: EventFormatter formats the event, DataEncoder
 * turns the result into bytes, and uploadData posts them. The fire-and-forget methods launch into
 * one shared IO scope and log their errors. uploadEventSync passes failures to its caller. The
 * client is created on first use, and release stops all later work.
 */
package com.galnevex.businesssdk.trace.uploader

import com.galnevex.businesssdk.trace.TraceApi
import com.galnevex.businesssdk.trace.config.TraceConfiguration
import com.galnevex.businesssdk.trace.model.TraceEvent
import com.galnevex.businesssdk.trace.uploader.encoder.DataEncoder
import com.galnevex.businesssdk.trace.uploader.formatter.EventFormatter
import com.galnevex.businesssdk.utils.Logger

import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * 资料收集上传器
 * 使用OkHttpClient Multipart Form Data 格式发送数据
 * 
 * 核心功能：
 * 1. 构建 multipart 请求
 * 2. 异步上传
 * 3. 重试机制
 */
class TraceUploader(private val config: TraceConfiguration) {

    private companion object {
        const val TAG = "TraceUploader"
    }

    /**
     * SupervisorJob keeps one failed upload from cancelling the others. UploadExceptionHandler
     * logs whatever a launched coroutine leaves uncaught.
     */
    private val scope = CoroutineScope(
        Dispatchers.IO +
                SupervisorJob() +
                UploadExceptionHandler()
    )

    /**
     * Built on first upload. The configured timeouts apply only when no client is supplied.
     */
    private val okHttpClient: OkHttpClient by lazy {
        // 优先使用用户配置的OkHttpClient
        config.okHttpClient ?: createDefaultClient()
    }

    private val eventFormatter = EventFormatter(config)
    private val dataEncoder = DataEncoder()

    /**
     * 创建默认的OkHttpClient
     * 当用户没有配置自定义client时使用
     */
    private fun createDefaultClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(config.uploadTimeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(config.uploadTimeoutMs, TimeUnit.MILLISECONDS)
            .writeTimeout(config.uploadTimeoutMs, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * 释放资源
     */
    fun release() {
        // This also cancels uploads in flight. The scope is never recreated, so coroutines
        // launched afterwards never run their body.
        scope.cancel()
    }

    /**
     * 上传冷启动事件
     */
    fun uploadColdStartEvent() {
        scope.launch {
            delay(100)

            // The session id is read after the 100 ms wait, not when the method is called.
            val sessionId = TraceApi.INSTANCE.getSessionId()
            val coldStartEvent = TraceEvent.AppStart(
                startType = TraceEvent.AppStart.StartType.COLD,
                sessionId = sessionId
            )

            uploadEvent(coldStartEvent)
        }
    }

    /**
     * 上传单个事件
     */
    fun uploadEvent(event: TraceEvent) {
        scope.launch {
            try {
                // 格式化事件
                val formattedData = eventFormatter.format(event)

                // 编码数据
                val encodedData = dataEncoder.encode(formattedData)

                // 上传
                uploadData(encodedData)

                if (config.enableDebugLog) {
                    Logger.d(TAG, "事件上传: ${event.eventId}, metaId=${event.metaId}")
                }
            } catch (e: Exception) {
                // Failures that outlast every retry in uploadData end here, so the scope's
                // exception handler never sees them.
                Logger.e(TAG, "上传事件失败: ${event.eventId}", e)
            }
        }
    }

    /**
     * 上传事件（同步版本）
     */
    suspend fun uploadEventSync(event: TraceEvent) {
        // Runs in the caller's coroutine, and uploadData switches to IO itself. The last error
        // after all retries is thrown to the caller.
        val formattedData = eventFormatter.format(event)
        val encodedData = dataEncoder.encode(formattedData)
        uploadData(encodedData)
    }

    /**
     * 批量上传事件
     */
    fun uploadEvents(events: List<TraceEvent>) {
        if (events.isEmpty()) return

        scope.launch {
            // Order is kept: for example, 25 events become chunks of 10, 10 and 5.
            val chunks = events.chunked(10)

            for (chunk in chunks) {
                // 逐个上传，单个事件失败不影响后续事件
                for (event in chunk) {
                    try {
                        // uploadEvent only launches a coroutine and returns at once, so the 100 ms
                        // delay spaces out when uploads start, not when they finish.
                        uploadEvent(event)
                        delay(100)
                    } catch (e: Exception) {
                        Logger.e(TAG, "批量上传事件失败", e)
                    }
                }
            }
        }
    }

    /**
     * 上传数据
     */
    private suspend fun uploadData(data: ByteArray): Unit = withContext(Dispatchers.IO) {
        var retryCount = 0
        var lastException: Exception? = null

        // Makes uploadRetryCount plus one attempts in total, so 3 retries means four requests. A
        // negative count makes no attempt, leaves lastException null and returns normally.
        while (retryCount <= config.uploadRetryCount) {
            try {
                // 构建 multipart 请求
                val requestBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(
                        "log",
                        null,
                        RequestBody.create("application/octet-stream".toMediaTypeOrNull(), data)
                    )
                    .build()

                val request = Request.Builder()
                    .url(config.uploadUrl)
                    .post(requestBody)
                    .build()

                // 执行请求
                val response = okHttpClient.newCall(request).execute()

                if (response.isSuccessful) {
                    val responseBody = response.body?.string()

                    if (config.enableDebugLog) {
                        Logger.d(TAG, "上传成功: code=${response.code}, response=$responseBody")
                    }

                    return@withContext
                } else {
                    response.close()
                    // Closing the response first releases its connection. The throw sends
                    // non-success codes into the same retry path as network errors.
                    throw IOException("上传失败: code=${response.code}, message=${response.message}")
                }

            } catch (e: Exception) {
                lastException = e
                retryCount++

                if (retryCount <= config.uploadRetryCount) {
                    // The wait grows by one second per retry and is capped at five: retry 1 waits
                    // 1000 ms, retry 3 waits 3000 ms, and retry 7 waits 5000 ms instead of 7000.
                    val delayMs = minOf(retryCount * 1000L, 5000L)
                    Logger.w(TAG, "上传失败，${delayMs}ms后重试第${retryCount}次: ${e.message}")
                    delay(delayMs)
                }
            }
        }

        lastException?.let {
            Logger.e(TAG, "上传彻底失败，已重试${config.uploadRetryCount}次", it)
            // Rethrown so that uploadEvent's catch logs it and the caller of uploadEventSync
            // receives it.
            throw it
        }
    }
}
