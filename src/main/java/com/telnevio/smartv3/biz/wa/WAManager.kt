/*
 * Bridges a watch connected over BLE with a remote chat relay. Chat-app commands from the watch
 * drive the HTTP flow: fetch a token, poll for a login QR code, poll the login status, or log out.
 * Results go back to the watch as BleChatApp objects. After a successful login, a Socket.IO client
 * is built and subscribes with the stored session id, and each incoming relay message is forwarded
 * to the watch as a BleChatMessage. Voice packets from the watch are either decoded to PCM and
 * transcribed, or assembled into an Ogg Opus file and posted as base64. The token and session id
 * are stored per BLE address, and every HTTP URL embeds the session id, so the session must be
 * created before any request is made. init must run first because initWsManager reads app.
 */
package com.telnevio.smartv3.biz.wa

import android.app.Application
import android.media.AudioFormat
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.OpusOggEncoder
import com.android.mltcode.paycertificationapi.PcmToWavConverter
import com.android.mltcode.paycertificationapi.RecordingSession
import com.android.mltcode.paycertificationapi.SocketIoManager
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.getFile
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.baidu.ai.speech.realtime.full.connection.Runner
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.voice.OpusManager
import com.telnevio.smartv3.biz.voice.VoiceManager
import com.telnevio.smartv3.biz.wa.data.WAMessage
import com.telnevio.smartv3.biz.wa.data.WAProfile
import com.telnevio.smartv3.biz.wa.data.WAResponse
import com.telnevio.smartv3.biz.wa.data.WAToken
import com.telnevio.smartv3.biz.wa.data.WAUserInfo
import com.telnevio.smartv3.biz.wx.WxManager
import com.telnevio.androidnetworklib.BaseUrlOverride
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.getStringById
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleChatApp
import com.valrevia.smable3.entity.BleChatMessage
import com.valrevia.smable3.entity.BleChatVoice
import com.valrevia.smable3.entity.BleVoice
import io.socket.client.IO
import java.io.File
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import okhttp3.OkHttpClient
import org.json.JSONObject

object WAManager {
    const val LOG_TAG = "WAManager"
    private lateinit var app: Application
    private var socketClient: SocketIoManager? = null
    /**
     * Inserted as a path segment of the token URL only; it is not sent as a header.
     */
    const val secureToken = "SECURE_TOKEN_PLACEHOLDER"
    /**
     * At most one status-polling job is kept; startPollingCheckLoginStatus cancels the previous
     * one before launching.
     */
    private var loginStatusJob: Job? = null
    /**
     * At most one QR-polling job is kept; startPollingLoginQrCode cancels the previous one before
     * launching.
     */
    private var loginQrCodeJob: Job? = null

    private var opusManager: OpusManager? = null
    private var recordingSession: RecordingSession? = null

    /**
     * Fixed files reused by every voice session: opusFile is the file uploaded, and pcmFile
     * accumulates decoded samples in append mode.
     */
    val opusFile: File = DialFileHelper.getFile("wa_opus.ogg")
    val pcmFile: File = DialFileHelper.getFile("wa_opus.pcm")
    /**
     * wavFile is the transcription input, and jsonFile holds a copy of the last voice request
     * body.
     */
    val wavFile: File = DialFileHelper.getFile("wa_opus.wav")
    val jsonFile: File = DialFileHelper.getFile("wa_opus.json")

    /**
     * Blocks overlapping uploads. It is set in sendVoice and cleared only by SendVoiceCallback, on
     * either a response or an error.
     */
    private var voiceSending = false

    /**
     * Used only to delay the socket subscribe onto the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val bleCallback by lazy { BleCallbackImpl() }

    /**
     * One listener instance is reused across every socket rebuild.
     */
    private var socketListener: SocketListener = SocketListener()

    /**
     * Built lazily and shared by the socket's polling and websocket transports. The one-minute
     * read timeout applies to both.
     */
    private val relayClient by lazy { OkHttpClient.Builder().readTimeout(1, TimeUnit.MINUTES).addInterceptor(BaseUrlOverride()).build() }

