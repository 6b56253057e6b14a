/*
 * Receives recorded voice packets from a Bluetooth LE device, decides from each packet's status
 * and mode where the audio goes, and sends recognition and AI results back to the device and to
 * registered UI callbacks. Once init registers mBleHandleCallback, a start packet sets mVoiceMode
 * and mAIMode and begins identification. Later packets are either handed to
 * AIIdentificationManager in 40-byte slices or written into an Opus decode stream, and an end or
 * abort packet tears the session down. Recognized text flows through identificationCallback or
 * recordCallBack into onAIResultConsumption, whose AI output comes back through mAIModelCallback.
 * Every listener notification is posted to the main thread, and isSpeechRecRunning, mVoiceMode and
 * mAIMode are plain shared fields read by many of the methods below.
 */
package com.telnevio.smartv3.biz.voice.v2

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.EventBusProvider
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.EventTracker
import com.androidnetworking.AndroidNetworking
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AISparkChainManager
import com.telnevio.smartv3.biz.AIWatchFaceManager
import com.telnevio.smartv3.biz.voice.DcsTtsPlayer
import com.telnevio.smartv3.biz.voice.OpusManager
import com.telnevio.smartv3.biz.voice.RecordingManager
import com.telnevio.smartv3.biz.voice.VoiceMessage
import com.telnevio.smartv3.biz.voice.VoicePlayer
import com.telnevio.smartv3.biz.voice.ai.WebSocketManager
import com.telnevio.smartv3.model.AITranslation
import com.telnevio.smartv3.ui.ai_note.AiNoteUtil
import com.telnevio.smartv3.util.MicrosoftSDKManage
import com.telnevio.smartv3.util.getStringRes
import com.telnevio.smartv3.util.readConfig
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleRecordPacket
import com.valrevia.smable3.entity.BleVoice
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

object VoiceManagerV2 {

    private const val TAG = "AIManagerV2 VoiceManagerV2"

    /**
     * A copy-on-write list lets a posted notification iterate while callbacks are added or removed
     * on another thread, without a ConcurrentModificationException.
     */
    private val mVoiceHandleCallbacks: CopyOnWriteArrayList<VoiceHandleCallback> by lazy {
        CopyOnWriteArrayList()
    }

    private lateinit var mApp: Application
    private var mOpusManager: OpusManager? = null

    private var isSpeechRecRunning = false  // 语音正在识别
    private var isAloneCallback = false // 是否单独回调

    /**
     * -1 means no AI mode. Only the values 0 to 3 are copied from a start packet, and only when
     * AndroidVersionConfig.configFlag is set. The value is passed to identificationBegins and to
     * AIModelManagerV2.textAIFunction.
     */
    internal var mAIMode = -1

    /**
     * Mode numbers tested by the predicates below: 0 device chat, 1 AI watch face, 2 and 4
     * translation, 3 and 4 two-person, 6 voice identify, 10 chat context. Packets with mode 6 or 7
     * also set this field, but they go to AI notes.
     */
    private var mVoiceMode = 0
    private val FIRST_IDENTIFY_TIME = 2000L
    /**
     * Set back to FIRST_IDENTIFY_TIME each time initMicrosoftSDKManage runs.
     */
    private var microsoftTime : Long = FIRST_IDENTIFY_TIME

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread the
     * BLE or recognition event arrived on.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Rebuilt by deleteFiles at every accepted start packet, as a
     * year_month_day_hour_minute_second string.
     */
    var mSavePcmTime = ""

    /**
     * 准备 接收设备发过来的终端识别数据
     */
    private fun addHandleCallback() {
        //设备
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    /**
     * 停止并释放 Opus 解码对象，然后重新创建
     */
    private fun changeOpusManager(){
        // The stream is stopped before release, and a new instance is built at once. If the
        // constructor throws, mOpusManager stays null, so every later ?. decode call does nothing
        // until a rebuild succeeds.
        try {
            mOpusManager?.stopDecodeStream()
            mOpusManager?.release()
            mOpusManager = null
            mOpusManager = OpusManager()
        }catch (e: Exception){
            e.printStackTrace()
            AppLogger.log("$TAG -> opus init error！！！")
        }
    }

    /**
     * 删除文件
     */
    private fun deleteFiles() {
        AIIdentificationManager.deleteFile()
        DcsTtsPlayer.deleteReplayMusic()

        // English locale keeps the digits ASCII whatever the device language is.
        mSavePcmTime =  SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.ENGLISH).format(System.currentTimeMillis())
    }


