package com.telnevio.smartv3.biz.wx

import android.app.Application
import android.text.TextUtils
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.WsListener
import com.android.mltcode.paycertificationapi.WsManager
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.BaseUrlOverride
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.wx.data.WxLoginQrCode
import com.telnevio.smartv3.biz.wx.data.WxLoginQrCodeState
import com.telnevio.smartv3.biz.wx.data.WxMessage
import com.telnevio.smartv3.biz.wx.data.WxProfile
import com.telnevio.smartv3.biz.wx.data.WxResponse
import com.telnevio.smartv3.biz.wx.data.WxSendTextResult
import com.telnevio.smartv3.biz.wx.data.WxSnsSync
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.getStringById
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleChatApp
import com.valrevia.smable3.entity.BleChatMessage
import com.valrevia.smable3.entity.BleVoice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Response
import okio.ByteString
import org.json.JSONObject
import kotlin.jvm.internal.Ref

/**
 * The WeChat bridge: the watch's WeChat account, logged in through the bridge's web service by a QR
 * code the watch shows. While its websocket ([wsManager]) is connected, WeChat messages reach the
 * watch through it (so the notification listener does not forward WeChat's phone notifications),
 * and the watch's replies are sent through the service. The watch's BleChatApp / BleChatMessage
 * of type [BleChatMessage.TYPE_WECHAT] drive it, with the commands WAManager answers for WhatsApp.
 */
object WxManager {

    /** The websocket of the bridge's message service, while one is open. */
    var wsManager: WsManager? = null

    /** Runs while the websocket is not yet connected (checkWsManagerConnected). */
    var wsConnectedJob: Job? = null

    /** The text the service answers a request with once the account's login has expired. */
    const val loginExpiredMessage = "登录已失效"

    private lateinit var app: Application
    private var sequence = 0
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var loginStatusJob: Job? = null
    private var loginQrCodeJob: Job? = null
    private val bleCallback by lazy { BleCallbackImpl() }

    // The service's websocket goes through the same override as the app's requests
    private val wsClient by lazy { OkHttpClient.Builder().addInterceptor(BaseUrlOverride()).build() }

    fun init(app: Application) {
        AppLogger.log("WxManager -> init")
        this.app = app
        BleConnector.addHandleCallback(bleCallback)
    }

    fun isWsConnected(): Boolean = wsManager?.isWsConnected == true

    /** 0 to 999 in turn: added to a time in seconds × 1000, it tells messages of one second apart. */
    @Synchronized
    fun nextSequence(): Int = sequence.also { sequence = (sequence + 1) % 1000 }

    private class BleCallbackImpl : BleHandleCallback {
        override fun onSessionStateChange(connected: Boolean) {
            if (connected) scope.launch { initWxCoroutine() }
        }

        override fun onChatAppUpdate(value: BleChatApp) {
            if (value.mType != BleChatMessage.TYPE_WECHAT) return
            when (value.mCommand) {
                1 -> startLogin()
                2 -> stopPollingCheckLoginStatus()
                3 -> logout()
                7 -> resetLogin()
            }
        }

        override fun onChatMessageUpdate(value: BleChatMessage) {
            if (value.mType != BleChatMessage.TYPE_WECHAT || value.mMessageType != BleChatMessage.MESSAGE_TYPE_TEXT) return
            sendTextMessage(value.mToUserId, value.mContent)
        }
    }

    // region login
    fun saveAuthKey(key: String) {
        // Kept per watch, as WAManager keeps its token
        SpStore.userSp.put("WX_AUTH_KEY_" + BleCache.mBleAddress, key)
    }

    fun getStoredAuthKey(): String = SpStore.userSp.getString("WX_AUTH_KEY_" + BleCache.mBleAddress)

    /** The watch asked to log in: a new key, its QR code to the watch, then polling until logged in. */
    fun startLogin() {
        getAuthKey { isSuccess ->
            if (isSuccess) {
                getLoginQrCode { qrCode ->
                    if (!TextUtils.isEmpty(qrCode)) {
                        sendLoginQrcodeToDevice(qrCode)
                        stopPollingCheckLoginStatus()
                        loginQrCodeJob = scope.launch { startPollingCheckLoginQrcodeStatus() }
                        startPollingCheckLoginStatus()
                    }
                }
            }
        }
    }

    /** The key is no longer valid: log in again with a new one. */
    fun reLogin() {
        SpStore.userSp.remove("WX_AUTH_KEY_" + BleCache.mBleAddress)
        startLogin()
    }

    /** Asks whether the stored key is still logged in: if so the websocket is opened, and the watch is told either way. */
    fun resetLogin() {
        scope.launch {
            if (syncCheckLoginStatus()) {
                stopPollingCheckLoginStatus()
                if (!isWsConnected()) initWsManager()
                sendLoginSuccessToDevice()
            } else {
                sendLoginFailedToDevice()
            }
        }
    }

