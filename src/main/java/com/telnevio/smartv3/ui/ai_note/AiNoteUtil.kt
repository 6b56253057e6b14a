/*
 * Central singleton for the AI note feature: it owns one coroutine scope, the speech recognition
 * client, the license checker, a local audio file writer and an Opus decoder, and shares them
 * across the package. Opus-decoded audio flows through the callback into both the recognizer and
 * the audio file at once. Recognition results are kept in stateFlow, and saveRecognizedNote turns
 * the current text and the recorded audio id into a stored note. resetState clears that state and
 * rechecks the license before a new session, and stopRecognition shuts the decoder, recognizer and
 * license checker down.
 */
package com.telnevio.smartv3.ui.ai_note

import com.android.mltcode.paycertificationapi.AiNoteRepository
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import com.android.mltcode.paycertificationapi.SparkChainRtasrData
import com.telnevio.smartv3.biz.voice.OpusManager
import com.telnevio.smartv3.db.entity.AIRecords
import com.telnevio.smartv3.ui.translate.sparkchain.RtasrManager
import com.telnevio.smartv3.ui.translate.sparkchain.SparkLicenseManager
import com.telnevio.smartv3.util.audio_recorder.AudioFileOutputManager
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleRecordPacket
import com.valrevia.smable3.entity.BleVoice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object AiNoteUtil {
    private val TAG = AiNoteUtil::class.java.simpleName

    /** 协程作用域 */
    internal val scope: CoroutineScope by lazy {
        // SupervisorJob keeps one failed child coroutine from cancelling its siblings or the
        // scope, and the unconfined dispatcher runs each launch on the calling thread until its
        // first suspension.
        CoroutineScope(CoroutineDispatchers.unconfinedDispatcher + SupervisorJob())
    }

    internal val sparkChainClient: RtasrManager by lazy {
        RtasrManager()
    }

    /** licence检测 */
    internal val licenseManager: SparkLicenseManager by lazy {
        SparkLicenseManager(scope)
    }

    /** 录音存本地 */
    internal val audioFileManager = AudioFileOutputManager()

    /** 语音编解码 */
    val opusManager = OpusManager()

    /** CHINA EN */
    internal var sourceLanguage = "zh"
    internal var targetLanguage = "en"

    /**
     * Chooses which note type saveRecognizedNote stores: true gives aiNoteType, false gives
     * simultaneousType.
     */
    internal var voiceFileMode = false

    internal var aiRecordType = 0
    private val aiRecordsDao = AiNoteRepository()


    /** 语音解码回调 */
    internal val callback = object : OpusManager.OnDecodeStreamCallback {
        override fun onDecodeStream(byte: ByteArray) {
            // Each decoded chunk is handed off in two separate coroutines, so a slow recognizer
            // write and a slow file write do not hold each other up. Their relative order is not
            // fixed.
            scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
                sparkChainClient.writeAudio(byte)
            }

            scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
                audioFileManager.send(byte)
            }
        }

        override fun onStart() {
            AppLogger.log("$TAG onStart")
        }

        override fun onComplete(path: String) {
            AppLogger.log("$TAG onComplete")
        }

        override fun onError(errorCode: Int, msg: String) {
            AppLogger.log("$TAG onError:$errorCode $msg")
        }
    }

    init {
        collectBleAsrResult()
        collectState()
        collectPlayer()
    }

    private var recognizedText: String? = ""

    internal fun saveRecognizedNote() {
        recognizedText = stateFlow.value.data
        // When there is no text, nothing is saved and the audio file is left open.
        if (recognizedText.isNullOrEmpty()) return

        val noteType = if (voiceFileMode) {
            aiRecordsDao.aiNoteType
        } else {
            aiRecordsDao.simultaneousType
        }

        scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
            // The id is read before closeAudioWrite is called. A null id is stored as an empty
            // audio path.
            val path = audioFileManager.getId() ?: ""
            audioFileManager.closeAudioWrite()

            val addNote = aiRecordsDao.addNote(
                AIRecords(
                    mContent = recognizedText!!,
                    mType = noteType,
                    mFromLanguage = sourceLanguage,
                    mToLanguage = targetLanguage,
                    mAudioPath = path
                )
            )
            AppLogger.log("$TAG handleSparkChainAsrText result:$addNote")
        }
    }

    private fun collectPlayer() = scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
        PlayerCollectJob.execute()
    }

    private fun collectState() = scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
        StateCollectJob.execute()
    }

    /**
     * Starts with the same placeholder session id that resetState writes back, so the initial
     * state and the reset state look the same.
     */
    internal val stateFlow: MutableStateFlow<SparkChainRtasrData> =
        MutableStateFlow(SparkChainRtasrData(sessionId = "-10086"))

    /** 停止识别 */
    internal fun stopRecognition() {
            opusManager.stopDecodeStream()
            sparkChainClient.stop()
            licenseManager.stop()
    }

    internal fun resetState() {
        recognizedText = ""
        stateFlow.value = SparkChainRtasrData(sessionId = "-10086")

        // The license is checked again after every reset, using the scope passed to
        // licenseManager.
        licenseManager.checkDeviceLicense()
    }

    /**
     * Returns the launched Job, so callers can wait on or cancel the save.
     */
    fun saveAiNote(recordPacket: BleRecordPacket) = scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
        SaveAiNoteJob.execute(recordPacket)
    }

    /** 只处理识别或翻译状态为 2 的结果 */
    private fun collectBleAsrResult() {
        // No dispatcher is given here, so the launch uses the scope's own unconfined dispatcher.
        scope.launch {
            BleAsrCollectJob.execute()
        }
    }

    /** 发送消息给设备 */
    internal fun sendMsgToDevice(msg: String?, type: Int = 0) {
        // Null or empty messages are dropped before any coroutine is launched. type defaults to 0.
        if (msg.isNullOrEmpty()) return
        scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
            SendMsgToDeviceJob.execute(type, msg)
        }
    }

    fun sendBleVoice(voice: BleVoice) {
        // Devices for which isFw37OrS2Le is true are skipped entirely, and nothing is logged.
        if (DeviceCapabilities.isFw37OrS2Le) return
        AppLogger.log("$TAG bleVoice:$voice")
        BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, voice)
    }
}
