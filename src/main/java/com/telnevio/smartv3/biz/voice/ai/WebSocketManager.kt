/*
 * Runs one voice session with an AI server over a WebSocket. Microphone PCM is Opus-encoded by the
 * caller, then sent as binary frames. Server JSON events go to OnCallback, and server Opus frames
 * are decoded into PcmPlayer. The connection counts as up only after the server answers the
 * client's hello. Until then, audio (at most 200 entries, each at most 3 s old) and the latest
 * text message are held and flushed on handshake. A one-second Timer tears everything down after
 * 10 minutes without audio or server messages.
 */
package com.telnevio.smartv3.biz.voice.ai

import android.app.Application
import android.media.AudioFormat
import android.text.TextUtils
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.WsListener
import com.android.mltcode.paycertificationapi.WsManager
import com.blankj.utilcode.util.Utils
import com.telnevio.androidnetworklib.BaseUrlOverride
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.readConfig
import com.smart.opus.OpusConstants
import com.smart.opus.SmartOpus
import com.valrevia.smable3.component.BleCache
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okio.ByteString
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

/*
 * WebSocket 流程
 * */

object WebSocketManager {
    const val TAG = "WebSocketManager"
    private var mWsManager: WsManager? = null  // WebSocket 管理器
    private lateinit var mApp: Application
    private var mToken: String? = null  // Token
    /**
     * Set once by init and never cleared, so a second init call is ignored.
     */
    private var isInit = false
    /**
     * Empty until some server message carries a non-empty session_id; every listen/abort signal
     * echoes the latest value.
     */
    private var mSessionId = ""
    private var mOpus: SmartOpus? = null
    private var isMuted = false
    /**
     * Replaced each time initPlayer runs; the previous player is released first.
     */
    var mPcmPlayer: PcmPlayer? = null
    var mOnCallback: OnCallback? = null

    // 连接状态
    private var isWsConnecting = false
    /**
     * Written only by updateConnectionState and unInitWsManager; it decides whether audio and text
     * are sent now or held.
     */
    private var isWsConnected = false

    // 音频缓冲区
    private val audioBuffer = mutableListOf<TimestampedAudioData>()
    /**
     * Entries older than this are dropped both when buffering and when flushing, so a reconnect
     * never replays stale speech.
     */
    private const val AUDIO_BUFFER_TIMEOUT = 3000L  // 3秒超时

    // 空闲超时相关
    private val IDLE_TIMEOUT = 10 * 60 * 1000L  // 10分钟
    /**
     * Recreated on every successful handshake and cancelled on any close, failure or teardown.
     */
    private var idleTimer: Timer? = null
    /**
     * Refreshed by incoming server messages and by audio sent while connected, but not by outgoing
     * text signals.
     */
    private var lastAudioTime = 0L

    // 音频数据
    val mFrameDuration = 20  // 每帧时长（ms）
    /**
     * 20 ms at 16000 Hz gives 20 * 16000 / 1000 = 320 samples per mono frame.
     */
    val mFrameSize = mFrameDuration * 16000 / 1000  // 采样数
    /**
     * 16-bit PCM uses 2 bytes per sample, so one frame is 320 * 2 = 640 bytes.
     */
    val mFrameBytes = mFrameSize * 2  // 原始 PCM 数据大小

    // 缓存最新的 sendTextMessage
    private var pendingMessage: String? = null

    /**
     * 获取 AI Server URL
     */
    val AI_SERVER_URL: String
        get() = if (Api.BASE_URL == "https://dev.service.example/kotlinweb")
            "wss://ai-dev.service.example/xiaozhi/v1/"
        else
            "wss://ai-c.service.example/xiaozhi/v1/"