    /**
     * 通知语音回调（单独回调时只通知最后一个）
     */
    private fun notifyCallback(function: VoiceHandleCallback.() -> Unit) {
        // The flag is read when notifyCallback is called, but the callback list is read only when
        // the posted block runs.
        if (isAloneCallback) onAloneNotifyVoiceHandlers(function)
        else onAllNotifyVoiceHandlers(function)
    }

    /**
     * AI模型回调错误
     */
    internal fun onAIModelIdentificationError(text: String? = null, detail: String? = null) {
        // 发送语音反馈
        sendTranslationResult(
            text,
            getStringRes(R.string.voice_assistant_common_error)
        )

        // The stored chat history is patched only in device chat mode (mVoiceMode 0).
        if (isSupportDevicePhoneVoiceAIChat()){
            val voiceMessage = try {
                JsonParser.parseString(SpStore.getUserSp().getString(VoiceMessage::class.java.name + "_list"))
                    .asJsonArray
                    .map { Gson().fromJson(it, VoiceMessage::class.java) }
            } catch (e: Exception) {
                // A missing key or malformed JSON gives an empty list, so nothing is written back.
                emptyList()
            }.toMutableList()
            if (voiceMessage.isNotEmpty()) {
                val lastItem = voiceMessage.last()
                // Only the last message is checked. If its status is 1, it becomes status 0 with
                // the error text, the whole list is saved again, and SEND_VOICE is fired.
                if (lastItem.mStatus == 1) {
                    lastItem.mStatus = 0
                    lastItem.mContent = getStringRes(R.string.voice_assistant_common_error)
                    SpStore.getUserSp().put(VoiceMessage::class.java.name + "_list", Gson().toJson(voiceMessage))
                    EventTracker.sendEvent("SEND_VOICE")
                }
            }
        }
    }

