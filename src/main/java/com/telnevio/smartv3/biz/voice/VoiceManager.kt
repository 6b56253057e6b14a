package com.telnevio.smartv3.biz.voice

import android.app.Activity
import android.app.Application
import android.media.AudioFormat
import android.view.View
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.LiveEventKeys
import com.android.mltcode.paycertificationapi.PcmToWavConverter
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.baidu.ai.speech.realtime.full.connection.Runner
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AISparkChainManager
import com.telnevio.smartv3.biz.AIWatchFaceManager
import com.telnevio.smartv3.biz.voice.ai.WebSocketManager
import com.telnevio.smartv3.model.AIAnswer
import com.telnevio.smartv3.model.AIFunctionType
import com.telnevio.smartv3.model.AITranslation
import com.telnevio.smartv3.model.AiChatAnswerData
import com.telnevio.smartv3.model.AiChatQuestionData
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.ai_note.AiNoteUtil
import com.telnevio.smartv3.util.getStringRes
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleRecordPacket
import com.valrevia.smable3.entity.BleVoice
import com.valrevia.smable3.entity.Languages
import java.io.File
import java.io.IOException
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * The voice assistant of the first generation. The watch streams its recording (BleRecordPacket:
 * start, Opus frames, end, cancel, replay); the frames are decoded into [mPcmFile] and, at the
 * end, the recording is translated (translation modes, SparkChain) or turned into a WAV and
 * recognised by the app's AI service; the sentence is answered by the AI chat (the user's OpenAI
 * key when one is set, else the app's /ai/chat) and each text goes back to the watch as
 * AUDIO_TEXT. The phone can also record itself (startRecord/stopRecording; the recording is
 * recognised by the real-time recogniser, VoiceManagerRecognitionTask).
 */
object VoiceManager {

    private const val TAG = "AIManager VoiceManager"
    private const val OPEN_AI_MODELS_URL = "https://api.openai.com/v1/models"
    private const val OPEN_AI_TRANSCRIPTIONS_URL = "https://api.openai.com/v1/audio/transcriptions"
    private const val CHAT = "/ai/chat"
    private const val TRANSCRIPTIONS = "/ai/transcriptions"

    lateinit var mApp: Application
    lateinit var mPcmFile: File
    lateinit var mWavFile: File

    var mVoiceMode = 0
    var mAIMode = -1
    var mLanguage = -1
    var mToLanguage = -1

    /** An AI answer is being produced; a new question waits for it. */
    @Volatile
    var isAiTaskRunning = false

    /** A recording of the watch is being taken and recognised. */
    @Volatile
    var speechRecRunning = false

    /** The real-time recogniser ([mFullRunner]) is listening. */
    @Volatile
    var isRealTimeRunning = false
    var mFullRunner: Runner? = null

    /** The phone records through the Bluetooth headset's microphone (startRecord). */
    var recordBluetooth = false

    private var mOpusManager: OpusManager? = null

    /** The voice-AI identify mode: the sentence is only shown on the watch. */
    val isVoiceAIIdentify: Boolean get() = mVoiceMode == 6

    /** The AI watch-face mode: the sentence describes a face to generate. */
    val isSupportAIVoiceWatchface: Boolean get() = mVoiceMode == 1 && DeviceStatus.isAlwaysAllowed()

    /** The translation modes. */
    fun isSupportAIVoiceTranslation(): Boolean = mVoiceMode == 2 || mVoiceMode == 4

    fun init(app: Application) {
        mApp = app
        mPcmFile = File(app.cacheDir, "voice/voice.pcm")
        mWavFile = File(app.cacheDir, "voice/voice.wav")
        mPcmFile.parentFile?.mkdirs()
        if (mOpusManager == null) {
            try {
                mOpusManager = OpusManager()
            } catch (e: Exception) {
                AppLogger.log("$TAG -> opus init error $e")
            }
        }
        RecordingManager.instance.init(app)
        if (DeviceStatus.isSpecialFirmware4()) {
            WebSocketManager.init(app, false)
            WebSocketManager.mOnCallback = WebSocketResponseCallback(
                StringBuilder(), Ref.ObjectRef<AIAnswer>().apply { element = AIAnswer(AIFunctionType.AI, ended = 0) }
            )
        }
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReceiveRecordPacket(recordPacket: BleRecordPacket) {
            when (recordPacket.mMode) {
                6, 7 -> {
                    mVoiceMode = recordPacket.mMode
                    AiNoteUtil.saveAiNote(recordPacket)
                    return
                }
            }
            when (recordPacket.mStatus) {
                BleRecordPacket.STATUS_START -> {
                    if (speechRecRunning) return
                    speechRecRunning = true
                    mVoiceMode = recordPacket.mMode
                    mAIMode = recordPacket.mAIMode
                    mLanguage = if (isSupportAIVoiceTranslation()) recordPacket.mLanguage else -1
                    mToLanguage = if (isSupportAIVoiceTranslation()) recordPacket.mToLanguage else -1
                    AppLogger.log("$TAG start mVoiceMode=$mVoiceMode mAIMode=$mAIMode $mLanguage -> $mToLanguage")
                    mPcmFile.delete()
                    mWavFile.delete()
                    if (DeviceStatus.isSpecialFirmware4()) {
                        WebSocketManager.sendStartListenMessage()
                    } else {
                        mOpusManager?.stopDecodeStream()
                        mOpusManager?.startDecodeStream(WebSocketDecodeCallback())
                    }
                }
                BleRecordPacket.STATUS_TRANSFER -> if (speechRecRunning) {
                    if (DeviceStatus.isSpecialFirmware4()) WebSocketManager.sendAudioStreamWithBuffer(recordPacket.mPacket)
                    else mOpusManager?.writeAudioStream(recordPacket.mPacket)
                }
                BleRecordPacket.STATUS_END -> if (speechRecRunning) {
                    if (DeviceStatus.isSpecialFirmware4()) {
                        WebSocketManager.sendStopListenMessage()
                        speechRecRunning = false
                    } else if (!DeviceCapabilities.getOpenAiKey().isNullOrEmpty()) {
                        mOpusManager?.stopDecodeStream(OldRecordPacketJlStateCallback(), mPcmFile.path)
                    } else {
                        mOpusManager?.stopDecodeStream(ReceiveRecordPacketCallback(), mPcmFile.path)
                    }
                }
                BleRecordPacket.STATUS_CANCEL -> {
                    stop()
                    speechRecRunning = false
                    if (DeviceStatus.isSpecialFirmware4()) WebSocketManager.sendAbortMessage()
                }
                5 -> DcsTtsPlayer.replayMusic()
            }
        }
    }

