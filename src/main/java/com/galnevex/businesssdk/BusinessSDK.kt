/*
 * Holds the single process-wide instance of the audio content module, which init creates under a
 * lock and getInstance returns. Creating it sets up config, third-party parameters, the play
 * recorder, the floating player and tracing, in that order. Its accessors hand out the other
 * modules' singletons. Sign-in work runs on a main-thread coroutine scope or goes through
 * ExternalLoginManager, and results reach the host through callbacks and suspending calls.
 */
package com.galnevex.businesssdk

import android.app.Activity
import android.app.Application
import android.content.Context
import com.galnevex.businesssdk.config.BusinessSdkConfig
import com.galnevex.businesssdk.config.ConfigManager
import com.galnevex.businesssdk.db.DatabaseManager
import com.galnevex.businesssdk.login.ExternalLoginCallback
import com.galnevex.businesssdk.login.ExternalLoginError
import com.galnevex.businesssdk.login.ExternalLoginManager
import com.galnevex.businesssdk.login.LoginManager
import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.network.NetworkConfig
import com.galnevex.businesssdk.network.bean.Profile
import com.galnevex.businesssdk.network.repository.UserRepository
import com.galnevex.businesssdk.player.core.local.FxPlayerManager
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.player.playrecord.PlayRecordableImpl
import com.galnevex.businesssdk.service.AudioService
import com.galnevex.businesssdk.service.AudioServiceImpl
import com.galnevex.businesssdk.service.FloatingPlayerManager
import com.galnevex.businesssdk.service.FloatingPlayerProviderRegistry
import com.galnevex.businesssdk.service.ThirdPartyParamsManager
import com.galnevex.businesssdk.trace.TraceManager
import com.galnevex.businesssdk.trace.config.TraceConfiguration
import com.galnevex.businesssdk.utils.ChannelUtil
import com.galnevex.businesssdk.utils.Logger
import com.galnevex.businesssdk.webview.BusinessWebView
import com.galnevex.businesssdk.webview.IWebView
import com.galnevex.businesssdk.webview.WebViewManager
import com.galnevex.businesssdk.webview.bridge.callback.VipTicketProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import android.net.Uri

/**
 * The audio content module: started once with a [BusinessSdkConfig], it sets up its modules (config,
 * network, database, player, pages, trace) and then serves the host and its pages.
 */
