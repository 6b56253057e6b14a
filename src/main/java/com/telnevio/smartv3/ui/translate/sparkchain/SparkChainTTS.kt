/*
 * Turns text into an mp3 file with the SparkChain online TTS engine and publishes each finished
 * file's absolute path on textFlow. startSynthesis reuses or creates the engine, configures it,
 * picks a new uniquely named output file and starts the run on the IO dispatcher with that file
 * name as user context. The callback object appends each audio chunk to the file named by that
 * context and emits the path once a result arrives with status 2. stop releases the engine, so the
 * next call builds a new one.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import android.annotation.SuppressLint
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.DialFileHelper.getDirPath
import com.blankj.utilcode.util.FileIOUtils
import com.iflytek.sparkchain.core.tts.OnlineTTS
import com.iflytek.sparkchain.core.tts.TTS
import com.iflytek.sparkchain.core.tts.TTSCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID

@SuppressLint("CheckResult")
class SparkChainTTS(private val scope: CoroutineScope) {
    private val tag = SparkChainTTS::class.java.simpleName

    /**
     * Created by startSynthesis with that call's voice and set back to null by stop.
     */
    private var onlineTts: OnlineTTS? = null
    private var outputFile = File(
        getDirPath(SdkBootstrap.AUDIO_DIR),
        "ai_tts_${System.currentTimeMillis()}_${UUID.randomUUID()}.mp3"
    ) // 输出文件

    /**
     * tryEmit never suspends: with no collector the path is dropped, and once 24 paths wait on a
     * slow collector, further emits return false.
     */
    private val textChannel: MutableSharedFlow<String> = MutableSharedFlow(
        extraBufferCapacity = 24
    )
    val textFlow: SharedFlow<String> = textChannel.asSharedFlow()

    fun startSynthesis(contentText: String?, voiceName: String = "x4_lingxiaolu_en") {
        if (contentText.isNullOrEmpty()) return
        if (onlineTts == null) {
            onlineTts = OnlineTTS(voiceName)
        }
        onlineTts?.run {
            vcn(voiceName)
            aue("lame") // 设置输出音频格式       设置输出音频格式为mp3
            pitch(50) // 设置音调
            speed(50) // 设置语速
            bgs(0)
        }
        // Each call gets a new file, so a later run does not append to an earlier run's audio.
        outputFile = File(
            getDirPath(SdkBootstrap.AUDIO_DIR),
            "ai_tts_${System.currentTimeMillis()}_${UUID.randomUUID()}.mp3"
        ) // 输出文件

        onlineTts?.registerCallbacks(callbacks)
        AppLogger.log("$tag $contentText 合成人:$voiceName ${outputFile.absolutePath}")
        // The file name given to aRun arrives as the callback's second argument, which onResult
        // uses to pick the file to write.
        scope.launch(Dispatchers.IO) {
            onlineTts?.aRun(contentText, outputFile.name)
        }
    }

    fun stop() {
        onlineTts?.stop()
        onlineTts = null
    }

    val callbacks: TTSCallbacks = object : TTSCallbacks {
        override fun onResult(ttsResult: TTS.TTSResult?, o: Any?) {
            AppLogger.log("$tag onResult:" + ttsResult?.status + " audioSize:" + ttsResult?.data?.size)
            // Chunks are appended in arrival order to the file named by the run's user context.
            val runFile = (o as? String)?.let { File(getDirPath(SdkBootstrap.AUDIO_DIR), it) } ?: outputFile
            ttsResult?.data?.let { audioBytes ->
                FileIOUtils.writeFileFromBytesByStream(runFile, audioBytes, true)
            }
            if (ttsResult?.status == 2) {
                AppLogger.log("$tag 合成完成，文件大小=${runFile.length()}")
                textChannel.tryEmit(runFile.absolutePath)
            }
        }

        override fun onError(ttsError: TTS.TTSError?, o: Any?) {
            AppLogger.log("$tag onError:" + ttsError?.code + " " + ttsError?.errMsg + " ")
        }
    }
}