    /**
     * WebSocket 监听器
     */
    private var mWsStatusListener: WsListener = object : WsListener {
        // Text 消息
        override fun onMessage(text: String) {
            AppLogger.log("$TAG onMessage: $text")
            try {
                // A bare "ping" text returns before the idle reset, so server pings alone do not
                // keep the session alive.
                if (text == "ping") {
                    return
                }
                // 重置空闲超时计时器，因为收到了新消息
                resetIdleTimer()
                val jsonObject = JSONObject(text)
                var tempSessionId = jsonObject.optString("session_id")
                // Any message type may update the session id, not only hello.
                if (tempSessionId.isNotEmpty()) {
                    // 保存一下 session_id
                    AppLogger.log("$TAG Update sessionId: $tempSessionId")
                    mSessionId = tempSessionId
                }
                val type = jsonObject.optString("type")
                // The hello reply only counts while a connect attempt is pending; a duplicate
                // hello after connection changes nothing. Because resetIdleTimer ran just above,
                // the idle window starts from the handshake.
                if (type == "hello") {
                    // 握手成功
                    if (isWsConnecting) {
                        updateConnectionState(true)
                    }
                } else if (type == "stt") {
                    val sttText = jsonObject.optString("text")
                    if (sttText.isNotEmpty()) {
                        AppLogger.log("$TAG stt -> $sttText")
                        mOnCallback?.onSttText(sttText, true)
                    }
                } else if (type == "tts") {
                    val state = jsonObject.optString("state")
                    val content = jsonObject.optString("text")
                    AppLogger.log("$TAG tts -> $state, text:$content")
                    // "start" is ignored. "sentence_start" reports non-empty text as interim.
                    // "stop" and "sentence_end" report final even when the text is empty, which
                    // lets listeners close the sentence.
                    when (state) {
                        "start" -> {
                        }
                        "sentence_start" -> {
                            if (content.isNotEmpty()) {
                                mOnCallback?.onTtsText(content, false)
                            }
                        }
                        "stop", "sentence_end" -> {
                            mOnCallback?.onTtsText(content, true)
                        }
                    }
                } else if (type == "llm") {
                    val emotion = jsonObject.optString("emotion")
                    if (emotion.isNotEmpty()) {
                        AppLogger.log("$TAG llm -> emotion = $emotion")
                        mOnCallback?.onEmotion(emotion)

                    }
                } else if (type == "start") {
                    // 无需处理
                } else if (type == "server") {
                    val msg = jsonObject.optString("msg")
                    // optDouble yields NaN when duration is absent; it is only logged.
                    val duration = jsonObject.optDouble("duration")
                    if (msg.isNotEmpty()) {
                        AppLogger.log("$TAG server -> $msg $duration")
                    }
                } else if (type == "emotion") {
                    val emotion = jsonObject.optString("emotion")
                    if (emotion.isNotEmpty()) {
                        AppLogger.log("$TAG emotion -> $emotion")

                    }
                } else {
                    AppLogger.log("$TAG 收到未知类型消息 -> $type, 原始数据：$text")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.log("$TAG 解析消息失败 -> ${e.localizedMessage}, 原始数据：$text")
            }
        }

        // Byte-stream 消息（Opus 格式）
        override fun onMessage(bytes: ByteString) {
            // 重置空闲超时计时器，因为收到了新消息
            resetIdleTimer()
            // If mOpus failed to construct in init, decode is skipped and the frame is logged as a
            // decode failure.
            val byteArray = mOpus?.decode(bytes.toByteArray(), OpusConstants.FrameSize.fromValue(1920))
            if (byteArray != null) {
                mPcmPlayer?.write(byteArray)
            } else {
                AppLogger.log("$TAG onMessage 解码失败")
            }
        }

        override fun onReconnect() {
            AppLogger.log("$TAG onReconnect")
        }

        // Both onClosing and onClosed mark the link down, so the idle timer stops at whichever
        // arrives first; the second call is harmless.
        override fun onClosed(code: Int, reason: String) {
            AppLogger.error("$TAG onClosed: $code, $reason")
            updateConnectionState(false)
        }

        override fun onClosing(code: Int, reason: String) {
            AppLogger.error("$TAG onClosing: $code, $reason")
            updateConnectionState(false)
        }

        override fun onFailure(t: Throwable, response: Response?) {
            AppLogger.error("$TAG onFailure: $t, $response")
            updateConnectionState(false)
        }

        // The socket being open is not yet "connected": isWsConnecting stays true until the
        // server's hello reply reaches onMessage. The hello advertises 16 kHz mono Opus with 20 ms
        // frames, matching the encoder and player settings in initPlayer.
        override fun onOpen(response: Response) {
            // 连接成功
            val json = JSONObject()
            json.put("type", "hello")
            json.put("version", 1)
            json.put("transport", "websocket")
            val jsonParams = JSONObject()
            jsonParams.put("format", "opus")
            jsonParams.put("sample_rate", 16000)
            jsonParams.put("channels", 1)
            jsonParams.put("frame_duration", mFrameDuration)
            json.put("audio_params", jsonParams)
            AppLogger.log("$TAG onOpen hello: ${json}")
            mWsManager?.sendText(json.toString())
        }

    }

    /**
     * 检查是否空闲超时
     * 这个方法并非主动被调用，而是 idleTimer 计时器触发的
     */
    fun checkIdleTimeout() {
        // Called from the Timer thread once per second. With a 600000 ms limit, teardown happens
        // within about a second after the limit passes. Cancelling the Timer from inside its own
        // task, via unInitWsManager, is permitted and stops further runs.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastAudioTime > IDLE_TIMEOUT) {
            AppLogger.log("$TAG Idle timeout, unInitWsManager")
            unInitWsManager()
        }
    }