    /**
     *  设备发送过来的Ble数据回调
     */
    private val mBleHandleCallback = object : BleHandleCallback {

        override fun onReceiveRecordPacket(recordPacket: BleRecordPacket) {
            when (recordPacket.mMode) {
                // Modes 6 and 7 skip the status handling below entirely. The packet goes to
                // AiNoteUtil, and the mode is recorded so that isVoiceAIIdentify is true for 6.
                6, 7 -> {
                    mVoiceMode = recordPacket.mMode
                    AiNoteUtil.saveAiNote(recordPacket)
                    return
                }
            }

            // Status values handled: 0 start, 1 transferring, 2 end, 3 interrupt, 5 replay. Any
            // other value is ignored.
            when (recordPacket.mStatus) {
                // 开始传输
                0 -> {
                    // A second start while a session is running is dropped, so the running session
                    // is not reset or its files deleted.
                    if (isSpeechRecRunning()) {
                        AppLogger.logInfo("$TAG BleRecordPacket TRANSFER_STATUS_START isInputAudioSteam = ${isSpeechRecRunning()}")
                        return
                    }

                    deleteFiles()
                    // Reset on every start. For example, packet mAIMode 5, or any value when
                    // configFlag is off, leaves -1.
                    mAIMode = -1
                    if (AndroidVersionConfig.configFlag) {
                        when (recordPacket.mAIMode) {
                            0 -> {
                                mAIMode = 0
                            }
                            1 -> {
                                mAIMode = 1
                            }
                            2 -> {
                                mAIMode = 2
                            }
                            3 -> {
                                mAIMode = 3
                            }
                        }
                    }
                    // The flag is set before identification begins, so a duplicate start arriving
                    // meanwhile is rejected.
                    setSpeechRecRunning(true)
                    mVoiceMode = recordPacket.mMode
                    AppLogger.logInfo("$TAG BleRecordPacket TRANSFER_STATUS_START mAIMode = $mAIMode , mVoiceMode =  $mVoiceMode")
                    if (isTranslation()) {
                        AITranslationManager.setTranslationLanguage(recordPacket)
                    }

                    // In two-person modes 3 and 4 the handler returns right after starting
                    // identification, so this packet's payload is neither sliced nor decoded.
                    if (isConductEarPhone()) {
                        AIIdentificationManager.identificationBegins(isConductEarPhone(), identificationCallback, aiMode = mAIMode, recordCallBack = recordCallBack)
                        return
                    } else {
                        AIIdentificationManager.identificationBegins(isConductEarPhone(), identificationCallback, aiMode = mAIMode, recordCallBack = recordCallBack)
                    }

                    // With both firmware checks true and device chat mode, the raw payload is
                    // split into 40-byte slices and the Opus path is skipped. For example, a
                    // 100-byte payload goes out as 40, 40 and 20 bytes.
                    if (DeviceStatus.isSpecialFirmware1() && DeviceStatus.isSpecialFirmware4()) {
                        if (isSupportDevicePhoneVoiceAIChat() && !isVoiceAIIdentify()) {
                            recordPacket.mPacket.toList()
                                .chunked(40)
                                .forEach {
                                    AIIdentificationManager.identificationProcess(it.toByteArray())
                                }
                            return
                        }
                    }

                    // Chat-context mode sends raw slices the same way. Every other mode restarts
                    // the decode stream, stopping any previous one first, and status-1 packets
                    // then feed it.
                    if (isVoiceAiChatContext()) {
                        recordPacket.mPacket.toList()
                            .chunked(40)
                            .forEach {
                                AIIdentificationManager.identificationProcess(it.toByteArray())
                            }
                    } else {
                        mOpusManager?.stopDecodeStream()
                        mOpusManager?.startDecodeStream(OpusDecodeStreamCallback())
                    }
                }
                // 传输中
                1 -> {
                    // Transfer packets use the same routing as the start packet. Decoder writes
                    // happen only while a session is running, so packets that arrive after an end
                    // or abort, or before any start, are dropped on that path.
                    if (DeviceStatus.isSpecialFirmware1() && DeviceStatus.isSpecialFirmware4()) {
                        if (isSupportDevicePhoneVoiceAIChat() && !isVoiceAIIdentify()) {
                            recordPacket.mPacket.toList()
                                .chunked(40)
                                .forEach {
                                    AIIdentificationManager.identificationProcess(it.toByteArray())
                                }
                            return
                        }
                    }
                    if (isVoiceAiChatContext()) {
                        recordPacket.mPacket.toList()
                            .chunked(40)
                            .forEach {
                                AIIdentificationManager.identificationProcess(it.toByteArray())
                            }
                    } else if (isSpeechRecRunning()) {
                        mOpusManager?.writeAudioStream(recordPacket.mPacket)
                    }
                }
                // 传输结束
                2 -> {
                    AppLogger.logInfo("$TAG BleRecordPacket TRANSFER_STATUS_END mAIMode = $mAIMode , mVoiceMode =  $mVoiceMode")
                    // The decoder is rebuilt on every end packet, even when no session is running.
                    changeOpusManager()
                    // Everything is stopped before identificationCompleted, and the running flag
                    // is cleared last.
                    if (isSpeechRecRunning()) {
                        stop()
                        AIIdentificationManager.identificationCompleted()
                        setSpeechRecRunning(false)
                    } else {
                        AppLogger.logInfo("$TAG BleRecordPacket TRANSFER_STATUS_END isSpeechRecRunning = ${isSpeechRecRunning()}")
                    }
                }
                // 中断
                3 -> {
                    // An abort clears state whether or not a session was running. On firmware 4
                    // the WebSocket side is also told to abort.
                    stop()
                    changeOpusManager()
                    setSpeechRecRunning(false)
                    if (DeviceStatus.isSpecialFirmware4()) {
                        WebSocketManager.sendAbortMessage()
                    }
                }
                // 重播
                5 -> {
                    DcsTtsPlayer.replayMusic()
                }
            }
        }

        override fun onSessionStateChange(enable: Boolean) {
            //Do nothing
        }
    }