    fun getAuthKey(callback: ((Boolean) -> Unit)?) {
        AndroidNetworking.post(authKeyUrl)
            .addHeaders(NetWorkUtils.getHeadersMap())
            .setTag(authKeyUrl)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(TypeToken.getParameterized(WxResponse::class.java, Array<String>::class.java), AuthKeyListener(callback))
    }

    fun getLoginQrCode(callback: ((String) -> Unit)?) {
        AndroidNetworking.get(loginQrCodeUrl)
            .addQueryParameter("key", getStoredAuthKey())
            .setTag(loginQrCodeUrl)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(TypeToken.getParameterized(WxResponse::class.java, WxLoginQrCode::class.java), LoginQrCodeListener(callback))
    }

    /** The state of the QR code the watch shows (a blocking request). */
    fun getLoginQrCodeState(): WxLoginQrCodeState {
        val state = Ref.ObjectRef<WxLoginQrCodeState>().apply { element = WxLoginQrCodeState.Unknown }
        runBlocking { checkLoginQrcodeStatus(getStoredAuthKey(), state) }
        return state.element
    }

    /** Whether the stored key is logged in (a blocking request; the profile is kept). */
    fun syncCheckLoginStatus(): Boolean = com.telnevio.smartv3.biz.wx.syncCheckLoginStatus(getStoredAuthKey())

    fun startPollingCheckLoginStatus() {
        loginStatusJob?.cancel()
        loginStatusJob = scope.launch { this.startPollingCheckLoginStatus() }
    }

    /** Ends both pollings of a login (the QR code's and the login's). */
    fun stopPollingCheckLoginStatus() {
        loginQrCodeJob?.cancel()
        loginQrCodeJob = null
        loginStatusJob?.cancel()
        loginStatusJob = null
    }

    /** The service wakes the login on the phone; a refusal starts the login over. */
    fun wakeUpLogin() {
        AndroidNetworking.post(wakeUpLoginUrl)
            .addQueryParameter("key", getStoredAuthKey())
            .setTag(wakeUpLoginUrl)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(TypeToken.getParameterized(WxResponse::class.java, Any::class.java), WakeUpLoginListener())
    }

    fun getSnsSync(callback: ((Boolean) -> Unit)?) {
        AndroidNetworking.get(snsSyncUrl)
            .addQueryParameter("key", getStoredAuthKey())
            .setTag(snsSyncUrl)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(TypeToken.getParameterized(WxResponse::class.java, WxSnsSync::class.java), GetSnsSyncListener(callback))
    }

    /** The code the user typed for WeChat's login verification goes to the service; [callback] gets whether it took it. */
    fun sendVerificationCode(code: String, callback: ((Boolean) -> Unit)?) {
        AndroidNetworking.post(verificationCodeUrl)
            .addQueryParameter("key", getStoredAuthKey())
            .addQueryParameter("code", code)
            .setTag(verificationCodeUrl)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(TypeToken.getParameterized(WxResponse::class.java, Any::class.java), CodeVerificationLoginListener(callback))
    }

    fun logout() {
        AndroidNetworking.post(logoutUrl)
            .addQueryParameter("key", getStoredAuthKey())
            .setTag(logoutUrl)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(TypeToken.getParameterized(WxResponse::class.java, String::class.java), LogoutListener { sendLoginFailedToDevice() })
        closeWsManager()
    }
    // endregion

    // region messages
    fun initWsManager() {
        AppLogger.log("WxManager initWsManager")
        closeWsManager()
        wsManager = WsManager.Builder(app).setClient(wsClient)
            .setUrl("$wsUrl?key=${getStoredAuthKey()}")
            .build().apply {
                setListener(WsStatusListener())
                connect()
            }
        wsConnectedJob = scope.launch { checkWsManagerConnected() }
    }

    private fun closeWsManager() {
        wsConnectedJob?.cancel()
        wsConnectedJob = null
        // a socket closed here reports nothing more
        wsManager?.setListener(null)
        wsManager?.close()
        wsManager = null
    }

    private class WsStatusListener : WsListener {
        override fun onOpen(response: Response) {
            AppLogger.log("WxManager WsStatusListener onOpen")
        }

        override fun onMessage(text: String) {
            AppLogger.log("WxManager WsStatusListener onMessage -> $text")
            try {
                onWxMessage(Gson().fromJson(text, WxMessage::class.java))
            } catch (e: Exception) {
                AppLogger.log("WxManager onMessage -> e:${e.localizedMessage}")
            }
        }

        override fun onMessage(bytes: ByteString) {}

        override fun onReconnect() {
            AppLogger.log("WxManager WsStatusListener onReconnect")
        }

        override fun onClosing(code: Int, reason: String) {}

        override fun onClosed(code: Int, reason: String) {
            AppLogger.log("WxManager WsStatusListener onClosed $code $reason")
        }

        override fun onFailure(t: Throwable, response: Response?) {
            wsFailureNetworkCheck()
        }
    }