    private fun resetIdleTimer() {
        lastAudioTime = System.currentTimeMillis()
    }

    /**
     * 发送缓冲的音频数据
     */
    private fun sendBufferedAudio() {
        // Holding the same lock as sendAudioStreamWithBuffer keeps new frames from being appended
        // mid-flush. Each frame still checks isWsConnected, so a drop during the flush discards
        // the rest.
        synchronized(audioBuffer) {
            val currentTime = System.currentTimeMillis()
            // Kept if age <= 3000 ms. For example, with currentTime 5000, a frame stamped 1999
            // (age 3001) is discarded and one stamped 2000 is sent.
            val validBuffer = audioBuffer.filter { currentTime - it.timestamp <= AUDIO_BUFFER_TIMEOUT }
            AppLogger.log("$TAG sendBufferedAudio -> total:${audioBuffer.size}, valid:${validBuffer.size}")
            validBuffer.forEach { bufferedData ->
                if (isWsConnected) {
                    sendAudioStream(bufferedData.data)
                }
            }
            audioBuffer.clear()
        }
    }

    /**
     * 发送缓冲的最新 sendTextMessage
     */
    private fun sendPendingMessage() {
        // Only the most recent text survives, because sendTextMessage overwrites pendingMessage on
        // each offline call.
        if (pendingMessage != null) {
            val result = mWsManager?.sendText(pendingMessage!!)
            AppLogger.log("$TAG sendPendingMessage ${pendingMessage}, $result")
            pendingMessage = null
        }
    }

    private fun startIdleTimer() {
        // Cancelling any existing timer first ensures repeated handshakes never leave two timers
        // running.
        stopIdleTimer()
        AppLogger.log("$TAG startIdleTimer")
        idleTimer = Timer()
        // 每秒检查一次是否空闲超时
        idleTimer?.schedule(object : TimerTask() {
            override fun run() {
                checkIdleTimeout()
            }
        }, 1000, 1000)
    }

    private fun stopIdleTimer() {
        AppLogger.log("$TAG stopIdleTimer")
        idleTimer?.cancel()
        idleTimer = null
    }

    /**
     * 更新连接状态
     */
    private fun updateConnectionState(connected: Boolean) {
        // isWsConnected must be true before sendBufferedAudio runs, since that method sends only
        // while connected. Clearing isWsConnecting lets later sends start a new connect attempt.
        isWsConnected = connected
        isWsConnecting = false
        if (connected) {
            startIdleTimer() // 连接成功后启动空闲计时器
            sendBufferedAudio()
            sendPendingMessage()
        } else {
            stopIdleTimer() // 断开连接时停止计时器
        }
    }

