/*
 * Exposes login, token and user-profile operations to web pages through the JS bridge. handleCall
 * checks the method name and hands the request to a private handler, and each handler answers once
 * through the JSBridgeCallback. Some handlers answer at once on the calling thread. Others launch
 * on an IO coroutine scope and switch to the Main dispatcher before touching the callback or the
 * web view. All handlers share login state held in the UserManager singleton: its login flag,
 * TokenInfo and Profile. Cached values are preferred, and fetchAccessToken and
 * getUserProfileFromServer are used when those are missing or expired. Login changes are pushed to
 * the page as onLoginStateChanged events.
 */
package com.galnevex.businesssdk.webview.bridge

import android.content.Context
import com.google.gson.Gson
import com.galnevex.businesssdk.ErrorMessage
import com.galnevex.businesssdk.ExceptionMessage
import com.galnevex.businesssdk.MessageBuilder
import com.galnevex.businesssdk.cache.CacheManager
import com.galnevex.businesssdk.fragment.bridge.BridgeErrorHandler
import com.galnevex.businesssdk.fragment.bridge.BridgeErrorLogger
import com.galnevex.businesssdk.login.ExternalLoginCallback
import com.galnevex.businesssdk.login.ExternalLoginError
import com.galnevex.businesssdk.login.ExternalLoginManager
import com.galnevex.businesssdk.login.LoginStatus
import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.network.bean.Profile
import com.galnevex.businesssdk.network.bean.TicketAuthData
import com.galnevex.businesssdk.network.bean.TokenInfo
import com.galnevex.businesssdk.utils.Logger
import com.galnevex.businesssdk.webview.IWebView
import com.galnevex.businesssdk.webview.bridge.getUserProfileFromServer as profileFromServer
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 统一认证Bridge模块
 * 整合登录认证和用户管理功能
 */
class AuthBridgeModule(internal val webView: IWebView) : JSBridgeModule {

