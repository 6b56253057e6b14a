/*
 * Fetches synthesized speech for a TTSData from a server endpoint, sending its text and model as
 * query parameters. It saves the returned bytes as an mp3 file in the directory given by
 * DialFileHelper. synthesize switches to the IO dispatcher, calls the private download, logs any
 * failure and turns it into an empty path. The download reports its outcome as a Result, so bad
 * statuses and read or write errors reach synthesize as failures rather than as thrown exceptions.
 */
package com.telnevio.smartv3.util.tts

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.TtsSynthesizer
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.blankj.utilcode.util.FileIOUtils
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume

class ServerTTSStrategy:TtsSynthesizer {
    private val tag = "ServerTTSStrategy"
    /**
     * Every request from this class carries this tag, and the cancellation hook cancels by this
     * tag rather than by the single request.
     */
    private val requestTag = "$tag requestText2Audio"
    private var job: Deferred<String>? = null


    // Downloads the synthesized audio into a local mp3 file and returns its path.
    private suspend fun requestTextToAudio(data: TTSData ):Result<String> = suspendCancellableCoroutine {
        // The millisecond timestamp in the name gives calls made at different times their own
        // files, so a new download does not overwrite an earlier one.
        val audioFile = File(DialFileHelper.getDirPath(SdkBootstrap.DIR_TYPE), "ai_tts_${System.currentTimeMillis()}.mp3")

        // The request runs synchronously, so the calling thread blocks until the response arrives;
        // synthesize keeps this off the main thread by running on the IO dispatcher.
        val executeForOkHttpResponse = AndroidNetworking.get("${NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/ai/text2Audio")}/ai/text2Audio")
            .addQueryParameter("text", data.text)
            .addQueryParameter("model", data.model)
            .setPriority(Priority.LOW)
            .setTag(requestTag)
            .build()
            .executeForOkHttpResponse()

        try {
            executeForOkHttpResponse.okHttpResponse?.headers
            val status = executeForOkHttpResponse.okHttpResponse?.code
            val ins = executeForOkHttpResponse.okHttpResponse?.body?.byteStream()

            // A missing response or body, or any status other than 200, resumes with an "Empty
            // Response" failure; the body is closed first so its connection is released.
            if (status == null || status != 200 || ins == null) {
                executeForOkHttpResponse.okHttpResponse?.body?.close()
                it.resume(Result.failure(IOException("Empty Response")))
                return@suspendCancellableCoroutine
            }
            // The whole body is read into memory, and use closes the stream before the file is
            // written.
            val bytes = ins.use { input ->
                input.readBytes()
            }
            // The FileIOUtils write signals failure by returning false rather than throwing, so
            // the result must be checked here.
            if (!FileIOUtils.writeFileFromBytesByStream(audioFile, bytes)) {
                it.resume(Result.failure(IOException("Failed to write audio file")))
                return@suspendCancellableCoroutine
            }
            it.resume(Result.success(audioFile.path))
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure while reading or writing is returned as a failed Result instead of
            // propagating to synthesize.
            it.resume(Result.failure(e))
        }
        it.invokeOnCancellation {
            AndroidNetworking.cancel(requestTag)
        }
    }


    override fun cancel() {
        job?.cancel()
    }


    /**
     * Returns the saved file path, or an empty string when the download failed, so callers must
     * treat "" as no audio.
     */
    override suspend fun synthesize(data: TTSData, scope: CoroutineScope): String =
        withContext(CoroutineDispatchers.ioDispatcher) {
            val result = requestTextToAudio(data)
            result.onFailure {
                AppLogger.log("$tag execute :${it.message}")
            }
            return@withContext result.getOrNull()?:""

        }
}
