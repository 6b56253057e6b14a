package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.AppLogger
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import java.io.File
import java.io.IOException

/**
 * Speaks the assistant's answers: the app's server turns the text into audio (/ai/text2Audio,
 * voice as its model), which is kept as the replay sound (the watch asks for it again with
 * replay) and played on the phone. While an answer streams in, each call speaks only the text
 * added since the last one; initSegmentation starts a new answer.
 */
object DcsTtsPlayer {
    private const val TAG = "AIManager DcsTtsPlayer"
    private const val TEXT_TO_AUDIO = "/ai/text2Audio"

    /** A request remembers the generation it started in; stop() begins a new one. */
    @Volatile
    private var generation = 0
    private var spokenLength = 0

    val replayFile: File get() = File(Utils.getApp().cacheDir, "voice/replay.mp3")

    fun initSegmentation() {
        spokenLength = 0
    }

    fun clearSegmentation() {
        spokenLength = 0
        generation++
    }

    /**
     * Synthesises [text] (the part not spoken yet), plays it when [play], and then tells
     * [onComplete] the [push] it was given.
     */
    fun play(
        text: String,
        play: Boolean = true,
        push: Boolean = false,
        onComplete: ((Boolean) -> Unit)? = null,
        voice: String = "",
        from: String = "",
    ) {
        val part = if (spokenLength in 1..text.length) text.substring(spokenLength) else text
        spokenLength = text.length
        if (part.isBlank()) return
        AppLogger.log("$TAG play from $from: $part")
        val started = generation
        val url = NetWorkUtils.convertBaseUrl(Api.BASE_URL, TEXT_TO_AUDIO) + TEXT_TO_AUDIO
        val request = AndroidNetworking.get(url)
            .addQueryParameter("text", part)
            .addQueryParameter("model", voice)
            .setPriority(Priority.LOW)
            .setTag(TAG)
            .build()
        ThreadUtils.getIoPool().execute {
            val response = request.executeForOkHttpResponse().okHttpResponse
            val audio = try {
                response?.takeIf { it.isSuccessful }?.body?.bytes()
            } catch (e: IOException) {
                AppLogger.log("$TAG audio read failed: ${e.message}")
                null
            } finally {
                response?.close()
            }
            ThreadUtils.runOnUiThread {
                if (started != generation) return@runOnUiThread
                if (audio == null || audio.isEmpty()) {
                    AppLogger.log("$TAG no audio for: $part")
                    return@runOnUiThread
                }
                replayFile.parentFile?.mkdirs()
                replayFile.writeBytes(audio)
                if (play) VoicePlayer.play(replayFile.path)
                onComplete?.invoke(push)
            }
        }
    }

    /** Plays the last answer again, when there is one. */
    fun replayMusic() {
        if (replayFile.isFile) VoicePlayer.play(replayFile.path)
    }

    fun deleteReplayMusic() {
        replayFile.delete()
    }

    fun stop() {
        generation++
        VoicePlayer.stop()
    }
}
