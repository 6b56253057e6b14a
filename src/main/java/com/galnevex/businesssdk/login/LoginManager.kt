/*
 * Handles login by mobile number, third-party token or ticket, plus logout and login-status
 * checks, all backed by UserManager and UserRepository. Each login returns a Single in which
 * upstream errors become a failure LoginResult. On success it sets UserManager's login type and
 * starts a separate profile request whose result is stored back into UserManager. Those profile
 * subscriptions collect in profileDisposables until release clears them.
 */
package com.galnevex.businesssdk.login

import com.galnevex.businesssdk.network.repository.UserRepository
import com.galnevex.businesssdk.utils.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * 登录管理入口
 */
object LoginManager {

    /**
     * Holds every pending profile request so release can cancel them; clear keeps it usable for
     * later logins.
     */
    private val profileDisposables = CompositeDisposable()

    /**
     * 获取用户详细信息
     */
    private fun fetchUserProfile(accessToken: String) {
        // An empty token skips the request entirely, for example when a login emitted a null
        // accessToken that callers turned into "".
        if (accessToken.isNotEmpty()) {
            // Subscribed here rather than chained, so the login Single succeeds without waiting; a
            // profile failure is only logged.
            profileDisposables.add(
                UserRepository.getProfile(accessToken)
                    .subscribe(
                        { profile ->
                            UserManager.getInstance().setProfile(profile)
                            Logger.d("LoginManager", "用户信息获取成功: ${profile.nickname}")
                        },
                        { Logger.e("LoginManager", "获取用户信息失败", it) }
                    )
            )
        }
    }

    /**
     * 检查当前登录状态
     */
    fun checkLoginStatus(): LoginStatus {
        val userManager = UserManager.getInstance()
        val isLogin = userManager.isLogin
        val loginType = userManager.loginType
        // True whenever the stored accessToken is non-null and non-empty; nothing else about the
        // token is checked.
        val hasValidToken = !userManager.getTokenInfo()?.accessToken.isNullOrEmpty()
        val hasUserProfile = userManager.getProfile() != null
        val accessToken = userManager.getAccessToken()

        return LoginStatus(
            isLogin = isLogin,
            loginType = loginType,
            hasValidToken = hasValidToken,
            hasUserProfile = hasUserProfile,
            accessToken = accessToken
        )
    }

    /**
     * 手机号登录
     */
    fun loginWithMobile(mobile: String): Single<LoginResult> {
        Logger.d("LoginManager", "开始手机号登录: $mobile")

        // The login type and profile fetch are side effects inside map, so they run only when the
        // repository emits token info.
        return UserRepository.loginWithMobile(mobile)
            .map { tokenInfo ->
                UserManager.getInstance().loginType = LoginType.MOBILE
                // A null accessToken becomes "", which fetchUserProfile ignores.
                fetchUserProfile(tokenInfo.accessToken ?: "")
                LoginResult.success(LoginType.MOBILE, tokenInfo)
            }
            .onErrorReturn { error ->
                Logger.e("LoginManager", "手机号登录失败", error)
                // The reason goes into LoginResult.error, with a fixed fallback when the throwable
                // has no message.
                LoginResult.failure(LoginType.MOBILE, error.message ?: "登录失败")
            }
    }

    /**
     * 三方Token登录
     */
    fun loginWithThirdPartyToken(thirdInfo: String): Single<LoginResult> {
        Logger.d("LoginManager", "开始三方token登录")

        return UserRepository.loginWithThirdPartyToken(thirdInfo)
            .map { tokenInfo ->
                UserManager.getInstance().loginType = LoginType.THIRD_PARTY
                fetchUserProfile(tokenInfo.accessToken ?: "")
                LoginResult.success(LoginType.THIRD_PARTY, tokenInfo)
            }
            .onErrorReturn { error ->
                Logger.e("LoginManager", "三方token登录失败", error)
                LoginResult.failure(LoginType.THIRD_PARTY, error.message ?: "登录失败")
            }
    }

    /**
     * ticket登录
     */
    fun loginWithTicket(ticket: String): Single<LoginResult> {
        Logger.d("LoginManager", "开始票据登录")

        return UserRepository.ticketAuth(ticket)
            .map {
                // The emitted value is ignored; the token is read back from UserManager, so a
                // profile is fetched only if one is stored there.
                UserManager.getInstance().loginType = LoginType.TICKET
                val accessToken = UserManager.getInstance().getTokenInfo()?.accessToken
                if (!accessToken.isNullOrEmpty()) {
                    fetchUserProfile(accessToken)
                }
                // The result carries no tokenInfo, unlike the other two login paths.
                LoginResult.success(LoginType.TICKET, message = "票据登录成功")
            }
            .onErrorReturn { error ->
                Logger.e("LoginManager", "票据登录失败", error)
                LoginResult.failure(LoginType.TICKET, error.message ?: "登录失败")
            }
    }

    /**
     * 退出登录
     */
    fun logout(): Single<Boolean> {
        Logger.d("LoginManager", "执行退出登录")

        // There is no subscribeOn, so UserManager.logout runs on the subscribing thread; only the
        // notification is moved to the main thread.
        return Single
            .fromCallable {
                UserManager.getInstance().logout()
                true
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // 通知外部已退出登录
                ExternalLoginManager.notifyLogoutPublic()
            }
            .onErrorReturn { error ->
                Logger.e("LoginManager", "退出登录失败", error)
                // Any exception, including one thrown by the logout notification, is logged and
                // yields false.
                false
            }
    }

    /**
     * 释放资源
     */
    fun release() {
        profileDisposables.clear()
        Logger.d("LoginManager", "LoginManager已释放")
    }
}
