/*
 * Keeps the signed-in user's login type, token record and profile, each mirrored to its own file
 * under the app base directory so they survive a restart. A lazily created singleton reads the
 * login type in its constructor, while the token and profile are read from disk on first access
 * and cached in memory. Setters update the cache and rewrite the file together. The update methods
 * build a new token record that keeps the other fields of the stored one, and the suspend variant
 * first calls the repository when the given token expires within five minutes.
 */
package com.galnevex.businesssdk.login

import com.galnevex.businesssdk.network.bean.Profile
import com.galnevex.businesssdk.network.bean.TokenInfo
import com.galnevex.businesssdk.network.repository.UserRepository
import com.galnevex.businesssdk.utils.FileUtil
import com.galnevex.businesssdk.utils.GsonHelper
import com.galnevex.businesssdk.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.JvmStatic

/**
 * @Describe 用户信息管理类
 */
class UserManager private constructor() {

    companion object {
        /**
         * Volatile so a thread that skips the lock in getInstance sees a fully built instance.
         */
        @Volatile
        private var sInstance: UserManager? = null

        @get:JvmName("instanceValue")
        val instance: UserManager get() = getInstance()

        private fun getLoginTypeFile(): File {
            return File(FileUtil.getBaseAppDir(), "com.galnevex.business.login_type")
        }

        private fun getProfileFile(): File {
            return File(FileUtil.getBaseAppDir(), "com.galnevex.business.profile")
        }

        private fun getTokenFile(): File {
            return File(FileUtil.getBaseAppDir(), "com.galnevex.business.token")
        }

        @JvmStatic
        fun getInstance(): UserManager {
            // The second null check inside the lock stops two racing threads from each building an
            // instance.
            return sInstance ?: synchronized(this) {
                sInstance ?: UserManager().also { sInstance = it }
            }
        }

        /**
         * 获取xmToken
         * @return String? xmToken
         */
        @JvmStatic
        fun getXMToken(): String? {
            // Returns the token field, not accessToken, and is null when no token record can be
            // loaded.
            return getInstance().getTokenInfo()?.token
        }
    }

    // 当前登录方式
    private var currentLoginType: LoginType = LoginType.NONE

    /**
     * Building the singleton reads the login type file synchronously, on whichever thread first
     * asks for the instance.
     */
    init {
        loadLoginType()
    }

    // 加载登录方式
    private fun loadLoginType() {
        val loginTypeStr = FileUtil.readFile(getLoginTypeFile())
        // An empty file, or a name that matches no LoginType constant, falls back to NONE.
        val loginType = if (loginTypeStr.isNotEmpty()) {
            try {
                LoginType.valueOf(loginTypeStr)
            } catch (e: IllegalArgumentException) {
                LoginType.NONE
            }
        } else {
            LoginType.NONE
        }
        currentLoginType = loginType
    }

    // 保存登录方式
    private fun saveLoginType(loginType: LoginType) {
        FileUtil.writeFile(getLoginTypeFile(), loginType.name)
    }


    private fun saveToFile(file: File, data: Any?) {
        // Null data writes an empty string, so the file is truncated rather than keeping an old
        // value.
        val json = data?.let { GsonHelper.toJson(it) } ?: ""
        FileUtil.writeFile(file, json)
    }


    // 修改登录方式
    var loginType: LoginType
        get() = currentLoginType
        set(value) {
            // Memory is updated before disk, and the getter never rereads the file.
            currentLoginType = value
            saveLoginType(value)
        }

    // property forms of the getters below, as the callers read them
    @get:JvmName("uidValue") val uid: String get() = getUid()
    @get:JvmName("isLoginValue") val isLogin: Boolean get() = isLogin()
    @get:JvmName("isVipUserValue") val isVipUser: Boolean get() = isVipUser()
    @get:JvmName("accessTokenValue") val accessToken: String? get() = getAccessToken()
    @get:JvmName("profileValue") val profile: Profile? get() = getProfile()
    /**
     * Assigning null is ignored and the stored token is kept; logout is what clears it.
     */
    @get:JvmName("tokenInfoProperty") @set:JvmName("tokenInfoProperty")
    var tokenInfo: TokenInfo?
        get() = getTokenInfo()
        set(value) { value?.let { setTokenInfo(it) } }

    private var tokenInfoValue: TokenInfo? = null
    fun setTokenInfo(tokenInfo: TokenInfo) {
        tokenInfoValue = tokenInfo
        saveToFile(getTokenFile(), tokenInfo)
    }

    fun getTokenInfo(): TokenInfo? {
        // The file is read only while the cache is null, so if parsing yields null the file is
        // read again on every call.
        if (tokenInfoValue == null) {
            val json = FileUtil.readFile(getTokenFile())
            tokenInfoValue = GsonHelper.fromJson(json, TokenInfo::class.java)
        }

        return tokenInfoValue
    }

    private var profileValue: Profile? = null