    /** A message of the account to the watch: text as it is, other kinds by a label. */
    private fun onWxMessage(wxMessage: WxMessage) {
        val message = wxMessage.message
        if (message.msg_id == -1L) return
        val from = message.from_user_name.str
        // push_content reads "nickname : text"
        val fromName = message.push_content.substringBefore(" : ", from)
        val profile = getWxProfile()
        val body = when (message.msg_type) {
            1 -> message.content.str
            3 -> getStringById(R.string.chat_image)
            34 -> getStringById(R.string.chat_voice)
            43 -> getStringById(R.string.chat_video)
            47 -> getStringById(R.string.chat_expression)
            else -> getStringById(R.string.chat_other)
        }
        sendTextMessageToDevice(
            from, fromName, message.to_user_name.str, profile?.userInfo?.nickName?.str ?: "",
            body, message.create_time * 1000 + nextSequence()
        )
    }

    fun sendTextMessage(toUserName: String, content: String) {
        AppLogger.log("WxManager sendTextMessage -> $toUserName, $content")
        if (TextUtils.isEmpty(toUserName)) return
        val body = JSONObject().put("toUserName", toUserName).put("content", content).toString()
        AndroidNetworking.post(sendTextUrl)
            .addQueryParameter("key", getStoredAuthKey())
            .setContentType("application/json")
            .addByteBody(body.toByteArray())
            .setTag(sendTextUrl)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(WxResponse::class.java, Array<WxSendTextResult>::class.java),
                SendTextMessageListener()
            )
    }

    fun getWxProfile(): WxProfile? =
        Gson().fromJson(SpStore.deviceSp.getString(WxProfile::class.java.name), WxProfile::class.java)
    // endregion

    // region to the watch
    fun sendLoginQrcodeToDevice(text: String) {
        AppLogger.log("WxManager sendLoginQrcodeToDevice -> $text")
        BleConnector.sendObject(BleKey.CHAT_APP, BleKeyFlag.UPDATE, BleChatApp(BleChatMessage.TYPE_WECHAT, 1, "", "", text))
    }

    fun sendLoggingToDevice() {
        BleConnector.sendObject(BleKey.CHAT_APP, BleKeyFlag.UPDATE, BleChatApp(BleChatMessage.TYPE_WECHAT, 4))
    }

    fun sendLoginSuccessToDevice() {
        val info = getWxProfile()?.userInfo
        AppLogger.log("WxManager sendLoginSuccessToDevice")
        BleConnector.sendObject(
            BleKey.CHAT_APP, BleKeyFlag.UPDATE,
            BleChatApp(BleChatMessage.TYPE_WECHAT, 5, info?.userName?.str ?: "", info?.nickName?.str ?: "")
        )
    }

    fun sendLoginFailedToDevice() {
        AppLogger.log("WxManager sendLoginFailedToDevice")
        BleConnector.sendObject(BleKey.CHAT_APP, BleKeyFlag.UPDATE, BleChatApp(BleChatMessage.TYPE_WECHAT, 6))
    }

    /** A request of the watch failed: it shows the request error, as WAManager does. */
    fun sendFailureToDevice() {
        val voice = BleVoice(0, 1, 0, null, System.currentTimeMillis(), Utils.getApp().getString(R.string.request_error))
        BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, voice)
    }

    fun sendTextMessageToDevice(fromUserId: String, fromUserName: String, toUserId: String, toUserName: String, content: String, time: Long) {
        AppLogger.log("WxManager sendTextMessageToDevice -> f:$fromUserId, f:$fromUserName, t:$toUserId, t:$toUserName, $content")
        BleConnector.sendObject(
            BleKey.CHAT_MESSAGE, BleKeyFlag.UPDATE,
            BleChatMessage(BleChatMessage.TYPE_WECHAT, 0, BleChatMessage.CONTACT_TYPE_USER, fromUserId, fromUserName, toUserId, toUserName, time, content)
        )
    }
    // endregion

    // region URL
    fun getServerHost() = "chat-relay.example"
    private val authKeyUrl get() = "https://${getServerHost()}/wechat/api/auth-key"
    private val loginQrCodeUrl get() = "https://${getServerHost()}/wechat/api/login-qrcode"
    val checkLoginStatusUrl get() = "https://${getServerHost()}/wechat/api/login-status"
    val profileUrl get() = "https://${getServerHost()}/wechat/api/profile"
    private val wakeUpLoginUrl get() = "https://${getServerHost()}/wechat/api/wake-up-login"
    private val snsSyncUrl get() = "https://${getServerHost()}/wechat/api/sns-sync"
    private val sendTextUrl get() = "https://${getServerHost()}/wechat/api/send-text"
    private val logoutUrl get() = "https://${getServerHost()}/wechat/api/logout"
    private val verificationCodeUrl get() = "https://${getServerHost()}/wechat/api/verification-code"
    private val wsUrl get() = "wss://${getServerHost()}/wechat/ws"
    // endregion
}