    /**
     * Registers the BLE callback on every call, and creates OpusManager only once. If its
     * constructor throws, opusManager stays null, and every later opusManager?. call becomes a
     * no-op, so voice decoding is silently skipped.
     */
    fun init(app: Application) {
        AppLogger.log("WAManager -> init")
        this.app = app
        BleConnector.addHandleCallback(bleCallback)
        if (opusManager == null) {
            try {
                opusManager = OpusManager()
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.log("WAManager -> opus init error！！！")
            }
        }
    }

    /**
     * Receives BLE events from the watch and dispatches them. Only events whose mType is 6 are
     * acted on.
     */
    private class BleCallbackImpl : BleHandleCallback {
        /**
         * Timestamp of the last accepted login-start command. It is updated only when a command is
         * accepted. For example, commands at 10000 ms and 13000 ms differ by 3000, which is under
         * 5000, so the second is dropped; a third at 15000 ms is accepted.
         */
        private var lastChatTime = 0L
        private val timeoutMs = 5000

        /**
         * Each reconnect re-checks login state, which also rebuilds the socket if login is still
         * valid.
         */
        override fun onSessionStateChange(connected: Boolean) {
            if (connected) {
                initWA()
            }
        }

        override fun onChatAppUpdate(value: BleChatApp) {
            if (value.mType == 6) {
                // Only this command is debounced; commands 3, 7 and 2 run every time.
                if (value.mCommand == 1) {
                    val time = System.currentTimeMillis()
                    if ((time - lastChatTime) < timeoutMs) {
                        return
                    }
                    lastChatTime = time
                    // Stores a fresh session id before the token request, because getTokenUrl
                    // embeds it. For example, address "AA:BB:CC:DD:EE:FF" at 12345 ms gives
                    // "AABBCCDDEEFF_12345".
                    SpStore.userSp.put("WA_SESSION_" + BleCache.mBleAddress, BleCache.mBleAddress.replace(":", "") + "_" + System.currentTimeMillis())
                    // Runs as a chain: token, then QR polling, then the QR is sent to the watch,
                    // and only then does login-status polling start. A failed token request stops
                    // the chain with no message to the watch.
                    fetchAuthToken { isSuccess ->
                        if (isSuccess) {
                            startPollingLoginQrCode { qrCode ->
                                if (!TextUtils.isEmpty(qrCode)) {
                                    sendLoginQrcodeToDevice(qrCode)
                                    startPollingCheckLoginStatus()
                                }
                            }
                        }
                    }
                } else if (value.mCommand == 3) {
                    logout()
                } else if (value.mCommand == 7) {
                    checkLoginStatus()
                } else if (value.mCommand == 2) {
                    // Stops both polling loops; the status job is cancelled first.
                    cancelLoginStatusJob()
                    cancelLoginQrCodePolling()
                }
            }
        }

        /**
         * Only plain text messages (message type 0) on this channel are relayed; anything else is
         * dropped without a reply.
         */
        override fun onChatMessageUpdate(value: BleChatMessage) {
            if (value.mType != 6 || value.mMessageType != 0) {
                return
            }
            sendTextMessage(value.mToUserId, value.mContent)
        }