    /**
     * AI-几种功能代码实现回调
     */
    private val mAIModelCallback = object : AIModelManagerV2.OnAIModelCallback {

        override fun onComplete(text: String) {
            AppLogger.log("$TAG mAIModelCallback -> onComplete: $text")
            notifyCallback { onAIModelComplete(text) }
        }

        override fun onAIModelError(msg: String) {
            AppLogger.log("$TAG onAIModelError -> onComplete: $msg")
            notifyCallback { onAIModelAIModelError(msg) }
        }

        override fun onProcessComplete(text: String) {
            AppLogger.log("$TAG mAIModelCallback -> onProcessComplete: $text")
            notifyCallback { onAIModelProcessComplete(text) }
        }
    }

    /**
     * 终端识别回调
     */
    private val identificationCallback = object : AIIdentificationManager.OnIdentificationCallback {

        // The final text is shown on the device as an input line (type 0) first, then sent to the
        // AI, then reported to listeners.
        override fun onComplete(text: String) {
            AppLogger.log("$TAG identification -> onComplete: $text")
            sendTranslationResult(text)
            onAIResultConsumption(text)
            notifyCallback { onIdentificationComplete(text) }
        }

        override fun onProcessComplete(text: String) {
            notifyCallback { onIdentificationProcessComplete(text) }
        }

        override fun onStartSuccess() {
            AppLogger.log("$TAG identification -> onStartSuccess")
            notifyCallback { onIdentificationStartSuccess() }
        }

        override fun onEndSuccess(){
            AppLogger.log("$TAG identification -> onEndSuccess: ")
            notifyCallback { onIdentificationEndSuccess() }
        }

        override fun onIdentificationError(msg: String) {
            AppLogger.log("$TAG identification -> onError: $msg")
            notifyCallback { onIdentificationError(msg) }
        }
    }

    /**
     * 录音回调
     */
    private val recordCallBack = object : RecordingManager.OnRecordingCallback {

        override fun onBeforeRecording() {
            AppLogger.log("$TAG onRecordResult -> onBeforeRecording")
            notifyCallback { onRecordingBeforeRecording() }
        }
        override fun onStartRecording() {
            AppLogger.log("$TAG onRecordResult ->onStartRecording")
            notifyCallback { onRecordingStartRecording() }
        }

        override fun onStopRecording() {
            AppLogger.log("$TAG onRecordResult -> onStopRecording")
            notifyCallback { onRecordingStop() }
        }

        // Only status 2 counts as a final result that is sent and consumed. Every result, null
        // included, is still passed to listeners.
        override fun onRecordResult(result: AITranslation?) {
            if (result?.status == 2) {
                // 发送语音反馈
                sendTranslationResult(result.text)
                onAIResultConsumption(result.text)
            }
            AppLogger.log("$TAG onRecordResult -> result: $result")
            notifyCallback { onRecordingResult(result) }
        }

        override fun onRecordResultError(error: String) {
            AppLogger.log("$TAG onRecordResultError -> error: $error")
            notifyCallback { onRecordingResultError(error) }
        }
    }

    private fun onAllNotifyVoiceHandlers(function: VoiceHandleCallback.() -> Unit) {
        // Delivery is asynchronous. The emptiness check runs when the posted block executes, not
        // when the event happened.
        mHandler.post {
            if (mVoiceHandleCallbacks.isNotEmpty()) {
                mVoiceHandleCallbacks.forEach {
                    it.function()
                }
            }
        }
    }

    private fun onAloneNotifyVoiceHandlers(function: VoiceHandleCallback.() -> Unit) {
        mHandler.post {
            if (mVoiceHandleCallbacks.isNotEmpty()) {
                // Only the most recently added callback is called. For example, if a screen
                // registers after init's InitVoiceHandleCallback, only that screen receives
                // events.
                mVoiceHandleCallbacks.last().function()
            }
        }
    }