    fun setProfile(profile: Profile) {
        profileValue = profile
        saveToFile(getProfileFile(), profileValue)
    }

    fun getProfile(): Profile? {
        if (profileValue == null) {
            val json = FileUtil.readFile(getProfileFile())
            profileValue = GsonHelper.fromJson(json, Profile::class.java)
        }
        return profileValue
    }

    fun getId(): Long {
        return getProfile()?.id ?: 0L
    }

    fun getAvatarUrl(): String {
        return getProfile()?.avatarUrl ?: ""
    }

    fun getNickname(): String {
        return getProfile()?.nickname ?: ""
    }

    fun isVipUser(): Boolean {
        return getProfile()?.run {
            // Both the flag and an expiry later than the current epoch milliseconds are needed; an
            // expired VIP reads as false.
            isVip && vipExpiredAt > System.currentTimeMillis()
        } ?: false
    }

    fun getUid(): String {
        return getTokenInfo()?.uid ?: ""
    }

    fun isLogin(): Boolean {
        // Login state depends only on a non-empty uid, not on token expiry.
        return !getTokenInfo()?.uid.isNullOrEmpty()
    }

    fun getAccessToken(): String? {
        return getTokenInfo()?.accessToken
    }

    fun getRefreshToken(): String? {
        return getTokenInfo()?.refreshToken
    }

    fun updateAuthEntity(
        accessToken: String,
        refreshToken: String,
        expiresIn: Long,
        uid: String,
    ): TokenInfo {
        val tokenInfo = getTokenInfo()
        // Values at or below now are taken as a duration in seconds: 7200 becomes now + 7,200,000
        // ms. Larger values are kept as an absolute time.
        val expires_in =
            if (expiresIn <= System.currentTimeMillis()) expiresIn * 1000 + System.currentTimeMillis() else expiresIn
        // token, deviceId, scope and cookie are copied from the stored record, or are null when
        // none exists.
        val newTokenInfo = TokenInfo(
            accessToken,
            refreshToken,
            tokenInfo?.token,
            tokenInfo?.deviceId,
            uid,
            tokenInfo?.scope,
            expires_in,
            tokenInfo?.cookie
        )
        setTokenInfo(newTokenInfo)
        return newTokenInfo
    }

    suspend fun updateAuthEntityWithRefresh(
        authToken: String, refreshToken: String, expiresIn: Long, uid: String
    ): TokenInfo {
        val expires_in = if (expiresIn > System.currentTimeMillis()) {
            expiresIn
        } else {
            expiresIn * 1000 + System.currentTimeMillis()
        }
        val currentTimeMillis = System.currentTimeMillis()
        // The window is 300,000 ms. For example, expiresIn = 120 gives now + 120,000, which falls
        // inside it and triggers the refresh path.
        if (expires_in <= currentTimeMillis + 5 * 60 * 1000) {
            Logger.w(
                "UserManager",
                "接入方传入的Token已过期，expires_in=$expires_in, current=$currentTimeMillis"
            )
            // 先更新
            val tokenInfo = updateAuthEntity(authToken, refreshToken, expiresIn, uid)
            // The supplied values are already saved here, so the fallback record is persisted even
            // if the call fails.
            try {
                withContext(Dispatchers.IO) {
                    // The call's result is discarded. The returned record is whatever getTokenInfo
                    // holds afterwards, or the supplied one if that is null.
                    UserRepository.getAccessToken().blockingGet()
                }
                return try {
                    getTokenInfo() ?: tokenInfo
                } catch (e: Exception) {
                    Logger.w("UserManager", "Token刷新失败，使用接入方提供的Token: ${e.message}")
                    tokenInfo
                }
            } catch (e: Exception) {
                // Any failure of the repository call returns the supplied record instead of
                // throwing.
                Logger.w("UserManager", "Token刷新失败，使用接入方提供的Token: ${e.message}")
                return tokenInfo
            }

        }
        // The token is valid beyond the window, so it is saved without calling the repository.
        return updateAuthEntity(authToken, refreshToken, expiresIn, uid)
    }

    fun refreshAccessToken(accessToken: String, refreshToken: String, expiresIn: Long) {
        // Without a stored record nothing happens. Otherwise the cached object is changed in place
        // and then written.
        val tokenInfo: TokenInfo = getTokenInfo() ?: return
        tokenInfo.accessToken = accessToken
        tokenInfo.refreshToken = refreshToken
        // Stored as given, without the seconds-to-epoch conversion used by updateAuthEntity.
        tokenInfo.expires_in = expiresIn
        saveToFile(getTokenFile(), tokenInfo)
    }

    fun logout() {
        with(FileUtil) {
            deleteFile(getTokenFile())
            deleteFile(getProfileFile())
            deleteFile(getLoginTypeFile())
        }
        // Clearing the caches makes the next getter reread the now-deleted files.
        tokenInfoValue = null
        profileValue = null
        currentLoginType = LoginType.NONE
    }
}
