/*
 * Wraps the UserApi calls for login, token refresh and profile lookup, and keeps the resulting
 * TokenInfo on UserManager's singleton. Each login path (mobile, third-party token, ticket,
 * authorize code) stores the TokenInfo inside its map step, so it is saved before subscribers
 * receive a value. getAccessToken reads that stored TokenInfo and, when its deadline is within
 * five minutes, goes through refreshToken, which updates the same object in place and stores it
 * again. Failures reach subscribers as Single errors, either returned directly or thrown inside
 * map, where RxJava turns them into onError.
 */
package com.galnevex.businesssdk.network.repository

import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.network.RetrofitManager
import com.galnevex.businesssdk.network.api.UserApi
import com.galnevex.businesssdk.network.bean.Profile
import com.galnevex.businesssdk.network.bean.TicketAuthData
import com.galnevex.businesssdk.network.bean.TokenInfo

import io.reactivex.rxjava3.core.Single

object UserRepository : Repository<UserApi> {

    /**
     * The getter calls RetrofitManager.instance on every access instead of holding the result in a
     * field.
     */
    override val api: UserApi get() = RetrofitManager.instance(
        UserApi::class.java
    )

    /**
     * 获取accessToken，即将过期时为用户无感刷新accessToken
     */
    @JvmStatic
    fun getAccessToken(): Single<String> {
        val tokenInfo: TokenInfo? = UserManager.getInstance().tokenInfo
        if (tokenInfo == null) {
            // Missing state is reported as an error Single rather than a thrown exception, so
            // callers handle it in onError.
            return Single.error(java.lang.IllegalArgumentException("get token is null or expire"))
        }
        val accessToken = tokenInfo.accessToken
        if (accessToken.isNullOrEmpty()) {
            return Single.error(java.lang.IllegalArgumentException("access token is null or empty"))
        }
        val currentTimeMillis = System.currentTimeMillis()
        //判断是否过期，过期就刷新token
        val expireInterval = tokenInfo.expires_in
        // expires_in is compared as an absolute epoch-millisecond deadline, the form the mobile,
        // ticket and refresh paths store. A value of zero or less skips the check and returns the
        // cached token unchanged. Example: if the deadline is 10:00:00 and it is now 9:56:00, then
        // now plus five minutes is 10:01:00, which is past the deadline, so the token is
        // refreshed.
        if (expireInterval > 0) {
            val expireIn = currentTimeMillis + 1000L * 60 * 5
            //预留5分钟有效期
            if (expireIn >= expireInterval) {
                return refreshToken(tokenInfo)
            }
        }
        return Single.just(accessToken)
    }

    @JvmStatic
    fun getProfile(accessToken: String): Single<Profile> {
        return api.getProfile(accessToken)
    }

    @JvmStatic
    fun getTempAccessToken(): Single<String> {
        // A null accessToken in the response is emitted as an empty string, not as an error.
        return api.getTempAccessToken(2)
            .map { response -> response.accessToken.orEmpty() }
    }

    /**
     * 手机号登录
     */
    @JvmStatic
    fun loginWithMobile(mobile: String): Single<TokenInfo> {
        return api.loginWithMobile(mobile)
            .map { loginResponse ->
                if (!loginResponse.isSuccess) {
                    throw java.lang.IllegalArgumentException("mobile login failed: ${loginResponse.msg}")
                }
                val loginData = loginResponse.data
                    ?: throw java.lang.IllegalArgumentException("mobile login data is null")
                // Converts the server's lifetime in seconds into an absolute deadline. For
                // example, 7200 becomes now plus 7,200,000 ms.
                val expiresIn = System.currentTimeMillis() + loginData.expiresIn * 1000L
                // 只保留 '=' 之后的部分
                val cookie = loginData.cookie?.let { rawCookie ->
                    val index = rawCookie.indexOf('=')
                    // Cuts at the first '=' only. "sid=abc" becomes "abc" and "a=b=c" becomes
                    // "b=c"; a cookie with no '=' is kept whole.
                    if (index >= 0) rawCookie.substring(index + 1) else rawCookie
                }
                val tokenInfo = TokenInfo(
                    loginData.accessToken,
                    loginData.refreshToken,
                    cookie,
                    loginData.deviceId,
                    loginData.uid.toString(),
                    expires_in = expiresIn,
                    cookie = cookie
                )
                // The profile is set only when the response carries one, and this happens before
                // tokenInfo is stored.
                loginData.xmUserInfo?.let { profile ->
                    UserManager.getInstance().setProfile(profile)
                }
                UserManager.getInstance().tokenInfo = tokenInfo
                tokenInfo
            }
    }