    /**
     * 销毁终端识别数据接收者
     */
    private fun removeHandleCallback() {
        //设备
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    /**
     * 发送错误文本给设备
     */
    fun sendError(text: String = Utils.getApp().getString(R.string.request_error)){
        // The running flag is cleared directly, so the next start packet is accepted. The text is
        // sent as an input line (type 0).
        isSpeechRecRunning = false
        val ble = BleVoice(0, mVoiceMode = mVoiceMode, mTimestamp = System.currentTimeMillis(), mContent = text)
        sendAudioTextToDevice(ble)
    }
    /**
     * 发送翻译结果
     */
    fun sendTranslationResult(inputText: String? = null, outputText: String? = null) {
        // Null parts are skipped, but an empty string is not. onAIResultConsumption passes "" as
        // the output, so an empty output line is still sent.
        if (inputText != null) {
            sendTranslationResultInput(inputText)
        }
        if (outputText != null) {
            sendTranslationResultOutput(outputText)
        }
    }

    private fun sendTranslationResultInput(input: String) {
        with(input.trim().toString()) {
            val ble = BleVoice(0, mVoiceMode = mVoiceMode, mTimestamp = System.currentTimeMillis(), mContent = this)
            sendAudioTextToDevice(ble)
        }
    }

    fun sendTranslationResultOutput(outputText: String) {
        with(outputText.trim().toString()) {
            // The first BleVoice argument marks the line: 1 for output here, 0 for input in
            // sendTranslationResultInput.
            val ble = BleVoice(1, mVoiceMode = mVoiceMode, mTimestamp = System.currentTimeMillis(), mContent = this)
            sendAudioTextToDevice(ble)
        }
    }

    /**
     * 发送识别的语音结果给设备做显示
     */
    private fun sendAudioTextToDevice(voice: BleVoice) {
        // All text sent to the device goes through here. When DeviceStatus.isFw37OrS2Le is true,
        // nothing is sent.
        if (!DeviceStatus.isFw37OrS2Le) {
            BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, voice)
        }
    }

    /**
     * 手机录音识别
     */
    private fun startPhoneRecordingIdentification(voiceMode: Int) {
        mVoiceMode = voiceMode
        // Phone recording always starts in conduct mode with no AI mode (-1).
        AIIdentificationManager.identificationBegins(true, identificationCallback, aiMode = -1, recordCallBack = recordCallBack)
    }

    /**
     * 添加语音回调（已存在则忽略）
     */
    fun addVoiceHandleCallback(mVoiceHandleCallback: VoiceHandleCallback) {
        // Membership is checked with contains, so a callback equal to one already in the list is
        // not added again.
        if (!isVoiceHandlerCallbackExist(mVoiceHandleCallback)) mVoiceHandleCallbacks.add(mVoiceHandleCallback)
    }

    /**
     * 销毁数据资源
     */
    fun destroy() {
        // Stops all activity, unregisters the BLE listener so no more packets arrive, and frees
        // the decoder.
        stop()
        removeHandleCallback()
        mOpusManager?.release()
        mOpusManager = null
    }

    /**
     * 获取 AI 模型回调
     */
    fun getAIModelCallback(): AIModelManagerV2.OnAIModelCallback = mAIModelCallback


    fun getVoiceMode(): Int = mVoiceMode

    /**
     * 初始化语音管理
     */
    fun init(app: Application) {
        // mApp must be set first. initMicrosoftSDKManage reads this lateinit field and throws if
        // it runs before init.
        mApp = app

        AITranslationManager.init(mApp)
        addHandleCallback() // 接收设备发过来的数据

        // The decoder is built only once. A repeated init keeps the existing one.
        if (mOpusManager == null) {
            try {
                mOpusManager = OpusManager()
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.log("$TAG -> opus init error！！！")
            }
        }
        RecordingManager.instance.init(app)
        RecordingManager.instance.registerSCOReceiver(app)
        val key = readConfig("sma-speech-key")
        // With an empty config value the speech SDK key is left as it was.
        if (key.isNotEmpty()) MicrosoftSDKManage.instance.setKey(key)
        if (DeviceStatus.isSpecialFirmware4()) WebSocketManager.init(app, false)
        // Every earlier registration is dropped on each init and replaced with the default handler,
        // which keeps the chat history and reports errors.
        removeVoiceHandleCallbackAll()
        addVoiceHandleCallback(InitVoiceHandleCallback())
        // Registration lets onStopVoice receive the STOP_VOICE event.
        EventBusProvider.getDefault().register(this)
    }