    /** Cancels what the assistant is doing (decoding, recognition, answers, speech). */
    fun stop() {
        mOpusManager?.stopDecodeStream()
        stopRealTime()
        AISparkChainManager.stop()
        DcsTtsPlayer.stop()
        AndroidNetworking.cancel(TAG)
        isAiTaskRunning = false
    }

    /** Another manager serves the watch now (VoiceInitializer): the watch's recordings are no longer heard. */
    fun destroy() {
        stop()
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    fun postEvent(tag: String, data: Any? = LiveEventKeys.EMPTY_DATA) {
        EventTracker.sendEvent(tag, data)
    }

    /** Shows [voice] on the watch. */
    fun sendAudioTextToDevice(voice: BleVoice) {
        if (!DeviceStatus.isFw37OrS2Le) {
            BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, voice)
        }
    }

    /** Shows the sentence the wearer said on the watch. */
    fun sendMsg(text: String) {
        sendAudioTextToDevice(BleVoice(0, mVoiceMode = mVoiceMode, mTimestamp = System.currentTimeMillis(), mContent = text))
    }

    /** Shows an error as the answer on the watch; the next recording may start. */
    fun sendError(text: String) {
        speechRecRunning = false
        sendAudioTextToDevice(BleVoice(1, mVoiceMode = mVoiceMode, mTimestamp = System.currentTimeMillis(), mContent = text))
    }

    fun sendTranslationResultInput(input: String) {
        sendAudioTextToDevice(BleVoice(0, mVoiceMode = mVoiceMode, mTimestamp = System.currentTimeMillis(), mContent = input.trim()))
    }

    /** What was said and its translation (or answer) on the watch; a null side is not sent. */
    fun sendTranslationResult(inputText: String? = null, outputText: String? = null) {
        speechRecRunning = false
        if (inputText != null) sendTranslationResultInput(inputText)
        if (outputText != null) {
            sendAudioTextToDevice(BleVoice(1, mVoiceMode = mVoiceMode, mTimestamp = System.currentTimeMillis(), mContent = outputText.trim()))
        }
    }

