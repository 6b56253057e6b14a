/*
 * Runs logins started from outside the SDK, by mobile number or by third-party info, and reports
 * each outcome to an optional per-call callback and to a shared list of registered listeners. Each
 * login subscribes to LoginManager's request on the IO scheduler, handles the result on the
 * Android main thread, and keeps the subscription in one CompositeDisposable until release. The
 * mobile number from the last successful mobile login is kept in memory and in a file, so a repeat
 * login with the same number is skipped while UserManager reports a login. Failures are mapped to
 * ExternalLoginError values before anyone is notified.
 */
package com.galnevex.businesssdk.login

import com.galnevex.businesssdk.LogMessageBuilder
import com.galnevex.businesssdk.service.ExternalSchemeManager
import com.galnevex.businesssdk.utils.FileUtil
import com.galnevex.businesssdk.utils.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 外部登录管理器
 * 提供登录接口和登录状态监听管理
 */
object ExternalLoginManager {

    private const val TAG = "ExternalLoginManager"
    /**
     * Name of the file holding the last mobile number; it is read once at init and rewritten after
     * each successful login.
     */
    private const val FILE_LAST_MOBILE = "com.galnevex.business.last_mobile"

    /**
     * Volatile because the main-thread result handler writes it, while loginWithMobile reads it on
     * whatever thread the caller uses.
     */
    @Volatile
    private var currentMobile: String? = null

    /**
     * Copy-on-write, so each notification loop iterates a snapshot and a listener may add or
     * remove listeners from inside a callback without a ConcurrentModificationException.
     */
    private val loginListeners = CopyOnWriteArrayList<ExternalLoginListener>()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Runs once, on first access to the object, so the same-number skip check still works after a
     * process restart.
     */
    init {
        loadLastMobile()
    }

