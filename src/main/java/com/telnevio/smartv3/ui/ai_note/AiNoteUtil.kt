package com.telnevio.smartv3.ui.ai_note

import com.android.mltcode.paycertificationapi.AiNoteRepository
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.CoroutineScope
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.JobFactory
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
import java.io.File

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

object AiNoteUtil {
    private val TAG = AiNoteUtil::class.java.simpleName

    /** 协程作用域 */
    private val scope: CoroutineScope by lazy {
        // All launches share this scope, which combines the unconfined dispatcher with one job
        // from JobFactory; it is created lazily on first use.
        kotlinx.coroutines.CoroutineScope(CoroutineDispatchers.unconfinedDispatcher + JobFactory.create())
    }

    private val sparkChainClient: RtasrManager by lazy {
        RtasrManager()
    }

    /** licence检测 */
    private val licenseManager: SparkLicenseManager by lazy {
        SparkLicenseManager(scope)
    }

    /** 录音存本地 */
    private val audioFileManager = AudioFileOutputManager()

    /** 语音编解码 */
    val opusManager = OpusManager()

    /** CHINA EN */
    private var sourceLanguage = "zh"
    private var targetLanguage = "en"

    private var voiceFileMode = false

    private var aiRecordType = 0
    private val aiRecordsDao = AiNoteRepository()


    /** 语音解码回调 */
    private val callback = object : OpusManager.OnDecodeStreamCallback {
        // Each decoded chunk goes both to the recognizer and to the local recording, in separate
        // coroutines, so the order of the two writes is not fixed.
        override fun onDecodeStream(byte: ByteArray) {
            scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
                sparkChainClient.writeAudio(byte)
            }

            scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
                audioFileManager.write(byte)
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

    private fun saveRecognizedNote() {
        recognizedText = stateFlow.value.dataValue
        // Only the latest recognizer data is saved; a null or empty text stores no note and leaves
        // the recording untouched.
        if (recognizedText.isNullOrEmpty()) return

        // Note type depends on voiceFileMode: voice file mode saves as an AI note, otherwise as
        // simultaneous.
        val noteType = if (voiceFileMode) {
            aiRecordsDao.aiNoteType
        } else {
            aiRecordsDao.simultaneousType
        }

        scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
            audioFileManager.prepare()
            // Falls back to an empty path when the output manager has no file.
            val path = audioFileManager.getOutputPath() ?: ""
            audioFileManager.finish()

            val addNote = aiRecordsDao.addNote(
                AIRecords(
                    hint = recognizedText!!,
                    scene = noteType,
                    fromLanguage = sourceLanguage,
                    toLanguage = targetLanguage,
                    filePath = path
                )
            )
            AppLogger.log("$TAG handleSparkChainAsrText result:$addNote")
        }
    }

    private fun collectPlayer() = scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
        SparkLicenseManager.playerFlow
            .collect {
                KeyEventDispatcher.setAiRecErrorCode(it)
            }
    }

    private fun collectState() = scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
        // Recognizer state is mirrored into a local flow so resetState can overwrite it without
        // touching the recognizer.
        sparkChainClient.stateFlow.collect {
            stateFlow.value = it
        }
    }

    private val stateFlow: MutableStateFlow<SparkChainRtasrData> =
        MutableStateFlow(SparkChainRtasrData(status = "-10086"))

    /** 停止识别 */
    private fun stopRecognition() {
            // Decoding stops first, so no new chunks are passed to the recognizer while it stops.
            opusManager.stopDecodeStream()
            sparkChainClient.stop()
    }

    private fun resetState() {
        recognizedText = ""
        // Restores the same initial status that stateFlow starts with, then rechecks the device
        // licence.
        stateFlow.value = SparkChainRtasrData(status = "-10086")

        licenseManager.checkDeviceLicense()
    }

    fun saveAiNote(recordPacket: BleRecordPacket) = scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
        // Only finished packets are stored; a missing audio type or direction skips the packet
        // silently.
        if (recordPacket.isFinish) {
            val path = recordPacket.filePath
            val audioType = recordPacket.audioRealType ?: return@launch
            val audioDirection = recordPacket.audioDirection ?: return@launch
            val asrText: String = recordPacket.recognizedText
            // Keeps the last path segment, e.g. "/a/b/rec.opus" gives "rec.opus".
            val fileName = File(path).name

            aiRecordsDao.addNote(AIRecords(
                hint = asrText,
                scene = when (audioType) {
                    BleVoice.AudioType.AUDIO_TYPE_AI_NOTE -> aiRecordsDao.aiNoteType
                    BleVoice.AudioType.AUDIO_TYPE_RECODE -> aiRecordsDao.normalType
                    else -> throw IllegalArgumentException("audioType not expected:$audioType")
                },
                fromLanguage = audioDirection.value,
                filePath = path,
                name = fileName
            ))
        }
    }

    /** 只处理识别或翻译状态为 2 的结果 */
    private fun collectBleAsrResult() {
        scope.launch {
            stateFlow
                .filter { it.statusValue == 2 || it.translateStatusValue == 2 }
                .collectLatest {
                    when (it.statusValue) {

                    }
                }
        }
    }

    /** 发送消息给设备 */
    private fun sendMsgToDevice(msg: String?, delay: Int = 0) {
        // Null or empty messages are never sent.
        if (msg.isNullOrEmpty()) return
        scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
            // With a positive delay, the text is first shown as in progress, then sent again after
            // delay milliseconds.
            if (delay > 0) {
                DeviceCommandsAPI.terminal.deviceDisplayText(DeviceCommandsAPI.DeviceTransCmd.TRANS_ING, msg)
                delay(delay.toLong())
            }
            DeviceCommandsAPI.terminal.deviceDisplayText(
                when {
                    // The video command is used only when the device supports it and the record
                    // type is AI note; otherwise the image command.
                    BiManager.getCurrentDeviceFeatures().hasSimultaneousInterpretationVideoFunction
                            && aiRecordType == ConstantKey.AI_RECORDING_TYPE_AI_NOTE -> DeviceCommandsAPI.DeviceTransCmd.TRANS_VIDEO
                    else -> DeviceCommandsAPI.DeviceTransCmd.TRANS_IMG
                }, msg
            )
        }
    }

    fun sendBleVoice(voice: BleVoice) {
        // Devices matching isFw37OrS2Le never receive audio text.
        if (DeviceCapabilities.isFw37OrS2Le) return
        AppLogger.log("$TAG bleVoice:$voice")
        BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, voice)
    }
}