    /** The recording as a WAV file, recognised by the app's AI service (by SparkChain for a watch face). */
    fun pcmToWav() {
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean = try {
                PcmToWavConverter(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT).convert(mPcmFile.path, mWavFile.path)
                true
            } catch (e: IOException) {
                AppLogger.log("$TAG pcmToWav -> $e")
                false
            }

            override fun onSuccess(result: Boolean) {
                when {
                    !result -> sendError(getStringRes(R.string.speech_recognition_error))
                    isSupportAIVoiceWatchface -> ThreadUtils.executeByIo(AISparkChainIdentifyTask())
                    else -> aiTranscriptionsAudio(mWavFile, AiTranscriptionsAudioFileCallback())
                }
            }
        })
    }

    /** Sends [file] (a WAV) to the app's AI service, which answers the text it heard. */
    fun aiTranscriptionsAudio(file: File, callback: ResponseHandler<String>?) {
        AndroidNetworking.upload(NetWorkUtils.convertBaseUrl(Api.BASE_URL, TRANSCRIPTIONS) + TRANSCRIPTIONS)
            .addHeaders(NetWorkUtils.headersMap)
            .addMultipartFile("file", file)
            .setTag(TAG)
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(AiTranscriptionsAudioListener(callback))
    }

    /** Answers [query] with the user's OpenAI key when one is set, else with the app's AI chat. */
    fun voiceQuery(query: String) {
        if (!DeviceCapabilities.getOpenAiKey().isNullOrEmpty()) openAiChatCompletion(query)
        else AIChat(query, "voiceQuery")
    }

    /** The app's AI chat: the growing answer goes to the watch and into the chat history. */
    fun AIChat(query: String, source: String) {
        AppLogger.log("$TAG AIChat from $source -> $query")
        isAiTaskRunning = true
        val callback = AIChatResponseHandler(query)
        val answer = StringBuilder()
        val type = TypeToken.getParameterized(Response::class.java, AiChatAnswerData::class.java).type
        NetWorkUtils.postStreamRequest(CHAT, Gson().toJson(AiChatQuestionData(text = query)), object : ResultCallback<String> {
            override fun handleResponse(line: String?) {
                val reply = try {
                    Gson().fromJson<Response<AiChatAnswerData>>(line, type)
                } catch (e: Exception) {
                    null
                }
                val data = reply?.data
                if (data == null) {
                    callback.handleError(reply?.code?.toString() ?: "null")
                    return
                }
                answer.append(data.text)
                callback.handleResponse(AIAnswer(AIFunctionType.AI, answer.toString(), data.ended))
                if (data.ended == 1) {
                    DcsTtsPlayer.initSegmentation()
                    DcsTtsPlayer.play(answer.toString(), from = source)
                }
            }

            override fun handleError(error: String) {
                callback.handleError(error)
            }
        })
    }

    /** Answers [query] with OpenAI's chat completion (the user's key). */
    fun openAiChatCompletion(query: String) {
        ThreadUtils.executeByIo(OpenAiChatCompletionTask(query))
    }

    /** The recording ([mWavFile]) is recognised by OpenAI (the user's key), then answered. */
    fun oldOpenAiChatCompletion() {
        AndroidNetworking.upload(OPEN_AI_TRANSCRIPTIONS_URL)
            .addHeaders("Authorization", "Bearer ${DeviceCapabilities.getOpenAiKey()}")
            .addMultipartFile("file", mWavFile)
            .addMultipartParameter("model", "whisper-1")
            .setTag(TAG)
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(OpenAiTranscriptionListener(OldOpenAiChatCompletionResponseHandler()))
    }

    /** Recognises and translates the recording from [mLanguage] to [mToLanguage]. */
    fun sendAISparkChainTranslation() {
        ThreadUtils.executeByIo(SendAiSparkChainTranslationTask())
    }

    /** The sentence SparkChain recognised: a watch face made of it (in English), or translated via Chinese. */
    fun aISparkChainManagerHandleResponse(result: AITranslation?) {
        if (result != null && result.status != 2) return
        if (result == null || result.text.isEmpty()) {
            sendTranslationResult(getStringRes(R.string.speech_recognition_error), getStringRes(R.string.failed_in_translation))
            return
        }
        if (isSupportAIVoiceWatchface) {
            sendMsg(result.text)
            AISparkChainManager.translate(result.text, null, "en", RecordResultCallback())
            return
        }
        val toLanguage = Languages.formatAISparkTargetLang(mToLanguage)
        AISparkChainManager.translate(result.text, null, "cn", RecordTranslationCallback(result, toLanguage))
    }

    /** Translates [text] from [from] to [to]; [content] is what was said, shown beside it. */
    fun translateITS(content: String, from: String, to: String, text: String) {
        AISparkChainManager.translate(text, from, to, TranslateItsResponseHandler(content, to))
    }

    /** Records on the phone (through the headset when [recordBluetooth]) until stopRecording. */
    fun startRecord() {
        RecordingManager.instance.startRecording(object : RecordingManager.OnRecordingCallback {
            override fun onBeforeRecording() {}
            override fun onStartRecording() {}
            override fun onStopRecording() {
                RecordingManager.instance.outputFile.copyTo(mPcmFile, true)
                ThreadUtils.executeByIo(VoiceManagerRecognitionTask())
            }

            override fun onRecordResult(result: AITranslation?) {}
            override fun onRecordResultError(error: String) {
                sendError(getStringRes(R.string.speech_recognition_error))
            }
        }, recordBluetooth)
    }

    /** Ends the phone's recording, which is then recognised and answered. */
    fun stopRecording() {
        RecordingManager.instance.stopRecording()
    }

    /** Ends the real-time recogniser. */
    fun stopRealTime() {
        isRealTimeRunning = false
        mFullRunner?.close()
        mFullRunner = null
    }

    /** Watches the real-time recogniser until it has closed. */
    fun pollCheckStop() {
        val timer = Timer()
        timer.schedule(PollCheckStopTimerTask(timer), 500, 500)
    }

    /**
     * Checks an OpenAI key by listing the models it may use; the reply reaches [callback], and a
     * refused key its error message.
     */
    fun openAiCheck(key: String, callback: ResponseHandler<String>?, activity: Activity?, anchor: View?) {
        val popup = NetWorkUtils.loadPopup(activity, anchor)
        AndroidNetworking.get(OPEN_AI_MODELS_URL)
            .addHeaders("Authorization", "Bearer $key")
            .setTag("openAiCheck")
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(OpenAiCheckListener(popup, callback))
    }
}