    /**
     * 手机号登录
     */
    @JvmOverloads
    @JvmStatic
    fun loginWithMobile(mobile: String, callback: ExternalLoginCallback? = null) {
        // Blank input fails at once, before any request is made, and reaches both the callback and
        // the listeners.
        if (mobile.isBlank()) {
            Logger.e(TAG, "手机号不能为空")
            callback?.onLoginFailed("手机号不能为空", ExternalLoginError.INVALID_MOBILE)
            notifyLoginFailed("手机号不能为空", ExternalLoginError.INVALID_MOBILE)
            return
        }

        // 保存第三方票据
        ExternalSchemeManager.saveThirdPartyTicket(mobile)


        // 手机号未变化且已登录时，跳过重复登录流程
        if (isSameMobileAndLoggedIn(mobile)) {
            // The skip path answers only the callback with a freshly read status; registered
            // listeners get no event.
            Logger.d(TAG, "手机号未变化且已登录，跳过重复登录")
            callback?.onLoginSuccess(LoginManager.checkLoginStatus())
            return
        }

        // Only a masked form is logged, e.g. 13812345678 is logged as 138****5678.
        Logger.d(TAG, LogMessageBuilder.begin("开始外部手机号登录: ")
            .append(mobile.take(3)).append("****").append(mobile.takeLast(4)).toString())

        val disposable = LoginManager.loginWithMobile(mobile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.isSuccess) {
                    // The number is stored only on success, so a failed attempt with a new number
                    // cannot trigger a later skip.
                    currentMobile = mobile
                    saveLastMobile(mobile)
                    val loginStatus = LoginManager.checkLoginStatus()
                    Logger.d(TAG, "外部手机号登录成功")
                    callback?.onLoginSuccess(loginStatus)
                    notifyLoginSuccessInternal(loginStatus)
                } else {
                    Logger.e(TAG, LogMessageBuilder.begin("外部手机号登录失败: ")
                        .append(result.error).toString())
                    callback?.onLoginFailed(result.error, ExternalLoginError.LOGIN_FAILED)
                    notifyLoginFailed(result.error, ExternalLoginError.LOGIN_FAILED)
                }
            }, { throwable ->
                val errorMsg = LogMessageBuilder.begin("外部手机号登录失败: ")
                    .append(throwable.message)
                    .toString()
                Logger.e(TAG, errorMsg, throwable)
                // Any error the stream raises, whatever its cause, is reported as NETWORK_ERROR
                // with the prefixed message.
                callback?.onLoginFailed(errorMsg, ExternalLoginError.NETWORK_ERROR)
                notifyLoginFailed(errorMsg, ExternalLoginError.NETWORK_ERROR)
            })

        compositeDisposable.add(disposable)
    }

    /**
     * 第三方token登录
     */
    @JvmOverloads
    @JvmStatic
    fun loginWithThirdPartyToken(thirdInfo: String, callback: ExternalLoginCallback? = null) {
        if (thirdInfo.isBlank()) {
            Logger.e(TAG, "三方认证信息不能为空")
            callback?.onLoginFailed("三方认证信息不能为空", ExternalLoginError.INVALID_TICKET)
            notifyLoginFailed("三方认证信息不能为空", ExternalLoginError.INVALID_TICKET)
            return
        }

        Logger.d(TAG, "开始三方token登录")

        val disposable = LoginManager.loginWithThirdPartyToken(thirdInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.isSuccess) {
                    // This path clears currentMobile, so a later mobile login is never skipped
                    // while this account is logged in.
                    currentMobile = null
                    // The file is overwritten as well; loadLastMobile ignores blank contents, so
                    // currentMobile also stays null after a restart.
                    saveLastMobile("")
                    val loginStatus = LoginManager.checkLoginStatus()
                    Logger.d(TAG, "三方token登录成功")
                    callback?.onLoginSuccess(loginStatus)
                    notifyLoginSuccessInternal(loginStatus)
                } else {
                    Logger.e(TAG, LogMessageBuilder.begin("三方token登录失败: ")
                        .append(result.error).toString())
                    val errorType = parseThirdPartyErrorCode(result.error)
                    callback?.onLoginFailed(result.error, errorType)
                    notifyLoginFailed(result.error, errorType)
                }
            }, { throwable ->
                val errorMsg = LogMessageBuilder.begin("三方token登录失败: ")
                    .append(throwable.message)
                    .toString()
                Logger.e(TAG, errorMsg, throwable)
                // The raw throwable message is parsed here, not the prefixed errorMsg; a null
                // message becomes "" and maps to LOGIN_FAILED.
                val errorType = parseThirdPartyErrorCode(throwable.message ?: "")
                callback?.onLoginFailed(errorMsg, errorType)
                notifyLoginFailed(errorMsg, errorType)
            })

        compositeDisposable.add(disposable)
    }

    /**
     * 添加登录状态监听器
     */
    @JvmStatic
    fun addLoginListener(listener: ExternalLoginListener) {
        // Duplicates are ignored, so a listener added twice is still notified once per event.
        if (!loginListeners.contains(listener)) {
            loginListeners.add(listener)
            Logger.d(TAG, "已添加登录状态监听器，当前监听器数量: ${loginListeners.size}")
        }
    }

    /**
     * 移除登录状态监听器
     */
    @JvmStatic
    fun removeLoginListener(listener: ExternalLoginListener) {
        if (loginListeners.remove(listener)) {
            Logger.d(TAG, LogMessageBuilder.begin("已移除登录状态监听器，当前监听器数量: ")
                .append(loginListeners.size).toString())
        }
    }

    /**
     * 清除所有登录状态监听器
     */
    @JvmStatic
    fun clearAllLoginListeners() {
        loginListeners.clear()
        Logger.d(TAG, "已清除所有登录状态监听器")
    }

    private fun isSameMobileAndLoggedIn(mobile: String): Boolean {
        // Both checks are needed: a matching number alone may be stale if the session has since
        // ended.
        return mobile == currentMobile && UserManager.getInstance().isLogin
    }

    private fun loadLastMobile() {
        try {
            val file = File(FileUtil.getBaseAppDir(), FILE_LAST_MOBILE)
            val mobile = FileUtil.readFile(file)
            // A blank file leaves currentMobile null, and read errors are only logged, so object
            // initialisation never fails here.
            if (mobile.isNotBlank()) {
                currentMobile = mobile
                Logger.d(TAG, "加载上次手机号成功")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "加载手机号失败", e)
        }
    }

    private fun saveLastMobile(mobile: String) {
        try {
            val file = File(FileUtil.getBaseAppDir(), FILE_LAST_MOBILE)
            // Write failures are only logged; the in-memory number is already set, so skipping
            // still works until the process restarts.
            FileUtil.writeFile(file, mobile)
        } catch (e: Exception) {
            Logger.e(TAG, "保存手机号失败", e)
        }
    }

    private fun notifyLoginSuccessInternal(loginStatus: LoginStatus) {
        loginListeners.forEach { listener ->
            try {
                // Each listener has its own try block, so one that throws does not stop the others
                // from being notified.
                listener.onLoginSuccess(loginStatus)
            } catch (e: Exception) {
                Logger.e(TAG, "通知登录成功监听器失败", e)
            }
        }
    }

    /**
     * 公开的通知登录成功方法
     */
    @JvmStatic
    fun notifyLoginSuccessPublic(loginStatus: LoginStatus) {
        Logger.d(TAG, "通知登录成功: isLogin=${loginStatus.isLogin}, loginType=${loginStatus.loginType}")
        // Lets callers outside this object send a success to the same listeners without going
        // through a login method here.
        notifyLoginSuccessInternal(loginStatus)
    }

    private fun notifyLogoutInternal() {
        loginListeners.forEach { listener ->
            try {
                listener.onLogout()
            } catch (e: Exception) {
                Logger.e(TAG, "通知登出监听器失败", e)
            }
        }
    }

    /**
     * 公开的通知登出方法
     */
    @JvmStatic
    fun notifyLogoutPublic() {
        Logger.d(TAG, "通知登出事件")
        notifyLogoutInternal()
    }

    /**
     * 通知Token失败
     */
    @JvmStatic
    fun notifyTokenFailure(reason: String, errorCode: ExternalLoginError) {
        Logger.e(TAG, "Token失败通知: $reason, 错误码: ${errorCode.code}")
        // Reaches only the registered listeners; there is no per-call callback on this path.
        notifyLoginFailed(reason, errorCode)
    }

    /**
     * 解析三方登录错误码
     */
    private fun parseThirdPartyErrorCode(errorMsg: String): ExternalLoginError {
        // Order matters: "code=500" also matches the two specific codes, so those are tested
        // first; "code=50001003" maps to THIRD_PARTY_SERVICE_ERROR, and text without "code=500"
        // maps to LOGIN_FAILED.
        return when {
            errorMsg.contains("code=50001001") -> ExternalLoginError.THIRD_PARTY_AUTH_FAILED
            errorMsg.contains("code=50001002") -> ExternalLoginError.THIRD_PARTY_NOT_BOUND
            errorMsg.contains("code=500") -> ExternalLoginError.THIRD_PARTY_SERVICE_ERROR
            else -> ExternalLoginError.LOGIN_FAILED
        }
    }

    private fun notifyLoginFailed(reason: String, errorCode: ExternalLoginError) {
        loginListeners.forEach { listener ->
            try {
                listener.onLoginFailed(reason, errorCode)
            } catch (e: Exception) {
                Logger.e(TAG, "通知登录失败监听器失败", e)
            }
        }
    }

    /**
     * 清理资源
     */
    @JvmStatic
    fun release() {
        // clear() disposes pending subscriptions, so their result handlers no longer run, but the
        // container stays usable for later logins; listeners are removed afterwards.
        compositeDisposable.clear()
        clearAllLoginListeners()
        Logger.d(TAG, "ExternalLoginManager已释放")
    }
}
