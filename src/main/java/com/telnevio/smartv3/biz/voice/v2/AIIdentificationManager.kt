package com.telnevio.smartv3.biz.voice.v2

import android.os.Handler
import android.os.Looper
import com.android.mltcode.paycertificationapi.AIServiceConfig
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.Utils
import com.iflytek.sparkchain.core.asr.ASR
import com.iflytek.sparkchain.core.asr.AsrCallbacks
import com.iflytek.sparkchain.core.asr.AudioAttributes
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AISparkChainManager
import com.telnevio.smartv3.biz.voice.RecordingManager
import com.telnevio.smartv3.model.AITranslation
import com.telnevio.smartv3.util.MicrosoftSDKManage
import com.telnevio.smartv3.util.getStringRes
import java.io.File
import java.io.FileOutputStream

/**
 * Speech recognition of the assistant: the watch's audio (16 kHz 16-bit mono PCM, handed in with
 * identificationProcess between identificationBegins and identificationCompleted) goes to
 * Microsoft's recogniser once the app holds its key, to SparkChain's otherwise; in the modes where
 * the phone listens, the phone records and the recording is recognised when it stops. The audio of
 * a session is kept in a file until deleteFile.
 */
object AIIdentificationManager {

    private const val TAG = "AIManagerV2 AIIdentificationManager"

    interface OnIdentificationCallback {
        fun onComplete(text: String)
        fun onProcessComplete(text: String)
        fun onStartSuccess()
        fun onEndSuccess()
        fun onIdentificationError(msg: String)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var callback: OnIdentificationCallback? = null
    private var asr: ASR? = null
    private var pcmOut: FileOutputStream? = null

    private val pcmFile: File get() = File(Utils.getApp().cacheDir, "voice/identification.pcm")

    /** Microsoft's answers for the session running. */
    val microsoftCallBack = object : MicrosoftSDKManage.RecognitionCallback {
        override fun onRecognized(text: String) {
            finish(text)
        }

        override fun onError(error: String) {
            AppLogger.log("$TAG microsoft error $error")
            fail()
        }
    }

    private val asrCallbacks = object : AsrCallbacks {
        override fun onResult(result: ASR.ASRResult?, usr: Any?) {
            mainHandler.post {
                if (result?.status == 2) finish(result.bestMatchText) else callback?.onProcessComplete(result?.bestMatchText.orEmpty())
            }
        }

        override fun onError(error: ASR.ASRError?, usr: Any?) {
            AppLogger.log("$TAG asr error ${error?.code} ${error?.errMsg}")
            mainHandler.post { fail() }
        }

        override fun onBeginOfSpeech() {}

        override fun onEndOfSpeech() {}
    }

    /**
     * Starts a session; with [isPhoneRecording] the phone records ([recordCallBack] hears of it and
     * gets the recognised sentence), else the watch's audio is awaited.
     */
    fun identificationBegins(
        isPhoneRecording: Boolean,
        callback: OnIdentificationCallback,
        aiMode: Int = -1,
        recordCallBack: RecordingManager.OnRecordingCallback,
    ) {
        AppLogger.log("$TAG identificationBegins phone=$isPhoneRecording aiMode=$aiMode")
        this.callback = callback
        if (isPhoneRecording) {
            RecordingManager.instance.startRecording(PhoneRecording(recordCallBack))
            return
        }
        closePcm()
        pcmFile.parentFile?.mkdirs()
        pcmOut = FileOutputStream(pcmFile)
        if (AIServiceConfig.isMicrosoft()) {
            MicrosoftSDKManage.instance.startRecognition(microsoftCallBack, TAG)
        } else {
            asr?.stop(true)
            val language = if (VoiceManagerV2.isTranslation()) {
                AITranslationManager.getLanguageTranslationData().rtasrLanguage
            } else "zh_cn"
            asr = ASR(language, "iat", "mandarin").apply { registerCallbacks(asrCallbacks) }
            if (asr?.start(AudioAttributes(), TAG) != 0) {
                asr = null
                fail()
                return
            }
        }
        callback.onStartSuccess()
    }

    fun identificationProcess(pcm: ByteArray) {
        pcmOut?.write(pcm)
        if (AIServiceConfig.isMicrosoft()) MicrosoftSDKManage.instance.pushAudio(pcm) else asr?.write(pcm)
    }

    /** The watch has sent all its audio: the recogniser gives its text. */
    fun identificationCompleted() {
        closePcm()
        if (AIServiceConfig.isMicrosoft()) {
            MicrosoftSDKManage.instance.stopRecognition()
        } else {
            asr?.stop(false)
            asr = null
        }
    }

    fun deleteFile() {
        closePcm()
        pcmFile.delete()
    }

    private fun finish(text: String) {
        val cb = callback ?: return
        cb.onComplete(text)
        cb.onEndSuccess()
    }

    private fun fail() {
        callback?.onIdentificationError(getStringRes(R.string.speech_recognition_error))
    }

    private fun closePcm() {
        pcmOut?.close()
        pcmOut = null
    }

    /** The phone's recording, recognised once it stops. */
    private class PhoneRecording(private val target: RecordingManager.OnRecordingCallback) :
        RecordingManager.OnRecordingCallback by target {

        override fun onStopRecording() {
            target.onStopRecording()
            AISparkChainManager.recognizePcm(RecordingManager.instance.outputFile.path, object : ResultCallback<AITranslation> {
                override fun handleResponse(result: AITranslation?) {
                    target.onRecordResult(result)
                }

                override fun handleError(error: String) {
                    target.onRecordResultError(getStringRes(R.string.speech_recognition_error))
                }
            })
        }
    }
}