    /**
     * 第三方账号登录获取accessToken
     * @param thirdInfo 第三方用户的数据信息
     * @return Single<TokenInfo> 授权信息
     */
    @JvmStatic
    fun loginWithThirdPartyToken(thirdInfo: String): Single<TokenInfo> {
        // The server's TokenInfo is stored exactly as returned, so its expires_in is not converted
        // into a deadline here.
        return api.loginWithThirdPartyToken(thirdInfo)
            .map { tokenInfo ->
                UserManager.getInstance().tokenInfo = tokenInfo
                tokenInfo
            }
    }

    private fun refreshToken(info: TokenInfo?): Single<String> {
        if (info == null) {
            return Single.error(java.lang.IllegalArgumentException("get token is null"))
        } else {
            val currentRefreshToken = info.refreshToken
            if (currentRefreshToken.isNullOrEmpty()) {
                return Single.error(java.lang.IllegalArgumentException("refresh token is null or empty"))
            }
            val refreshToken: String = info.refreshToken!!
            // The in-place update means every holder of this TokenInfo reference sees the new
            // access token and deadline.
            return api.refreshToken(refreshToken)
                .map { response ->
                    info.accessToken = response.access_token
                    // The new token's expires_in (seconds) becomes the new absolute deadline; the
                    // same cached TokenInfo object is updated in place and saved again.
                    info.expires_in = System.currentTimeMillis() + response.expires_in * 1000L
                    UserManager.getInstance().tokenInfo = info
                    response.access_token
                }
        }
    }

    @JvmStatic
    fun ticketAuth(ticket: String): Single<TicketAuthData> {
        return api.ticketAuth(ticket)
            .map { response ->
                if (!response.isSuccess) {
                    throw IllegalArgumentException("ticket auth failed: ${response.msg}")
                }
                val data = response.data
                    ?: throw java.lang.IllegalArgumentException("ticket auth data is null")
                // The stored TokenInfo is built the same way as for mobile login, but the raw
                // response data is what gets emitted and no profile is set.
                val expiresIn = System.currentTimeMillis() + data.expiresIn * 1000L
                // 只保留 '=' 之后的部分
                val cookie = data.cookie?.let { rawCookie ->
                    val index = rawCookie.indexOf('=')
                    if (index >= 0) rawCookie.substring(index + 1) else rawCookie
                }
                val tokenInfo = TokenInfo(
                    data.accessToken,
                    data.refreshToken,
                    cookie,
                    data.deviceId,
                    data.uid.toString(),
                    expires_in = expiresIn,
                    cookie = cookie
                )
                UserManager.getInstance().tokenInfo = tokenInfo
                data
            }
    }

    /**
     * 请求授权返回用户的访问信息
     * @param authorizeCode 授权的唯一标识，用于获取access_token
     * @return Single<TokenInfo>
     */
    fun getTokenInfo(authorizeCode: String?, token: String): Single<TokenInfo> {
        // A null authorizeCode is passed through to the API unchanged, and the returned TokenInfo
        // is stored as is.
        return api.authorize(
            authorizeCode, token
        ).map {
            UserManager.getInstance().tokenInfo = it
            it
        }
    }
}