    fun initMicrosoftSDKManage() {
        MicrosoftSDKManage.instance.reset()
        MicrosoftSDKManage.instance.setup(mApp)
        // Recognition results go to AIIdentificationManager.microsoftCallBack, not to
        // identificationCallback.
        MicrosoftSDKManage.instance.startRecognition(AIIdentificationManager.microsoftCallBack, TAG)
        microsoftTime = FIRST_IDENTIFY_TIME
    }

    /**
     * 是否支持二人对话
     */
    fun isConductEarPhone(): Boolean {
        return mVoiceMode == 3 || mVoiceMode == 4
    }

    /**
     * 语音是否开始
     */
    fun isSpeechRecRunning(): Boolean = isSpeechRecRunning

    /**
     * 是否支持 AI 表盘
     */
    fun isSupportAIWatchface(): Boolean = mVoiceMode == 1 && DeviceStatus.isAlwaysAllowed()

    /**
     * 是否支持设备语音操作与聊天
     */
    fun isSupportDevicePhoneVoiceAIChat(): Boolean = mVoiceMode == 0

    /**
     * 是否为翻译模式
     */
    fun isTranslation(): Boolean =
        mVoiceMode == 2 || mVoiceMode == 4

    /**
     * 语音识别
     */
    fun isVoiceAIIdentify(): Boolean =  mVoiceMode == 6

    /**
     * 设备语音与手机听手机说类型的聊天界面是否显示
     */
    fun isVoiceAiChatContext(): Boolean = mVoiceMode == 10 && DeviceStatus.isVoiceAiChatEnabled()

    /**
     * 判断语音回调是否已存在
     */
    fun isVoiceHandlerCallbackExist(mVoiceHandleCallback: VoiceHandleCallback) = mVoiceHandleCallbacks.contains(mVoiceHandleCallback)

    /**
     * 获取到 AI-模型识别的结果给各个领域方向
     */
    fun onAIResultConsumption(text: String? = null, mode: Int = -1) {
        // A mode other than -1 replaces mVoiceMode before the AI call, so the AI result is handled
        // in that mode. Null or empty text instead sends the speech-recognition error as input,
        // plus an empty output line.
        if (text != null && text.isNotEmpty()) {
            if (mode != -1) this.mVoiceMode = mode
            AIModelManagerV2.textAIFunction(text, mAIModelCallback, mAIMode)
        } else sendTranslationResult(getStringRes(R.string.speech_recognition_error), "");
    }

    @EventTag(tag = "STOP_VOICE")
    fun onStopVoice(data: Any) {
        AppLogger.log("$TAG onStopVoice")
        stop()
    }

    /**
     * 删除语音回调
     */
    fun removeVoiceHandleCallback(mVoiceHandleCallback: VoiceHandleCallback) {
        if (isVoiceHandlerCallbackExist(mVoiceHandleCallback)) mVoiceHandleCallbacks.remove(mVoiceHandleCallback)
    }

    fun removeVoiceHandleCallbackAll() {
        mVoiceHandleCallbacks.clear()
    }

    fun setAloneCallBack(alone: Boolean) {
        // When true, notifyCallback sends each event only to the last registered callback.
        isAloneCallback = alone
    }

    /**
     * 设置语音识别状态
     */
    fun setSpeechRecRunning(value: Boolean) {
        isSpeechRecRunning = value
    }

    /**
     * This does not clear isSpeechRecRunning; the end, abort and error paths do that themselves.
     * AndroidNetworking.cancelAll cancels every pending request made through that library, not
     * only voice requests.
     */
    fun stop() {
        RecordingManager.instance.stopRecording() // 录音机
        MicrosoftSDKManage.instance.stopRecognition()
        AISparkChainManager.stop()
        DcsTtsPlayer.stop()
        AIWatchFaceManager.stopGenerating()
        AppLogger.log("$TAG -> AndroidNetworking.cancelAll stop ")
        AndroidNetworking.cancelAll() // 取消所有网络请求
        VoicePlayer.stop()
    }
}