        override fun onChatVoiceUpdate(value: BleChatVoice) {
            // Mode 1 decodes the audio for transcription, and mode 0 builds a voice message. In
            // both modes, status 0 starts a session, 1 carries a packet and 2 finishes it.
            if (value.mType == 6) {
                if (value.mMode == 1) {
                    when (value.mStatus) {
                        0 -> {
                            // The old outputs are deleted first because decoded PCM is appended to
                            // pcmFile; without the delete, the previous recording would be kept in
                            // front of the new one.
                            FileUtils.delete(pcmFile)
                            FileUtils.delete(wavFile)
                            restartDecodeStream()
                        }

                        1 -> {
                            opusManager?.let {
                                val data = value.mPacket
                                it.writeAudioStream(data)
                            }
                        }

                        2 -> {
                            opusManager?.stopDecodeStream()
                            if (FileUtils.isFileExists(pcmFile)) {
                                // The WAV header describes 16000 Hz mono 16-bit PCM, which is
                                // 32000 bytes per second, so the decoder output must match that
                                // format.
                                val converter = PcmToWavConverter(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
                                converter.convert(pcmFile.path, wavFile.path)
                                // The transcribed text goes back to the watch as speech text, not
                                // as a chat message.
                                VoiceManager.aiTranscriptionsAudio(wavFile) { text -> sendSpeechTextToDevice(text) }
                            }
                        }

                        3 -> {
                            // Stops decoding without converting or transcribing, so whatever is in
                            // pcmFile is left unused.
                            opusManager?.stopDecodeStream()
                        }
                    }

                } else if (value.mMode == 0) {
                    when (value.mStatus) {
                        0 -> {
                            // Any unfinished recording is stopped before its output file is
                            // deleted, so the old session cannot keep writing into the new file.
                            recordingSession?.stop()
                            recordingSession = null
                            FileUtils.delete(opusFile)
                            // On SIFLI, packets are decoded to PCM and then re-encoded to Ogg at
                            // the end. Other platforms write packets straight into a
                            // RecordingSession producing opusFile.
                            if (BleCache.mPlatform == "SIFLI") {
                                FileUtils.delete(pcmFile)
                                // Resets the pipe and real-time state before a new decode stream
                                // starts.
                                closeVoiceStreams()
                                restartDecodeStream()
                            } else {
                                recordingSession = RecordingSession(opusFile.path)
                                // Started with one channel at 16000 Hz.
                                recordingSession?.start(1, 16000)
                            }
                        }

                        1 -> {
                            if (BleCache.mPlatform == "SIFLI") {
                                opusManager?.writeAudioStream(value.mPacket)
                            } else {
                                // Each packet is fed in 40-byte pieces. A 100-byte packet gives
                                // chunks of 40, 40 and 20, so the last chunk may be shorter.
                                value.mPacket.toList().chunked(40).forEach { chunk ->
                                    recordingSession?.writeAudio(chunk.toByteArray())
                                }
                            }
                        }

                        2 -> {
                            if (BleCache.mPlatform == "SIFLI") {
                                opusManager?.stopDecodeStream()
                                val pcm = pcmFile.path
                                val opus = opusFile.path
                                // Encoding finishes before sendVoice reads opusFile.
                                OpusOggEncoder.encodePcmToOgg(pcm, opus)
                                sendVoice(value.mToUserId, opusFile)
                            } else {
                                // The session is stopped before the upload so the file is closed
                                // before it is read.
                                recordingSession?.stop()
                                recordingSession = null
                                sendVoice(value.mToUserId, opusFile)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Pipe pair for streaming decoded audio. While voicePipeOutput is null, writeVoiceStream
     * writes nothing.
     */
    private var voicePipeOutput: PipedOutputStream? = null
    private var voicePipeInput: PipedInputStream? = null

    /**
     * Volatile because it is read in startRealTime and reset in closeVoiceStreams, which may run
     * on different threads.
     */
    @Volatile
    private var realTimeRunning: Boolean = false
    private var speechRunner: Runner? = null

    /**
     * Stops any running stream first so only one decoder feeds pcmFile. Each decoded buffer is
     * appended to pcmFile and also pushed to the pipe. Errors are caught per buffer, so one failed
     * write does not end the stream.
     */
    private fun restartDecodeStream() {
        opusManager?.stopDecodeStream()
        opusManager?.startDecodeStream(object : OpusManager.OnDecodeStreamCallback {
            override fun onStart() {}
            override fun onError(code: Int, error: String) {}
            override fun onComplete(complete: String) {}
            override fun onDecodeStream(buffer: ByteArray) {
                try {
                    FileIOUtils.writeFileFromBytesByStream(pcmFile, buffer, true)
                    writeVoiceStream(buffer)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Both streams are closed, and the finally block clears the references and the running flag
     * even if a close throws.
     */
    private fun closeVoiceStreams() {
        try {
            voicePipeInput?.close()
            voicePipeOutput?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            voicePipeInput = null
            voicePipeOutput = null
            speechRunner = null
            realTimeRunning = false
        }
    }

    /**
     * Write errors, such as a closed pipe, are only printed, so callers never see a failure.
     */
    fun writeVoiceStream(data: ByteArray) {
        try {
            voicePipeOutput?.write(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startRealTime() {
        if (realTimeRunning) return
        AppLogger.log("WAManager -> startRealTime")
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Unit>() {
            override fun doInBackground() {

            }

            override fun onSuccess(result: Unit?) {

            }
        })
    }

    /**
     * Asynchronous: the result arrives in onLoginStatusChecked through the getProfile callback.
     */
    fun checkLoginStatus() {
        AppLogger.log("WAManager checkLoginStatus ${socketClient?.isConnected()}")
        getProfile { onLoginStatusChecked(it) }
    }

    /**
     * On success, the socket is rebuilt only when it is not connected, because initWsManager would
     * otherwise tear down a live connection. The success message uses the user info cached by an
     * earlier checkLoginStatusBlocking, so it may carry empty fields.
     */
    private fun onLoginStatusChecked(isSuccess: Boolean) {
        if (isSuccess) {
            if (socketClient?.isConnected() != true) {
                initWsManager()
            }
            AppLogger.log("WAManager checkLoginStatus 已登")
            sendLoginSuccessToDevice()
        } else {
            AppLogger.log("WAManager checkLoginStatus 未登录")
            sendLoginFailedToDevice()
        }
    }

    private class SocketListener : SocketIoManager.Listener {
        /**
         * Subscribes two seconds after connecting, using whatever session id is stored at that
         * moment.
         */
        override fun onConnected() {
            AppLogger.log("WAManager onConnected")
            mainHandler.postDelayed({
                subscribeSession()
            }, 2000L)
        }

        override fun onDisconnected() {
            AppLogger.log("WAManager onDisconnected")
        }

        override fun onError(e: Exception) {
            AppLogger.log("WAManager onConnectError: ${e.localizedMessage}")
        }

        /**
         * Only a JSONObject in the first argument is handled. A missing "response" field makes the
         * !! throw, which is caught and logged. Group messages are dropped.
         */
        override fun onMessage(event: String, vararg args: Any?) {
            AppLogger.log("WAManager onMessage -> $event , time = ${System.currentTimeMillis()}}")
            if (args.isEmpty()) return
            val data = args[0]
            if (data is JSONObject) {
                try {
                    val response = data.optJSONObject("response")
                    val gson = Gson()
                    val message = gson.fromJson(response!!.toString(), WAMessage::class.java)
                    AppLogger.log("WAManager onMessage message: $message")
                    if (message.isGroupMsg) return
                    val fromName = message.sender.pushname
                    val from = message.from
                    var to = ""
                    val toName = message.to
                    if (!message.sender.isMe) {
                        val profile = getWaUserInfo()
                        if (profile != null) {
                            AppLogger.log("WAManager onMessage profile: $profile")
                            to = profile.pushname
                        }
                    }
                    // Non-text types become a localized label. For chat, the label is replaced by
                    // the message content; for polls, events and vcards, the name is appended to
                    // it.
                    val resId = when (message.type) {
                        "ptt" -> R.string.chat_voice
                        "image" -> R.string.chat_image
                        "video" -> if (message.isGif) R.string.chat_gif else R.string.chat_video
                        "vcard" -> R.string.chat_vcard
                        "location" -> R.string.chat_location
                        "poll_creation" -> R.string.chat_poll_creation
                        "event_creation" -> R.string.chat_event_creation
                        "sticker" -> R.string.chat_expression
                        else -> R.string.chat_other
                    }
                    var body = getStringById(resId)
                    when (message.type) {
                        "chat" -> body = message.content
                        "poll_creation" -> body += message.pollName
                        "event_creation" -> body += message.eventName
                        "vcard" -> body += message.vcardFormattedName
                    }
                    // The message time is converted from seconds to milliseconds, plus a sequence
                    // offset. For example, t = 1000 with sequence 3 gives 1000003.
                    val timestamp = message.t
                    sendTextMessageToDevice(0, from, fromName, toName, to, body, timestamp * 1000 + WxManager.nextSequence())
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.log("WAManager onMessage -> e:${e.localizedMessage}")
                }
            }
        }

        /**
         * Emitted with the session id as its only argument; no acknowledgement is awaited.
         */
        fun subscribeSession() {
            AppLogger.log("WAManager subscribe -> ${getSessionId()}")
            socketClient?.emit("subscribe", getSessionId())
        }

    }

    /**
     * Parses the JSON stored by checkLoginStatusBlocking; the result can be null.
     */
    fun getWaUserInfo(): WAUserInfo? {
        val json = SpStore.deviceSp.getString(WAUserInfo::class.java.name)
        return Gson().fromJson(json, WAUserInfo::class.java)
    }

    /**
     * Must run after the session id is stored, since the token URL contains it. The result arrives
     * through FetchAuthTokenCallback.
     */
    fun fetchAuthToken(callback: ((success: Boolean) -> Unit)? = null) {
        AppLogger.log("WAManager getAuthToken")
        AndroidNetworking.post(getTokenUrl())
            .setTag(getTokenUrl())
            .addHeaders(NetWorkUtils.getHeadersMap())
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(TypeToken.get(WAToken::class.java), FetchAuthTokenCallback(callback))
    }

    /**
     * The token is stored before the callback fires, so the callback's follow-up requests already
     * use it.
     */
    private class FetchAuthTokenCallback(val callback: ((success: Boolean) -> Unit)? = null) : ParsedRequestListener<WAToken> {
        override fun onResponse(response: WAToken) {
            AppLogger.log("WAManager FetchAuthTokenCallback: ${response.ok}")
            if (response.ok) {
                saveAuthToken(response.token)
                callback?.invoke(true)
            } else {
                callback?.invoke(false)
            }
        }

        override fun onError(anError: ANError) {
            AppLogger.log("WAManager FetchAuthTokenCallback -> onError: ${anError.errorBody} , ${anError.errorDetail} , ${anError.errorBody}")
            callback?.invoke(false)
        }
    }

    /**
     * Uses the stored token as a Bearer header. Success is only the response's ok flag; unlike
     * checkLoginStatusBlocking, it stores no user info.
     */
    fun getProfile(callback: ((success: Boolean) -> Unit)? = null) {
        val token = getStoredAuthToken()
        AppLogger.log("WAManager getProfile")
        AndroidNetworking.get(getHostDeviceUrl())
            .addHeaders("Authorization", "Bearer $token")
            .setTag(getHostDeviceUrl())
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(TypeToken.get(WAProfile::class.java), GetProfileCallback(callback))
    }

    private class GetProfileCallback(val callback: ((success: Boolean) -> Unit)? = null) : ParsedRequestListener<WAProfile> {
        override fun onResponse(response: WAProfile) {
            AppLogger.log("WAManager GetProfileCallback: $response")
            callback?.invoke(response.ok)
        }

        override fun onError(anError: ANError) {
            AppLogger.log("WAManager GetProfileCallback -> onError: ${anError.errorBody} , ${anError.errorDetail}")
            callback?.invoke(false)
        }
    }

    /**
     * Retries every 5 seconds until a non-empty QR code arrives; exceptions count as an empty
     * result and are retried. It loops until cancelled, and the callback runs on the IO dispatcher
     * thread.
     */
    fun startPollingLoginQrCode(callback: ((qr: String) -> Unit)? = null) {
        cancelLoginQrCodePolling()
        loginQrCodeJob = CoroutineScope(CoroutineDispatchers.ioDispatcher).launch {
            var loginQr: String? = null
            while (loginQr.isNullOrEmpty()) {
                loginQr = runCatching { getLoginQrCodeBlocking() }.getOrNull()
                if (loginQr.isNullOrEmpty()) {
                    delay(5000)
                } else {
                    callback?.invoke(loginQr!!)
                    loginQrCodeJob = null
                    break
                }
            }
        }
    }

    fun cancelLoginQrCodePolling() {
        loginQrCodeJob?.cancel()
        loginQrCodeJob = null
    }

    /**
     * Checks every 5 seconds until logged in, then builds the socket and tells the watch. On the
     * unconfined dispatcher, the first check runs on the caller's thread. Cancelling throws from
     * delay into the Throwable catch, which ends the loop.
     */
    fun startPollingCheckLoginStatus() {
        cancelLoginStatusJob()
        loginStatusJob = CoroutineScope(CoroutineDispatchers.unconfinedDispatcher).launch {
            var loginStatus = false
            while (!loginStatus) {
                try {
                    loginStatus = checkLoginStatusBlocking()
                    if (!loginStatus) {
                        delay(5000)
                    } else {
                        initWsManager()
                        sendLoginSuccessToDevice()
                        loginStatusJob = null
                    }
                } catch (e: Throwable) {
                    AppLogger.log("WAManager startPollingCheckLoginStatus e:${e.message}")
                    break
                }
            }
        }
    }

    fun cancelLoginStatusJob() {
        loginStatusJob?.cancel()
        loginStatusJob = null
    }

    /**
     * Returns an empty string on any failure or when ok is false; the blocking execute runs on the
     * polling thread.
     */
    private fun getLoginQrCodeBlocking(): String {
        var qrCode = ""
        runBlocking {
            try {
                val response = AndroidNetworking.get(getStartSessionUrl())
                    .addHeaders("Authorization", "Bearer ${getStoredAuthToken()}")
                    .setTag(getStartSessionUrl())
                    .setPriority(Priority.HIGH)
                    .build()
                    .executeForJSONObject()
                val json = response.result as? JSONObject
                if (response.isSuccess && json != null && json.optBoolean("ok", false)) {
                    qrCode = json.optString("qr")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return qrCode
    }

    /**
     * On ok, reads profile.pushname and profile.wid.user and stores them as WAUserInfo. A missing
     * profile or wid throws JSONException, which is caught and yields false.
     */
    private fun checkLoginStatusBlocking(): Boolean {
        val token = getStoredAuthToken()
        AppLogger.log("WAManager checkLoginStatusBlock")
        var loginStatus = false
        runBlocking {
            try {
                val response = AndroidNetworking.get(getHostDeviceUrl())
                    .addHeaders("Authorization", "Bearer $token")
                    .setTag(getHostDeviceUrl())
                    .setPriority(Priority.HIGH)
                    .build()
                    .executeForJSONObject()
                val json = response.result as? JSONObject
                AppLogger.log("WAManager checkLoginStatus -> $json")
                if (response.isSuccess && json != null && json.optBoolean("ok", false)) {
                    val profile = json.getJSONObject("profile")
                    val wid = profile.getJSONObject("wid")
                    val pushname = profile.optString("pushname")
                    val phone = wid.getString("user")
                    SpStore.deviceSp.put(WAUserInfo::class.java.name, Gson().toJson(WAUserInfo(pushname = pushname, phoneNumber = phone)))
                    loginStatus = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return loginStatus
    }

    /**
     * The previous client is disconnected and dropped before a new one is built, so only one
     * socket stays open.
     */
    fun initWsManager() {
        AppLogger.log("WAManager initWsManager")
        socketClient?.let {
            it.disconnect()
            socketClient = null
        }
        socketClient = SocketIoManager.Builder(app)
            .setUrl(getSocketUrl())
            .setOptions(IO.Options().apply {
                path = "/whatsapp/socket.io"
                // Reconnects automatically, waiting 10 to 20 seconds between attempts.
                reconnectionDelay = 10 * 1000L
                reconnectionDelayMax = 20 * 1000L
                reconnection = true
                // the relay's socket goes through the same override as the app's requests
                callFactory = relayClient
                webSocketFactory = relayClient
            })
            .setListener(socketListener).build()
        socketClient?.connect()
    }

    /**
     * The socket is disconnected right away, without waiting for the logout response.
     */
    fun logout(callback: ((success: Boolean) -> Unit)? = null) {
        val token = getStoredAuthToken()
        AppLogger.log("WAManager logout")
        AndroidNetworking.post(getLogoutUrl())
            .addHeaders("Authorization", "Bearer $token")
            .addHeaders(NetWorkUtils.getHeadersMap())
            .setTag(getLogoutUrl())
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(TypeToken.get(WAResponse::class.java), LogoutCallback(callback))
        socketClient?.disconnect()
    }

    /**
     * Stored user info is cleared only when ok is true. The watch is told login failed on any
     * parsed response, but not on a network error.
     */
    private class LogoutCallback(val callback: ((success: Boolean) -> Unit)? = null) : ParsedRequestListener<WAResponse> {
        override fun onResponse(response: WAResponse) {
            AppLogger.log("WAManager LogoutCallback: $response")
            if (response.ok) {
                SpStore.deviceSp.remove(WAUserInfo::class.java.name)
                callback?.invoke(true)
            } else {
                callback?.invoke(false)
            }
            sendLoginFailedToDevice()
        }

        override fun onError(anError: ANError) {
            AppLogger.log("WAManager LogoutCallback -> onError: ${anError.errorBody} , ${anError.errorDetail} , ${anError.errorBody}")
            callback?.invoke(false)
        }
    }

    /**
     * Content is escaped with JSONObject.quote, while the phone is inserted as given. An empty
     * recipient returns before any request, but only after the body has been built and logged.
     */
    fun sendTextMessage(toUserName: String, content: String) {
        val token = getStoredAuthToken()
        val body = "{\"phone\": \"$toUserName\",\"isGroup\": false,\"isNewsletter\": false,\"isLid\": false,\"message\": ${JSONObject.quote(content)}}"
        AppLogger.log("WAManager sendTextMessage -> $toUserName, $content, $body")
        if (TextUtils.isEmpty(toUserName)) return
        AndroidNetworking.post(getSendMessageUrl())
            .addHeaders(NetWorkUtils.getHeadersMap())
            .setContentType("application/json")
            .addHeaders("Authorization", "Bearer $token")
            .addByteBody(body.toByteArray())
            .setTag(getSendMessageUrl())
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(TypeToken.get(WAResponse::class.java), SendTextMessageCallback())
    }

    /**
     * Any failure is reported to the watch as the request_error text.
     */
    private class SendTextMessageCallback : ParsedRequestListener<WAResponse> {
        override fun onResponse(response: WAResponse) {
            AppLogger.log("WAManager SendTextMessageCallback: $response")
            if (!response.ok) {
                sendAudioTextToDevice()
            }
        }

        override fun onError(anError: ANError) {
            AppLogger.log("WAManager SendTextMessageCallback -> onError: ${anError.errorBody} , ${anError.errorDetail} , ${anError.errorBody}")
            sendAudioTextToDevice()
        }
    }

    /**
     * Returns early while an upload is in flight or the file is missing. The whole file is read
     * into memory and base64-encoded without line breaks, and the body is also written to
     * jsonFile.
     */
    fun sendVoice(toUser: String, file: File) {
        val token = getStoredAuthToken()
        AppLogger.log("WAManager sendVoice -> $voiceSending, $toUser, $file")
        if (voiceSending || !FileUtils.isFileExists(file)) {
            AppLogger.log("WAManager sendVoice -> sending, please wait")
            return
        }
        voiceSending = true
        val body = "{\"phone\": \"${toUser}\",\"isGroup\": false,\"base64Ptt\": \"${Base64.encodeToString(FileIOUtils.readFile2BytesByChannel(file), Base64.NO_WRAP)}\"}"
        FileIOUtils.writeFileFromString(jsonFile, body)
        AndroidNetworking.post(getSendVoiceUrl())
            .setContentType("application/json")
            .addHeaders("Authorization", "Bearer $token")
            .addHeaders(NetWorkUtils.getHeadersMap())
            .addByteBody(body.toByteArray())
            .setTag(getSendVoiceUrl())
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(TypeToken.get(WAResponse::class.java), SendVoiceCallback())
    }

    /**
     * The flag is cleared in both paths so the next voice message can be sent.
     */
    private class SendVoiceCallback : ParsedRequestListener<WAResponse> {
        override fun onResponse(response: WAResponse) {
            AppLogger.log("WAManager SendVoiceCallback: $response")
            if (!response.ok) {
                sendAudioTextToDevice()
            }
            voiceSending = false
        }

        override fun onError(anError: ANError) {
            AppLogger.log("WAManager SendVoiceCallback -> onError: ${anError.errorBody} , ${anError.errorDetail} , ${anError.errorBody}")
            sendAudioTextToDevice()
            voiceSending = false
        }
    }

    /**
     * Does nothing unless the device supports the feature. The launch returns at once because
     * checkLoginStatus is itself asynchronous.
     */
    fun initWA() {
        AppLogger.log("WAManager initWA")
        if (DeviceCapabilities.supportsWhatsApp()) {
            CoroutineScope(CoroutineDispatchers.unconfinedDispatcher).launch { checkLoginStatus() }
        }
    }

    fun sendLoginQrcodeToDevice(text: String) {
        AppLogger.log("WAManager sendLoginQrcodeToDevice -> $text")
        // Command value 1 carries the QR text as the last field.
        BleConnector.sendObject(BleKey.CHAT_APP, BleKeyFlag.UPDATE, BleChatApp(6, 1, "", "", text))
    }

    fun sendLoginFailedToDevice() {
        AppLogger.log("WAManager sendLoginFailedToDevice")
        BleConnector.sendObject(BleKey.CHAT_APP, BleKeyFlag.UPDATE, BleChatApp(6, 6))
    }

    /**
     * Empty strings are sent when no user info is cached.
     */
    fun sendLoginSuccessToDevice() {
        val profile = getWaUserInfo()
        AppLogger.log("WAManager sendLoginSuccessToDevice")
        BleConnector.sendObject(BleKey.CHAT_APP, BleKeyFlag.UPDATE, BleChatApp(6, 5, profile?.phoneNumber
                ?: "", profile?.pushname ?: ""))
    }

    fun sendLoggingToDevice() {
        AppLogger.log("WAManager sendLoggingToDevice")
        BleConnector.sendObject(BleKey.CHAT_APP, BleKeyFlag.UPDATE, BleChatApp(6, 4))
    }

    /**
     * Always sent on channel 6 with message type 0; time is in milliseconds.
     */
    fun sendTextMessageToDevice(type: Int, fromUserId: String, fromUserName: String, toUserId: String, toUserName: String, content: String, time: Long) {
        AppLogger.log("WAManager sendTextMessageToDevice -> $type, f:$fromUserId, f:$fromUserName, t:$toUserId, t:$toUserName, $content")
        BleConnector.sendObject(BleKey.CHAT_MESSAGE, BleKeyFlag.UPDATE, BleChatMessage(6, 0, type, fromUserId, fromUserName, toUserId, toUserName, time, content))
    }

    /**
     * The second BleVoice argument is 1 here, marking an error text. The id is the current
     * millisecond time.
     */
    private fun sendAudioTextToDevice(content: String = Utils.getApp().getString(R.string.request_error)) {
        val id = System.currentTimeMillis()
        val voice = BleVoice(0, 1, 0, null, id, content)
        BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, voice)
    }

    /**
     * Same as the error path, but with second argument 0 for recognized speech.
     */
    private fun sendSpeechTextToDevice(content: String) {
        val id = System.currentTimeMillis()
        val voice = BleVoice(0, 0, 0, null, id, content)
        BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, voice)
    }

    /**
     * Keyed by BLE address, so each watch keeps its own token and session id.
     */
    fun saveAuthToken(token: String) {
        SpStore.userSp.put("WA_AUTH_TOKEN_" + BleCache.mBleAddress, token)
    }

    fun getStoredAuthToken(): String {
        return SpStore.userSp.getString("WA_AUTH_TOKEN_" + BleCache.mBleAddress)
    }

    private fun getSessionId(): String? {
        return SpStore.userSp.getString("WA_SESSION_" + BleCache.mBleAddress)
    }

    // region URL
    fun getServerHost() = "chat-relay.example"
    /**
     * Every URL is rebuilt per call, so it follows the current watch's session id; only the socket
     * URL omits it.
     */
    fun getSocketUrl() = "wss://${getServerHost()}"
    private fun getHostDeviceUrl() = "https://${getServerHost()}/whatsapp/api/${getSessionId()}/host-device"
    private fun getStartSessionUrl() = "https://${getServerHost()}/whatsapp/api/${getSessionId()}/start-session"
    fun getTokenUrl() = "https://${getServerHost()}/whatsapp/api/${getSessionId()}/${secureToken}/generate-token"
    fun getSendMessageUrl() = "https://${getServerHost()}/whatsapp/api/${getSessionId()}/send-message"
    fun getSendVoiceUrl() = "https://${getServerHost()}/whatsapp/api/${getSessionId()}/send-voice-base64"
    fun getLogoutUrl() = "https://${getServerHost()}/whatsapp/api/${getSessionId()}/logout-session"
    // endregion

    private fun startTimer() {
        val timer = Timer()
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {

            }
        }
        timer.schedule(timerTask, 500, 500)
    }

    /**
     * Returns false when no client has been built yet.
     */
    fun isSocketConnected(): Boolean {
        return socketClient?.isConnected() ?: false
    }
}