    private val context: Context = webView.context
    private val gson = Gson()
    private val cacheManager = CacheManager.getInstance(context)
    /**
     * Every launched handler runs on IO by default. Each one wraps callback and webView calls in
     * withContext(Dispatchers.Main), so replies reach the page from the main thread.
     */
    private val coroutineScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)

    // 业务管理器实例
    internal val userManager: UserManager = UserManager.getInstance()

    /**
     * SUPPORTED_METHODS holds exactly the ten names that the when in handleCall dispatches, so a
     * new bridge method must be added to both the list and the when. MODULE_NAME is what
     * getModuleName reports.
     */
    companion object {
        private const val TAG = "AuthBridgeModule"
        private const val MODULE_NAME = "AuthBridge"

        // 支持的方法列表 - 整合登录和用户管理功能
        private val SUPPORTED_METHODS = listOf(
            // 登录认证相关
            "ticketAuth", "getAccessToken", "getUserInfo", "logout",
            // 用户管理相关
            "getXMToken", "isUserLoggedIn", "requestExternalLogin",
            "getLoginState", "updateAuthEntity", "getTokenInfo"
        )
    }

    override fun getModuleName(): String = MODULE_NAME

    override fun getSupportedMethods(): List<String> = SUPPORTED_METHODS

    /**
     * A missing callback is only logged and the call is dropped, so every method here needs a
     * callback. Handlers that reply later keep that callback and invoke it from their coroutine.
     */
    override fun handleCall(methodName: String, params: JSONObject, callback: JSBridgeCallback?) {
        try {
            if (callback == null) {
                Logger.e(TAG, "该接口只支持异步调用，请提供callback参数")
                return
            }

            // Each branch either replies before returning or starts a coroutine that replies
            // later. Code 1004 is used both for unknown methods and for missing required
            // parameters.
            when (methodName) {
                // 登录认证相关
                "ticketAuth" -> handleTicketAuth(params, callback)
                "getAccessToken" -> handleGetAccessToken(callback)
                "getUserInfo" -> handleGetUserInfo(callback)
                "logout" -> handleLogout(callback)

                // 用户管理相关
                "getXMToken" -> handleGetXMToken(callback)
                "isUserLoggedIn" -> handleIsUserLoggedIn(callback)
                "requestExternalLogin" -> handleRequestExternalLogin(params, callback)
                "getLoginState" -> handleGetLoginState(callback)
                "updateAuthEntity" -> handleUpdateAuthEntity(params, callback)
                "getTokenInfo" -> handleGetTokenInfo(callback)

                else -> {
                    callback.onError(1004, "不支持的方法: " + methodName)
                }
            }
        } catch (e: Exception) {
            // This catch only sees exceptions thrown before a handler returns. Failures inside
            // launched coroutines are caught and reported by those coroutines themselves.
            Logger.e(TAG, "Method call failed: " + methodName, e)
            if (callback != null) {
                BridgeErrorReporter.reportError(e, MessageBuilder.withPrefix(""), callback, BridgeErrorHandler.ErrorCode.INTERNAL_ERROR)
            }
        }
    }

    override fun initialize() {
        Logger.d(TAG, "Login module initialized")
    }

    override fun release() {
        Logger.d(TAG, "Login module released")
    }

    // ==================== 登录认证相关方法 ====================

    /**
     * Ticket认证
     */
    private fun handleTicketAuth(params: JSONObject, callback: JSBridgeCallback) {
        Logger.d(TAG, "")

        // optString with an empty default makes a missing ticket and an empty ticket fail the same
        // way, before any coroutine is started.
        val ticket = params.optString("ticket", "")
        if (ticket.isEmpty()) {
            callback.onError(1004, "登录票据不能为空")
            return
        }

        coroutineScope.launch {
            try {
                val authData = withContext(kotlinx.coroutines.Dispatchers.IO) {
                    TicketAuthData(
                        accessToken = "access_token_${System.currentTimeMillis()}",
                        refreshToken = "refresh_token_${System.currentTimeMillis()}",
                        expiresIn = 3600L,
                        uid = 12345L
                    )
                }

                // 获取用户资料
                val profile = authData.let { auth ->
                    getUserProfileFromServer(auth.accessToken!!)
                }

                // 构建返回数据
                val userInfo = mapOf(
                    "uid" to authData.uid.toString(),
                    "" to profile.id,
                    "nickname" to (profile.nickname ?: ""),
                    "avatar_url" to (profile.avatarUrl ?: ""),
                    "is_vip" to profile.isVip,
                    "is_verified" to profile.isVerified,
                    "vip_expired_at" to profile.vipExpiredAt
                )

                // The top-level uid is the Long from the auth data, while user_info carries the
                // same uid as a String.
                val responseData = mapOf(
                    "access_token" to authData.accessToken,
                    "refresh_token" to authData.refreshToken,
                    "expires_in" to authData.expiresIn,
                    "uid" to authData.uid,
                    "user_info" to userInfo
                )

                // The success reply is sent before the onLoginStateChanged(true) event, and both
                // run on Main, so the page gets the token data before the state-change
                // notification.
                withContext(kotlinx.coroutines.Dispatchers.Main) {
                    callback.onSuccess(responseData)
                    // 发送登录状态变化事件
                    notifyLoginStateChanged(true)
                }

            } catch (e: Exception) {
                // Any failure in the block lands here and becomes LOGIN_FAILED with the exception
                // message appended. That includes the profile fetch and a null accessToken hitting
                // the !! operator.
                Logger.e(TAG, "", e)
                withContext(kotlinx.coroutines.Dispatchers.Main) {
                    callback.onError(BridgeErrorHandler.ErrorCode.LOGIN_FAILED, ErrorMessage.LoginErrors.TICKET_AUTH_FAILED + ": " + e.message)
                }
            }
        }
    }

    /**
     * 获取访问令牌
     */
    private fun handleGetAccessToken(callback: JSBridgeCallback) {
        Logger.d(TAG, "getAccessToken被调用")

        // The login check runs on the caller's thread, so a logged-out page gets 3006 at once and
        // no coroutine is launched.
        if (!userManager.isLogin) {
            callback.onError(3006, "")
            return
        }

        coroutineScope.launch {
            try {
                // 优化：优先从UserManager获取缓存的TokenInfo
                val cachedAccessToken = userManager.accessToken
                val cachedTokenInfo = userManager.tokenInfo

                // 检查缓存的token是否有效（未过期）
                val currentTime = System.currentTimeMillis()
                // This is a safety margin in milliseconds: a cached token counts as valid only if
                // it stays valid at least this long after now.
                val tokenValidTime = 30000L // 提前30秒刷新token

                // expires_in is compared as an absolute epoch-millisecond time, which is the form
                // updateTokenInfo stores. For example, with now = 1,000,000 and expires_in =
                // 1,020,000, the check 1,020,000 > 1,030,000 fails, so the token is refreshed even
                // though it has not expired yet.
                if (!cachedAccessToken.isNullOrEmpty() &&
                    cachedTokenInfo != null &&
                    cachedTokenInfo.expires_in > currentTime + tokenValidTime) {
                    // 使用缓存的token
                    val responseData = mapOf(
                        "access_token" to cachedAccessToken,
                        "expires_in" to cachedTokenInfo.expires_in,
                        "from_cache" to true
                    )
                    withContext(kotlinx.coroutines.Dispatchers.Main) {
                        callback.onSuccess(responseData)
                    }
                    return@launch
                }

                // 缓存token无效或不存在，获取新token
                val newToken = withContext(kotlinx.coroutines.Dispatchers.IO) {
                    // The returned token string is used directly in the reply. The expiry is not
                    // returned by this call, so it is re-read from userManager.tokenInfo below.
                    fetchAccessToken()
                }

                // 获取更新后的TokenInfo
                val updatedTokenInfo = userManager.tokenInfo
                // If no TokenInfo exists after the fetch, the fetched token is not sent. The page
                // gets LOGIN_REQUIRED instead.
                if (updatedTokenInfo != null) {
                    val responseData = mapOf(
                        "access_token" to newToken,
                        "expires_in" to updatedTokenInfo.expires_in,
                        "from_cache" to false
                    )

                    withContext(kotlinx.coroutines.Dispatchers.Main) {
                        callback.onSuccess(responseData)
                    }
                } else {
                    withContext(kotlinx.coroutines.Dispatchers.Main) {
                        callback.onError(BridgeErrorHandler.ErrorCode.LOGIN_REQUIRED, ErrorMessage.LoginErrors.ACCESS_TOKEN_MISSING)
                    }
                }

            } catch (e: Exception) {
                Logger.e(TAG, "", e)
                withContext(kotlinx.coroutines.Dispatchers.Main) {
                    callback.onError(BridgeErrorHandler.ErrorCode.INTERNAL_ERROR, ErrorMessage.LoginErrors.GET_ACCESS_TOKEN_FAILED + ": " + e.message)
                }
            }
        }
    }

    /**
     * 获取用户信息
     */
    private fun handleGetUserInfo(callback: JSBridgeCallback) {
        Logger.d(TAG, "")

        if (!userManager.isLogin) {
            callback.onError(3006, "")
            return
        }

        coroutineScope.launch {
            try {
                // 优化：优先从UserManager获取缓存的Profile
                val cachedProfile = userManager.profile

                // A cached profile short-circuits the whole path: no token refresh and no network
                // call, and from_cache is reported as true.
                if (cachedProfile != null) {
                    // 使用缓存的用户信息
                    val userInfo = mapOf(
                        "uid" to userManager.uid,
                        "" to cachedProfile.id,
                        "nickname" to (cachedProfile.nickname ?: ""),
                        "avatar_url" to (cachedProfile.avatarUrl ?: ""),
                        "is_vip" to cachedProfile.isVip,
                        "is_verified" to cachedProfile.isVerified,
                        "vip_expired_at" to cachedProfile.vipExpiredAt,
                        "from_cache" to true
                    )

                    withContext(kotlinx.coroutines.Dispatchers.Main) {
                        callback.onSuccess(userInfo)
                    }
                    return@launch
                }

                // 缓存不存在，获取最新用户信息
                try {
                    // 先刷新token再获取用户信息
                    val newToken = withContext(kotlinx.coroutines.Dispatchers.IO) {
                        // The profile request is made with this fresh token rather than any cached
                        // one, so a stale token cannot make the profile call fail.
                        fetchAccessToken()
                    }

                    // 从服务器获取用户资料
                    val profile = getUserProfileFromServer(newToken)

                    val userInfo = mapOf(
                        "uid" to userManager.uid,
                        "" to profile.id,
                        "nickname" to (profile.nickname ?: ""),
                        "avatar_url" to (profile.avatarUrl ?: ""),
                        "is_vip" to profile.isVip,
                        "is_verified" to profile.isVerified,
                        "vip_expired_at" to profile.vipExpiredAt,
                        "from_cache" to false
                    )

                    withContext(kotlinx.coroutines.Dispatchers.Main) {
                        callback.onSuccess(userInfo)
                    }
                } catch (e: Exception) {
                    // This inner catch covers the token refresh and the profile fetch. The outer
                    // catch below reports the same error code and message for failures in the
                    // cached branch.
                    Logger.e(TAG, "", e)
                    withContext(kotlinx.coroutines.Dispatchers.Main) {
                        callback.onError(BridgeErrorHandler.ErrorCode.INTERNAL_ERROR, ErrorMessage.LoginErrors.GET_USER_INFO_FAILED + ": " + e.message)
                    }
                }

            } catch (e: Exception) {
                Logger.e(TAG, "获取用户信息失败", e)
                withContext(kotlinx.coroutines.Dispatchers.Main) {
                    callback.onError(BridgeErrorHandler.ErrorCode.INTERNAL_ERROR, ErrorMessage.LoginErrors.GET_USER_INFO_FAILED + ": " + e.message)
                }
            }
        }
    }

    /**
     * 登出
     */
    private fun handleLogout(callback: JSBridgeCallback) {
        Logger.d(TAG, "")

        // The steps run in order on the caller's thread. UserManager is cleared first, then the
        // page and external systems are told, and success is replied last. If a step throws, the
        // steps before it stay done, the later ones are skipped, and 3005 is reported.
        try {
            // 使用UserManager处理登出
            userManager.logout()

            // 通知登录状态变化
            notifyLoginStateChanged(false)

            // 通知外部系统登出
            webView.notifyEvent("onLogout", "LoginModule")
            // This runs after the web-view events, so the page hears about the logout before the
            // external login manager does.
            ExternalLoginManager.notifyLogoutPublic()

            callback.onSuccess(mapOf("status" to "logged_out"))

        } catch (e: Exception) {
            BridgeErrorReporter.reportError(e, BridgeErrorLogger.logError(TAG, "", e, ""), callback, 3005)
        }
    }

    // ==================== 用户管理相关方法 ====================

    /**
     * 获取喜马拉雅Token
     */
    private fun handleGetXMToken(callback: JSBridgeCallback) {
        Logger.d(TAG, "")

        if (!userManager.isLogin) {
            callback.onError(3006, "")
            return
        }

        try {
            // 使用静态方法获取XMToken
            val xmToken = UserManager.getXMToken()

            // A null token from UserManager becomes error 3003. Only a non-null value is wrapped
            // as xm_token.
            if (xmToken != null) {
                callback.onSuccess(mapOf("xm_token" to xmToken))
            } else {
                callback.onError(3003, "")
            }

        } catch (e: Exception) {
            BridgeErrorReporter.reportError(
                e,
                BridgeErrorLogger.logError(TAG, "获取喜马拉雅Token时出错", e, "获取喜马拉雅Token时出错: "),
                callback,
                3003
            )
        }
    }

    /**
     * 检查是否已登录
     */
    private fun handleIsUserLoggedIn(callback: JSBridgeCallback) {
        Logger.d(TAG, "isUserLoggedIn被调用")

        try {
            // The login flag is not checked first here, unlike other handlers, because it is the
            // answer itself. The reply is a bare Boolean rather than a map.
            val isLoggedIn = userManager.isLogin
            callback.onSuccess(isLoggedIn)

        } catch (e: Exception) {
            BridgeErrorReporter.reportError(e, BridgeErrorLogger.logError(TAG, "", e, ""), callback, 3004)
        }
    }

    /**
     * 请求外部登录
     */
    private fun handleRequestExternalLogin(params: JSONObject, callback: JSBridgeCallback) {
        Logger.d(TAG, "requestExternalLogin被调用: $params")

        // A missing or empty mobile number is rejected with 1004 before ExternalLoginManager is
        // called.
        val mobile = params.optString("mobile", "")
        if (mobile.isEmpty()) {
            callback.onError(1004, "手机号不能为空")
            return
        }

        try {
            // 使用ExternalLoginManager发起登录
            ExternalLoginManager.loginWithMobile(mobile, object : ExternalLoginCallback {
                // The reply is built from UserManager's profile and uid, not from loginData. When
                // no profile is present, id falls back to 0L and the text fields to empty strings.
                // The raw loginData is forwarded only in the onExternalLoginSuccess event.
                override fun onLoginSuccess(loginData: LoginStatus) {
                    val profile = userManager.getProfile()
                    val result = mapOf(
                        "status" to "success",
                        "message" to ErrorMessage.LoginErrors.EXTERNAL_LOGIN_SUCCESS,
                        "login_data" to mapOf(
                            "id" to (profile?.id ?: 0L),
                            "username" to userManager.getUid(),
                            "nickname" to (profile?.nickname ?: ""),
                            "avatar" to (profile?.avatarUrl ?: "")
                        )
                    )
                    // These callbacks reply without switching dispatcher, so they run on whichever
                    // thread ExternalLoginManager invokes them.
                    callback.onSuccess(result)
                    // 通知外部系统登录成功
                    webView.notifyEvent("onExternalLoginSuccess", "LoginModule", loginData)
                }

                // The failure text from the external login is passed through unchanged under
                // LOGIN_FAILED.
                override fun onLoginFailed(error: String, errorCode: ExternalLoginError) {
                    callback.onError(BridgeErrorHandler.ErrorCode.LOGIN_FAILED, error)
                }
            })

        } catch (e: Exception) {
            // Only exceptions thrown while starting the login reach this catch, and they map to
            // code 3000. Later failures arrive through onLoginFailed.
            BridgeErrorReporter.reportError(
                e,
                BridgeErrorLogger.logError(TAG, "发起外部登录失败", e, "发起外部登录失败: "),
                callback,
                3000
            )
        }
    }

    /**
     * 获取登录状态信息
     */
    private fun handleGetLoginState(callback: JSBridgeCallback) {
        Logger.d(TAG, "getLoginState被调用")

        try {
            val profile = userManager.profile
            val tokenInfo = userManager.tokenInfo

            // Login state is read without the login check, so a logged-out user still gets a full
            // map, with userInfo set to null when no profile is cached. hasValidToken only tests
            // for a non-empty access token and ignores its expiry. tokenExpireTime is 0 when no
            // TokenInfo exists.
            val loginState = mapOf(
                "isLoggedIn" to userManager.isLogin,
                "loginType" to userManager.loginType.name,
                "userInfo" to if (profile != null) mapOf(
                    "uid" to userManager.uid,
                    "" to profile.id,
                    "nickname" to (profile.nickname ?: ""),
                    "avatar_url" to (profile.avatarUrl ?: ""),
                    "is_vip" to profile.isVip,
                    "is_verified" to profile.isVerified,
                    "vip_expired_at" to profile.vipExpiredAt
                ) else null,
                "hasValidToken" to (tokenInfo?.accessToken?.isNotEmpty() == true),
                "tokenExpireTime" to (tokenInfo?.expires_in ?: 0L)
            )

            callback.onSuccess(loginState)

        } catch (e: Exception) {
            BridgeErrorReporter.reportError(e, BridgeErrorLogger.logError(TAG, "", e, ""), callback, 3004)
        }
    }

    /**
     * 更新认证实体信息
     */
    private fun handleUpdateAuthEntity(params: JSONObject, callback: JSBridgeCallback? = null) {
        Logger.d(TAG, "updateAuthEntity被调用")

        try {
            // All four fields come from the page in snake_case. Missing strings become empty and a
            // missing expires_in becomes 0.
            val accessToken = params.optString("access_token", "")
            val refreshToken = params.optString("refresh_token", "")
            // An expires_in of 0 reaches updateTokenInfo as a relative value, so the stored expiry
            // is the current time. The next getAccessToken call then treats the token as expired
            // and refreshes it.
            val expiresIn = params.optLong("expires_in", 0L)
            val uid = params.optString("uid", "")

            // The required fields are checked in the order access token, refresh token, uid. The
            // first missing one ends the call with 1004, and nothing is stored.
            if (accessToken.isEmpty()) {
                if (callback != null) {
                    callback.onError(1004, "")
                } else {
                    Logger.e(TAG, "")
                }
                return
            }

            if (refreshToken.isEmpty()) {
                if (callback != null) {
                    callback.onError(1004, "")
                } else {
                    Logger.e(TAG, "")
                }
                return
            }

            if (uid.isEmpty()) {
                if (callback != null) {
                    callback.onError(1004, "")
                } else {
                    Logger.e(TAG, "")
                }
                return
            }

            Logger.d(TAG, "$uid, expiresIn=$expiresIn")

            // When a callback is present, this method returns as soon as the coroutine is
            // launched. The token is stored and the reply sent later on IO and Main.
            if (callback != null) {
                // 异步模式：使用协程处理
                coroutineScope.launch {
                    // updateAuthEntityAsync already catches its own failures and reports them
                    // through the callback. This catch only receives what escapes that handler,
                    // reported as 3003.
                    try {
                        updateAuthEntityAsync(accessToken, refreshToken, expiresIn, uid, callback)
                    } catch (e: Exception) {
                        Logger.e(TAG, "", e)
                        BridgeErrorReporter.reportError(e, MessageBuilder.withPrefix(""), callback, 3003)
                    }
                }

                // This line is logged right after the launch, before the update has finished.
                Logger.d(TAG, "正在更新认证信息...")
            } else {
                // 同步模式：直接处理
                runBlocking {
                    // runBlocking holds the calling thread until the token is stored, the profile
                    // fetch returns and the state-change event has been sent.
                    updateAuthEntitySync(accessToken, refreshToken, expiresIn, uid)
                }

                Logger.d(TAG, "认证信息更新成功")
            }

        } catch (e: Exception) {
            // With a callback, failures before or during the launch reply 3003. Without one,
            // handleError logs them and forwards them to ErrorHandler.
            val message = ExceptionMessage.appendTo(e, MessageBuilder.withPrefix(""))
            if (callback != null) {
                callback.onError(3003, message)
                Logger.d(TAG, "")
            } else {
                handleError(message, e, 3003)
            }
        }
    }

    /**
     * 获取Token信息（包含所有Token字段）
     */
    private fun handleGetTokenInfo(callback: JSBridgeCallback) {
        Logger.d(TAG, "getTokenInfo被调用")

        try {
            val tokenInfo = userManager.tokenInfo

            // A missing TokenInfo is treated as not logged in, with 3006. The login flag itself is
            // not consulted.
            if (tokenInfo == null) {
                callback.onError(3006, "用户未登录或Token信息不存在")
                return
            }

            // 构建完整的Token信息响应数据
            val responseData = mapOf(
                "access_token" to (tokenInfo.accessToken ?: ""),
                "refresh_token" to (tokenInfo.refreshToken ?: ""),
                "token" to (tokenInfo.token ?: ""),
                "uid" to (tokenInfo.uid ?: ""),
                "device_id" to (tokenInfo.deviceId ?: ""),
                "expires_in" to (tokenInfo.expires_in ?: 0L),
                "scope" to (tokenInfo.scope ?: ""),
                "cookie" to (tokenInfo.cookie ?: "")
            )

            Logger.d(TAG, "Token信息获取成功: uid=${tokenInfo.uid}")
            callback.onSuccess(responseData)

        } catch (e: Exception) {
            // The reply text is the prefix followed by the exception message, and the same text is
            // both logged and returned.
            val message = MessageBuilder.withPrefix("").append(e.message).toString()
            Logger.e(TAG, message, e)
            callback.onError(BridgeErrorHandler.ErrorCode.INTERNAL_ERROR, message)
        }
    }

    // ==================== 私有辅助方法 ====================

    /**
     * 统一的错误处理
     */
    private fun handleError(message: String, exception: Exception, errorCode: Int) {
        // The text is the given message plus the exception message, or an empty string when that
        // is null. It is logged with the stack trace and passed with the code to ErrorHandler
        // under component name LoginModule.
        Logger.e(TAG, "$message: ${exception.message ?: ""}", exception)
        ErrorHandler.handleError(
            code = errorCode,
            errorMessage = "$message: ${exception.message ?: ""}",
            componentName = "LoginModule",
            throwable = exception
        )
        Logger.e(TAG, "$message: ${exception.message ?: ""}")
    }

    /**
     * 从服务器获取用户资料
     */
    private suspend fun getUserProfileFromServer(token: String): Profile {
        // Callers may be on any dispatcher, including Main, because the network-backed extension
        // always runs on IO here. The alias and the explicit receiver make the call reach the
        // imported extension instead of this member.
        return withContext(kotlinx.coroutines.Dispatchers.IO) {
            // the first commit's extension (GetUserProfileFromServer.kt), which this member's name hides
            this@AuthBridgeModule.profileFromServer(token)
        }
    }

    /**
     * 刷新令牌并获取用户信息
     */
    private suspend fun refreshTokenAndFetchUserInfoEvent() {
        // The result is reported as web-view events instead of a callback reply: onTokenRefreshed
        // with uid and profile fields when the refresh works, onTokenRefreshFailed otherwise.
        try {
            val newToken = withContext(kotlinx.coroutines.Dispatchers.IO) {
                // 执行token刷新逻辑
                fetchAccessToken()
            }

            val profile = getUserProfileFromServer(newToken)

            withContext(kotlinx.coroutines.Dispatchers.Main) {
                // 通知JavaScript端token已刷新
                webView.notifyEvent("onTokenRefreshed", "LoginModule", mapOf(
                    "uid" to userManager.uid,
                    "isVip" to profile.isVip,
                    "isVerified" to profile.isVerified,
                    "nickname" to (profile.nickname ?: ""),
                    "avatarUrl" to (profile.avatarUrl ?: "")
                ))
            }

        } catch (e: Exception) {
            // Both the token refresh and the profile fetch fail into this branch. When the
            // exception has no message, UNKNOWN_ERROR is sent.
            withContext(kotlinx.coroutines.Dispatchers.Main) {
                // 通知JavaScript端刷新失败
                webView.notifyEvent("onTokenRefreshFailed", "LoginModule", mapOf(
                    "error" to (e.message ?: ErrorMessage.JSBridgeErrors.UNKNOWN_ERROR)
                ))
            }
        }
    }

    /**
     * 异步更新认证信息
     */
    private suspend fun updateAuthEntityAsync(
        accessToken: String,
        refreshToken: String,
        expiresIn: Long,
        uid: String,
        callback: JSBridgeCallback
    ) {
        // The token is stored before the profile is fetched. If the fetch fails, the new TokenInfo
        // stays saved even though the page receives an AUTH_ENTITY_UPDATE_FAILED error.
        try {
            // 更新TokenInfo
            updateTokenInfo(accessToken, refreshToken, expiresIn, uid)

            // 获取最新的用户资料
            val profile = getUserProfileFromServer(accessToken)

            val userInfo = mapOf(
                "uid" to uid,
                "" to profile.id,
                "nickname" to (profile.nickname ?: ""),
                "avatar_url" to (profile.avatarUrl ?: ""),
                "is_vip" to profile.isVip,
                "is_verified" to profile.isVerified,
                "vip_expired_at" to profile.vipExpiredAt
            )

            val responseData = mapOf(
                "token_updated" to true,
                "profile_updated" to true,
                "user_info" to userInfo
            )

            // The reply and the onLoginStateChanged(true) event are sent together on Main, only
            // after both the token update and the profile fetch have succeeded.
            withContext(kotlinx.coroutines.Dispatchers.Main) {
                callback.onSuccess(responseData)
                // 通知登录状态变化
                notifyLoginStateChanged(true)
            }

            Logger.d(TAG, "认证信息更新成功")

        } catch (e: Exception) {
            // The page gets INTERNAL_ERROR here, and no login-state event is sent.
            Logger.e(TAG, "", e)
            withContext(kotlinx.coroutines.Dispatchers.Main) {
                callback.onError(BridgeErrorHandler.ErrorCode.INTERNAL_ERROR,
                    ErrorMessage.AuthErrors.AUTH_ENTITY_UPDATE_FAILED + ": ${e.message}")
            }
        }
    }

    /**
     * 同步更新认证信息
     */
    private suspend fun updateAuthEntitySync(
        accessToken: String,
        refreshToken: String,
        expiresIn: Long,
        uid: String
    ) {
        // 更新TokenInfo
        updateTokenInfo(accessToken, refreshToken, expiresIn, uid)

        // 获取最新的用户资料
        getUserProfileFromServer(accessToken)

        // Reaching this point means the token was stored and the profile fetch returned. An
        // exception from either step propagates to handleUpdateAuthEntity instead of being caught
        // here.
        withContext(kotlinx.coroutines.Dispatchers.Main) {
            // 通知登录状态变化
            notifyLoginStateChanged(true)
        }

        Logger.d(TAG, "认证信息同步更新成功")
    }

    /**
     * 更新TokenInfo
     */
    private fun updateTokenInfo(accessToken: String, refreshToken: String, expiresIn: Long, uid: String): TokenInfo {
        // 获取当前的TokenInfo，保留其他字段
        val currentTokenInfo = userManager.tokenInfo

        // 创建新的TokenInfo
        val newTokenInfo = TokenInfo(
            accessToken = accessToken,
            refreshToken = refreshToken,
            token = currentTokenInfo?.token,  // 保留原有token
            deviceId = currentTokenInfo?.deviceId,  // 保留原有设备ID
            uid = uid,
            scope = currentTokenInfo?.scope,  // 保留原有scope
            expires_in = if (expiresIn > System.currentTimeMillis()) {
                // 如果传入的是绝对时间戳，直接使用
                expiresIn
            } else {
                // 如果传入的是相对时间（秒），转换为绝对时间戳
                System.currentTimeMillis() + (expiresIn * 1000)
            },
            cookie = currentTokenInfo?.cookie  // 保留原有cookie
        )

        // 保存到UserManager
        userManager.tokenInfo = newTokenInfo

        // Any expiresIn not greater than the current millisecond time is read as seconds. For
        // example, 7200 becomes now + 7,200,000. A larger value is kept as an absolute timestamp:
        // with now = 5,000,000, an input of 9,000,000 is stored unchanged. token, deviceId, scope
        // and cookie are carried over from the previous TokenInfo, and are null if there was none.
        Logger.d(TAG, "TokenInfo已更新: uid=$uid, expiresAt=${newTokenInfo.expires_in}")
        return newTokenInfo
    }

    /**
     * 通知登录状态变化
     */
    private fun notifyLoginStateChanged(isLoggedIn: Boolean) {
        // The payload is a bare Boolean tagged with source LoginModule. In the async paths callers
        // reach this on Main, while logout calls it from the handler's own thread.
        webView.notifyEvent("onLoginStateChanged", "LoginModule", isLoggedIn)
    }
}