class BusinessSDK private constructor(
    private val application: Application,
    val config: BusinessSdkConfig
) {
    /**
     * Created eagerly with the instance, so ConfigManager has the application and config before
     * initializeModules uses it.
     */
    val configManager: ConfigManager = ConfigManager.getInstance(application, config)
    val userManager: UserManager get() = UserManager.getInstance()
    val webViewManager: WebViewManager by lazy { WebViewManager.getInstance(application, config.useX5WebView) }

    /**
     * The JVM name keeps this getter from clashing with the explicit getPlayerManager() below,
     * which has the same signature.
     */
    @get:JvmName("playerManagerValue")
    val playerManager: FxPlayerManager get() = FxPlayerManager.getInstance(application)

    private val audioService: AudioServiceImpl by lazy { AudioServiceImpl(application, playerManager) }
    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Dispatchers.Main runs the
     * launched work and its callbacks on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Volatile, so a provider set on one thread is seen by readers on another.
     */
    @Volatile
    private var vipTicketProvider: VipTicketProvider? = null
    private var miniPlayerClickListener: ((viewType: Int, playable: Playable?, isPlaying: Boolean) -> Unit)? = null

    fun getPlayerManager(): FxPlayerManager = playerManager

    fun getAudioService(): AudioService = audioService

    fun getDatabaseManager(): DatabaseManager = DatabaseManager.getInstance()

    fun getChannelId(): String = ChannelUtil.INSTANCE.channelId

    fun getVipTicketProvider(): VipTicketProvider? = vipTicketProvider

    fun setVipTicketProvider(provider: VipTicketProvider?) {
        vipTicketProvider = provider
    }

    /** Clicks on the mini player: its view type (cover or play button), what plays, and whether it plays. */
    fun setOnMiniPlayerViewClickListener(listener: ((viewType: Int, playable: Playable?, isPlaying: Boolean) -> Unit)?) {
        miniPlayerClickListener = listener
    }

    internal fun dispatchMiniPlayerClick(viewType: Int, playable: Playable?, isPlaying: Boolean) {
        miniPlayerClickListener?.invoke(viewType, playable, isPlaying)
    }

    /** Sets up the modules; [callback] gets whether all of them started. */
    private fun initializeModules(callback: (Boolean) -> Unit) {
        // The config result goes only to onConfigLoaded, which logs it; it does not affect the
        // callback below.
        configManager.initialize(config.moduleConfigs, onConfigLoaded)
        configManager.registerAvailableModule("core")
        configManager.registerAvailableModule("player")
        configManager.registerAvailableModule("webview")
        ThirdPartyParamsManager.initialize(application, config.thirdPartyUserId, config.thirdPartyCtei)
        playerManager.setPlayRecordable(PlayRecordableImpl())
        initFloatView()
        // Only the trace step is guarded. The callback gets false only when
        // TraceManager.initialize throws, and an exception from an earlier step leaves through
        // init without the callback being called.
        val traced = try {
            TraceManager.initialize(application, traceConfiguration())
            true
        } catch (e: Exception) {
            Logger.e(TAG, "trace not started", e)
            false
        }
        callback(traced)
    }

    /** The trace goes to the platform's trace service beside its API. */
    private fun traceConfiguration(): TraceConfiguration = TraceConfiguration.Builder()
        .uploadUrl(NetworkConfig.baseUrl + "trace/upload")
        .timeServiceUrl(NetworkConfig.baseUrl + "trace/time")
        .build()

    private fun initFloatView() {
        // The provider factory is registered before the provider is created for the application.
        FloatingPlayerProviderRegistry.registerProviderFactory(BusinessSDKInitFloatView)
        FloatingPlayerProviderRegistry.createAndRegisterProvider(application)
    }

    /** Shows the mini player over [activity]. */
    fun showFloatingPlayer(activity: Activity): Boolean =
        FloatingPlayerManager.requestShowFloatingPlayer(activity, true)

    fun hideFloatingPlayer(activity: Activity) {
        FloatingPlayerManager.requestShowFloatingPlayer(activity, false)
    }

    /** Loads the configured page into [webView]. */
    fun loadDefaultUrl(webView: IWebView) {
        // The cast means webView must be a BusinessWebView; any other IWebView throws
        // ClassCastException.
        loadDefaultUrl(configManager.getWebViewUrl(), webView as BusinessWebView)
    }

    /** The player page of [playable]'s album at that track, or "" when it belongs to no album. */
    fun buildDefaultPlayerUrl(playable: Playable): String {
        if (playable.invalidAlbum()) {
            return ""
        }
        // Parameters are appended to any query the configured URL already has, and Uri.Builder
        // encodes their values. For album 7 and track 42, "<base>?x=1" becomes
        // "<base>?x=1&page=player&albumId=7&trackId=42".
        return Uri.parse(configManager.getWebViewUrl()).buildUpon()
            .appendQueryParameter("page", "player")
            .appendQueryParameter("albumId", playable.albumId)
            .appendQueryParameter("trackId", playable.id)
            .build()
            .toString()
    }

    /**
     * Takes the host's own sign-in: stores its tokens (refreshing them when they are about to
     * expire) and tells [callback] and the login listeners.
     */
    fun refreshNativeAuthEntity(
        accessToken: String,
        refreshToken: String,
        expiresIn: Long,
        uid: String,
        callback: ExternalLoginCallback
    ) {
        // Runs on the main-thread scope, so both callbacks are called on the main thread.
        scope.launch {
            try {
                userManager.updateAuthEntityWithRefresh(accessToken, refreshToken, expiresIn, uid)
                val loginStatus = LoginManager.checkLoginStatus()
                callback.onLoginSuccess(loginStatus)
                ExternalLoginManager.notifyLoginSuccessPublic(loginStatus)
            } catch (e: Exception) {
                // Any exception above ends here, including one thrown by a success callback. The
                // message is the fixed prefix followed by the exception's message.
                callback.onLoginFailed(
                    ExceptionMessage.wrap(e, LogMessageBuilder.begin("刷新native认证信息失败: ")),
                    ExternalLoginError.LOGIN_FAILED
                )
            }
        }
    }

    /** Signs in with the third party's token; the result goes to the uc_action listeners. */
    fun setThirdUserAuth(thirdInfo: String) {
        ExternalLoginManager.loginWithThirdPartyToken(thirdInfo, SetThirdUserAuthCallback())
    }

    /**
     * The same login as setThirdUserAuth; only the callback object that gets the result differs.
     */
    fun loginWithThirdPartyToken(thirdInfo: String) {
        ExternalLoginManager.loginWithThirdPartyToken(thirdInfo, BusinessSDKThirdUserAuthCallback())
    }

    /** The user's profile: the stored one, or else fetched with the access token and stored. */
    suspend fun getUserProfile(): Profile? {
        userManager.getProfile()?.let { return it }
        val accessToken = userManager.getAccessToken()
        if (accessToken.isNullOrEmpty()) return null
        // blockingGet waits on an IO thread, so the caller's thread is not held. Its error is
        // thrown to the caller. A fetched profile is stored, so the next call returns it without a
        // request.
        return withContext(Dispatchers.IO) {
            UserRepository.getProfile(accessToken).blockingGet().also { userManager.setProfile(it) }
        }
    }

    /** The device's VIP info from the host's provider, or null without one or on its error. */
    suspend fun getVipDeviceInfoFromProvider(): String? {
        // The field is read once, so the provider asked is the one set at the time of the call,
        // even if it is replaced while the call waits.
        val provider = vipTicketProvider ?: return null
        return suspendCancellableCoroutine { continuation ->
            provider.getVipDeviceInfo(VipDeviceInfoContinuationCallback(continuation))
        }
    }

    /**
     * sdk is not cleared, so isInitialized still returns true afterwards, and a later init does
     * not set the modules up again.
     */
    fun release() {
        playerManager.release()
        webViewManager.destroyAll()
        TraceManager.release()
        LoginManager.release()
    }

    companion object {
        private const val TAG = "BusinessSDK"

        /**
         * Volatile, so the unlocked check in init sees an instance published by another thread.
         */
        @Volatile
        private var sdk: BusinessSDK? = null
        @Volatile
        private var appContext: Context? = null

        /**
         * The JVM names keep these property getters from clashing with getInstance() and
         * getContext().
         */
        @get:JvmName("instanceValue")
        val instance: BusinessSDK get() = getInstance()

        @get:JvmName("contextValue")
        val context: Context get() = getContext()

        /**
         * Starts the module once; later calls only report the state. The result reaches [callback]
         * on the calling thread.
         */
        @JvmStatic
        fun init(application: Application, config: BusinessSdkConfig, callback: ((Boolean) -> Unit)? = null) {
            // Fast path without the lock. Once an instance exists, every later call reports true,
            // whatever the first setup reported.
            if (sdk != null) {
                callback?.invoke(true)
                return
            }
            synchronized(this) {
                // Checked again under the lock, since another thread may have created the instance
                // between the first check and here.
                if (sdk == null) {
                    appContext = application.applicationContext
                    val created = BusinessSDK(application, config)
                    // sdk is published before setup, which runs while the lock is held. A thread
                    // on the fast path meanwhile gets true, and getInstance already returns this
                    // instance.
                    sdk = created
                    created.initializeModules { success -> callback?.invoke(success) }
                    return
                }
            }
            // Reached only when another thread created the instance while this one waited for the
            // lock.
            callback?.invoke(true)
        }

        @JvmStatic
        fun isInitialized(): Boolean = sdk != null

        @JvmStatic
        fun getInstance(): BusinessSDK = sdk ?: throw IllegalStateException("BusinessSDK is not initialized")

        @JvmStatic
        fun getContext(): Context = appContext ?: throw IllegalStateException("BusinessSDK is not initialized")
    }
}