    fun destroy() {
        AppLogger.log("$TAG destroy")
        unInitWsManager()
    }

    /**
     * 音频编码
     */
    fun encodeAudioStream(pcmData: ByteArray, frameSize: Int): ByteArray? {
        // Returns null when Opus failed to initialise. frameSize must be a value
        // OpusConstants.FrameSize.fromValue accepts.
        return mOpus?.encode(pcmData, OpusConstants.FrameSize.fromValue(frameSize))
    }

    /**
     * 初始化
     * @param connect 获取 Token 后是否立即连接
     */
    fun init(app: Application, connect: Boolean = true) {
        // The token is read from config in both branches. When none is held yet, the key is first
        // validated, and the connection starts only inside the checkKey callback when it reports
        // true.
        if (!isInit) {
            isInit = true
            mApp = app
            AppLogger.log("$TAG init")

            try {
                // A failure here leaves mOpus null; encode and decode then return null through the
                // safe calls instead of throwing.
                mOpus = SmartOpus()
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.log("$TAG Opus -> init error！！！")
            }

            // 初始化播放器
            initPlayer()

            // 获取 Token
            if (TextUtils.isEmpty(mToken)) {
                // 验证 ak 有效性
                DeviceInfoChecker.checkKey("sma-ai-pro-key") { result: Boolean ->
                    if (result) {
                        mToken = readConfig("sma-ai-pro-key")
                        if (connect) {
                            initWsManager()
                        }
                    } else {
                        AppLogger.log("$TAG ak error")
                    }
                }
            } else {
                mToken = readConfig("sma-ai-pro-key")
                if (connect) {
                    initWsManager()
                }
            }
        }
    }

    /**
     * 初始化播放器
     */
    fun initPlayer() {
        // 初始化解码器
        mOpus?.decoderInit(OpusConstants.SampleRate._16000(), OpusConstants.Channels.mono())
        // 初始化编码器
        mOpus?.encoderInit(OpusConstants.SampleRate._16000(), OpusConstants.Channels.mono(), OpusConstants.Application.voip())
        // 初始化播放器
        mPcmPlayer?.release()
        // Player state changes are translated into onTtsStart and onTtsStop, so TTS start/stop
        // follows actual playback rather than server tts events.
        mPcmPlayer = PcmPlayer { state ->
            AppLogger.log("$TAG onPlayStateChanged $state")
            if (state == PcmPlayer.PlayState.playing) {
                mOnCallback?.onTtsStart()
            } else if (state == PcmPlayer.PlayState.stopped) {
                mOnCallback?.onTtsStop()
            }
        }
        mPcmPlayer?.init(AudioFormat.CHANNEL_OUT_MONO, 16000, AudioFormat.ENCODING_PCM_16BIT)
    }

    /**
     * WebSocket 初始化
     */
    fun initWsManager() {
        // Before init, this defers to init, which connects itself (connect defaults to true) once
        // the token is ready, then returns.
        if (!isInit) {
            init(Utils.getApp())
            return
        }
        if (isWsConnecting) {
            return
        }
        if (mToken.isNullOrEmpty()) {
            AppLogger.log("$TAG initWsManager -> token not ready")
            return
        }
        // Set before connect() so that concurrent send paths do not open a second socket while the
        // handshake is pending.
        isWsConnecting = true
        var bleAddress = BleCache.mBleAddress
        if (bleAddress.isEmpty()) {
            bleAddress = "b7:ca:6b:ef:77:e2"
        }
        AppLogger.log("$TAG initWsManager -> $bleAddress")
        val httpHeaders: MutableMap<String, String> = hashMapOf(
            "Authorization" to "Bearer ${mToken}",
            "Protocol-Version" to "1",
            "Device-Id" to bleAddress.replace(":", ""),
            "Client-Id" to "web_test_client"
        )
        // Map plus keeps both sets of headers; on a duplicate key the entry from
        // NetWorkUtils.headersMap wins.
        val add = httpHeaders + NetWorkUtils.headersMap
        // Any previous manager is closed first, including one still reconnecting.
        if (mWsManager != null) {
            mWsManager?.close()
            mWsManager = null
        }
        val okClient = OkHttpClient().newBuilder()
        // 日志打印
        val logInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)
        logInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        val builder = WsManager.Builder(mApp)
            .setClient(okClient.addInterceptor(BaseUrlOverride()).addInterceptor(logInterceptor).build())
            .setReconnect(true)
            .setUrl(AI_SERVER_URL)
            .setHeaders(add)
            .setPingEnabled(false)
            .setCompression(false)
        mWsManager = builder.build()
        mWsManager?.setListener(mWsStatusListener)
        mWsManager?.connect()
    }

    /**
     * 发送停止说话信令
     */
    fun sendAbortListenMessage() {
        val json = JSONObject()
        json.put("state", "abort")
        json.put("session_id", mSessionId)
        // Result is only logged; when mWsManager is null the signal is dropped and result is null.
        val result = mWsManager?.sendText(json.toString())
        AppLogger.log("$TAG sendAbortListenMessage $json, $result")
    }

    /**
     * 发送 Abort 信令
     */
    fun sendAbortMessage() {
        // Clearing first keeps audio captured before the abort from being flushed on a later
        // handshake. The player is then stopped so local playback ends together with the
        // server-side abort.
        synchronized(audioBuffer) {
            audioBuffer.clear()
        }
        val json = JSONObject()
        json.put("session_id", mSessionId)
        json.put("type", "abort")
        json.put("reason", "wake_word_detected")
        AppLogger.log("$TAG sendAbortMessage $json")
        mWsManager?.sendText(json.toString())
        mPcmPlayer?.stop()
    }

    /**
     * 发送音频流
     */
    fun sendAudioStream(data: ByteArray) {
        // Sends immediately with no connection check; callers wanting buffering use
        // sendAudioStreamWithBuffer.
        mWsManager?.sendBytes(ByteString.of(*data))
    }

    /**
     * 发送音频流，如连接错误则进行缓冲
     */
    fun sendAudioStreamWithBuffer(data: ByteArray) {
        val currentTime = System.currentTimeMillis()
        // Only the connected path refreshes lastAudioTime; buffered frames do not extend the idle
        // window.
        if (isWsConnected) {
            sendAudioStream(data)
            resetIdleTimer() // 发送音频后重置空闲计时器
        } else {
            // 缓存音频数据
            synchronized(audioBuffer) {
                // 如果缓存已满，删除最旧的数据
                if (audioBuffer.size < 200) {
                    val info = TimestampedAudioData(data, currentTime)
                    audioBuffer.add(info)
                } else {
                    audioBuffer.removeAt(0)
                    val info = TimestampedAudioData(data, currentTime)
                    audioBuffer.add(info)
                }
                // 清理超过 AUDIO_BUFFER_TIMEOUT 的数据
                audioBuffer.removeAll { currentTime - it.timestamp > AUDIO_BUFFER_TIMEOUT }
            }
            // 如果当前未在尝试连接，则尝试连接
            if (!isWsConnecting) {
                initWsManager()
            }
        }
    }

    /**
     * 发送图片信令
     */
    fun sendImageMessage(text: String, imgUrl: String) {
        val json = JSONObject()
        json.put("text", text)
        json.put("type", "listen")
        json.put("state", "detect")
        json.put("source", "text")
        json.put("imgUrl", imgUrl)
        // Carries the current session id, unlike sendTextMessage, which omits it.
        json.put("session_id", mSessionId)
        AppLogger.log("$TAG sendImageMessage $json")
        mWsManager?.sendText(json.toString())
    }

    /**
     * 发送聆听信令（type=listen, state=start, mode=auto）
     */
    fun sendListenMessage() {
        val json = JSONObject()
        json.put("type", "listen")
        json.put("state", "start")
        json.put("mode", "auto")
        json.put("session_id", mSessionId)
        AppLogger.log("$TAG sendListenMessage $json")
        mWsManager?.sendText(json.toString())
    }

    /**
     * 发送开始聆听
     * @param autoStop 是否自动停止
     */
    fun sendStartListenMessage(autoStop: Boolean = true) {
        val json = JSONObject()
        json.put("type", "listen")
        json.put("state", "start")
        // "auto" lets the server end listening by itself; "manual" requires sendStopListenMessage.
        json.put("mode", if (autoStop) "auto" else "manual")
        json.put("session_id", mSessionId)
        val result = mWsManager?.sendText(json.toString())
        AppLogger.log("$TAG sendStartListenMessage $json, $result")
    }

    /**
     * 发送停止聆听
     */
    fun sendStopListenMessage() {
        val json = JSONObject()
        json.put("type", "listen")
        json.put("state", "stop")
        json.put("session_id", mSessionId)
        val result = mWsManager?.sendText(json.toString())
        AppLogger.log("$TAG sendStopListenMessage $json, $result")
    }

    /**
     * 发送文本聊天信令
     */
    fun sendTextMessage(text: String) {
        val json = JSONObject()
        json.put("text", text)
        json.put("type", "listen")
        json.put("state", "detect")
        json.put("source", "text")
        // Text is sent only once the hello handshake has finished; otherwise it is stored and
        // flushed by sendPendingMessage from updateConnectionState.
        if (isWsConnected) {
            val result = mWsManager?.sendText(json.toString())
            AppLogger.log("$TAG sendTextMessage $json, $result")
        } else {
            // 如果当前没有连接成功，则尝试用 pendingMessage 缓存，等连接成功再发送
            pendingMessage = json.toString()
            AppLogger.log("$TAG sendTextMessage: Connection not ready, cached latest message")
            if (!isWsConnecting) {
                initWsManager()
            }
        }
    }

    /**
     * 停止播报
     */
    fun stopSpeaking() {
        val json = JSONObject()
        json.put("type", "speak")
        json.put("state", "stop")
        json.put("mode", "auto")
        AppLogger.log("$TAG stopSpeaking $json")
        mWsManager?.sendText(json.toString())
    }

    fun toggleMute() {
        // The flag flips even when mWsManager is null and the message is not sent.
        isMuted = !isMuted
        val json = JSONObject()
        json.put("type", if (isMuted) "voice_mute" else "voice_unmute")
        AppLogger.log("$TAG toggleMute $json")
        mWsManager?.sendText(json.toString())
    }

    /**
     * 释放WebSocket
     */
    fun unInitWsManager() {
        AppLogger.log("$TAG unInitWsManager")
        // Resetting both flags means the next buffered send or text message triggers a fresh
        // initWsManager. The cleared buffer and stopped timer leave no state from the old session
        // except pendingMessage and mSessionId.
        mWsManager?.close()
        mWsManager = null
        isWsConnected = false
        isWsConnecting = false

        // 清空缓冲区
        synchronized(audioBuffer) {
            audioBuffer.clear()
        }
        stopIdleTimer() // 停止空闲计时器
    }

    /**
     * 回调接口
     */
    interface OnCallback {
        fun onTtsStart()
        fun onTtsStop()
        /**
         * This manager always passes isFinal as true, and only for non-empty recognised text.
         */
        fun onSttText(text: String, isFinal: Boolean)
        /**
         * isFinal is false for "sentence_start" text and true for "stop" or "sentence_end", whose
         * text may be empty.
         */
        fun onTtsText(text: String, isFinal: Boolean)
        /**
         * Raised only for "llm" messages with a non-empty emotion; "emotion" type messages are
         * only logged.
         */
        fun onEmotion(emotion: String)
    }
}
