/*
 * Keeps a third-party user ID, a ctei value and auth info (uid and code) in memory on a
 * process-wide singleton, and copies them into a private SharedPreferences file once a context is
 * supplied. The context-taking initialize stores the application context, restores cached values
 * into fields that are still empty, then applies any non-null arguments and saves. The update
 * methods and the context-free initialize change memory first and then save. Readers get the
 * values as maps, as a URL query fragment or through the properties. Until a context is given,
 * every load or save only logs a warning and the state lives in memory alone.
 */
package com.galnevex.businesssdk.service

import android.content.Context
import android.content.SharedPreferences
import com.galnevex.businesssdk.utils.Logger

/**
 * 三方参数管理器
 *
 * 用于管理三方传递的参数，包括三方用户ID、ctei参数及三方认证信息。
 * 通过静态变量保存参数，支持在整个应用生命周期内使用。
 *
 * 支持持久化缓存，防止重建应用实例后参数丢失
 */
object ThirdPartyParamsManager {

    /**
     * Keys inside the preferences file; renaming any of them makes values saved under the old name
     * unreadable on the next load.
     */
    private const val PREFS_NAME = "third_party_params"
    private const val KEY_USER_ID = "user_id"
    private const val KEY_CTEI = "ctei"
    private const val KEY_THIRD_UID = "third_uid"
    private const val KEY_THIRD_CODE = "third_code"

    // 应用上下文（用于SharedPreferences）
    private var appContext: Context? = null

    // 三方用户ID
    @JvmStatic
    var thirdPartyUserId: String? = null
        private set

    // 三方ctei参数
    @JvmStatic
    var thirdPartyCtei: String? = null
        private set

    // 第三方用户ID
    private var thirdUid: String = ""

    // 第三方认证码
    private var thirdCode: String = ""

    /**
     * 初始化三方参数（支持持久化缓存）
     *
     * @param context 应用上下文
     * @param thirdPartyUserId 三方用户ID（可选）
     * @param thirdPartyCtei 三方ctei参数（可选）
     */
    @JvmStatic
    fun initialize(context: Context, thirdPartyUserId: String?, thirdPartyCtei: String?) {
        // This must be set before loading because getSharedPreferences reads this field; without
        // it the load would find no preferences.
        appContext = context.applicationContext
        // Loading runs before the arguments are applied. Cached IDs fill in only while both
        // in-memory fields are null, and cached auth info fills in only while both auth fields are empty.
        loadCachedParams()

        // Either non-null argument replaces both fields, so a null passed beside a value erases
        // that cached value too: cached ("a", "b") with arguments ("x", null) ends as ("x", null),
        // and the ctei key is removed on save. When both are null, the restored values stay and
        // nothing is saved.
        if (thirdPartyUserId != null || thirdPartyCtei != null) {
            this.thirdPartyUserId = thirdPartyUserId
            this.thirdPartyCtei = thirdPartyCtei
            saveCachedParams()
        }

        // Only the last four characters of each value appear in the log.
        Logger.d(
            "ThirdPartyParamsManager",
            "三方参数已初始化: userId=${this.thirdPartyUserId?.let { "***${it.takeLast(4)}" }}, ctei=${this.thirdPartyCtei?.let { "***${it.takeLast(4)}" }}"
        )
    }

    /**
     * 初始化三方参数（兼容模式，不带context）
     *
     * @param thirdPartyUserId 三方用户ID（可选）
     * @param thirdPartyCtei 三方ctei参数（可选）
     */
    @JvmStatic
    fun initialize(thirdPartyUserId: String?, thirdPartyCtei: String?) {
        // Unlike the context version, both fields are overwritten even when both arguments are
        // null, and nothing is read from the cache.
        this.thirdPartyUserId = thirdPartyUserId
        this.thirdPartyCtei = thirdPartyCtei

        // 如果已有context，自动保存到SharedPreferences
        appContext?.let {
            saveCachedParams()
        }

        Logger.d(
            "ThirdPartyParamsManager",
            "三方参数已初始化（兼容模式）: userId=${thirdPartyUserId?.let { "***${it.takeLast(4)}" }}, ctei=${thirdPartyCtei?.let { "***${it.takeLast(4)}" }}"
        )
    }

    /**
     * 清除所有参数（包括持久化缓存）
     */
    @JvmStatic
    fun clear() {
        thirdPartyUserId = null
        thirdPartyCtei = null
        thirdUid = ""
        thirdCode = ""
        // Removes every key in the preferences file, not only the four known ones; appContext
        // stays set, so later updates persist again.
        clearCachedParams()
        Logger.d("ThirdPartyParamsManager", "三方参数已清除")
    }

    /**
     * 清除SharedPreferences中的缓存参数
     */
    private fun clearCachedParams() {
        try {
            val prefs = getSharedPreferences()
            if (prefs != null) {
                prefs.edit().clear().apply()
                Logger.d("ThirdPartyParamsManager", "已清除SharedPreferences中的三方参数")
            }
        } catch (e: Exception) {
            Logger.e("ThirdPartyParamsManager", "清除SharedPreferences三方参数失败", e)
        }
    }

    /**
     * 获取所有参数的Map形式
     *
     * @return 参数Map
     */
    @JvmStatic
    fun getAllThirdPartyParams(): Map<String, String?> {
        // Auth info is not part of this map; getThirdAuthInfo returns it.
        return mapOf(
            "userId" to thirdPartyUserId,
            "ctei" to thirdPartyCtei
        )
    }

    /**
     * 获取SharedPreferences实例
     *
     * @return SharedPreferences实例，如果context未初始化则返回null
     */
    private fun getSharedPreferences(): SharedPreferences? {
        return appContext?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 获取三方认证信息
     *
     * @return 包含三方认证信息的Map
     */
    @JvmStatic
    fun getThirdAuthInfo(): Map<String, String> {
        return mapOf(
            "third_uid" to thirdUid,
            "third_code" to thirdCode
        )
    }

    /**
     * 检查是否已设置三方参数
     *
     * @return 是否已设置三方参数
     */
    @JvmStatic
    fun hasValidParams(): Boolean {
        // True if at least one ID has non-whitespace content; auth info is not considered.
        return !thirdPartyUserId.isNullOrBlank() || !thirdPartyCtei.isNullOrBlank()
    }

    /**
     * 加载缓存的参数
     */
    private fun loadCachedParams() {
        try {
            val prefs = getSharedPreferences()
            if (prefs != null) {
                val cachedUserId = prefs.getString(KEY_USER_ID, null)
                val cachedCtei = prefs.getString(KEY_CTEI, null)
                val cachedThirdUid = prefs.getString(KEY_THIRD_UID, "") ?: ""
                val cachedThirdCode = prefs.getString(KEY_THIRD_CODE, "") ?: ""

                // 只有当内存中没有参数时才从缓存加载
                if (thirdPartyUserId == null && thirdPartyCtei == null) {
                    thirdPartyUserId = cachedUserId
                    thirdPartyCtei = cachedCtei

                    if (cachedUserId != null || cachedCtei != null) {
                        Logger.d(
                            "ThirdPartyParamsManager",
                            "从SharedPreferences恢复三方参数: userId=${cachedUserId?.let { "***${it.takeLast(4)}" }}, ctei=${cachedCtei?.let { "***${it.takeLast(4)}" }}"
                        )
                    }
                }

                // 三方认证信息在内存中没有时从缓存恢复
                if (thirdUid.isEmpty() && thirdCode.isEmpty()) {
                    thirdUid = cachedThirdUid
                    // Auth info set in memory before a context existed is kept. An absent key
                    // becomes "".
                    thirdCode = cachedThirdCode
                }

                if (cachedThirdUid.isNotEmpty() || cachedThirdCode.isNotEmpty()) {
                    Logger.d("ThirdPartyParamsManager", "从SharedPreferences恢复三方认证信息")
                }
            } else {
                Logger.w("ThirdPartyParamsManager", "Context未初始化，无法从SharedPreferences加载参数")
            }
        } catch (e: Exception) {
            // Failures are logged and not rethrown, so initialize goes on to apply its arguments.
            Logger.e("ThirdPartyParamsManager", "从SharedPreferences加载三方参数失败", e)
        }
    }

    /**
     * 保存参数到缓存
     */
    private fun saveCachedParams() {
        try {
            val prefs = getSharedPreferences()
            if (prefs != null) {
                prefs.edit().apply {
                    // 保存基础三方参数
                    if (thirdPartyUserId != null) {
                        putString(KEY_USER_ID, thirdPartyUserId)
                    } else {
                        remove(KEY_USER_ID)
                    }

                    if (thirdPartyCtei != null) {
                        putString(KEY_CTEI, thirdPartyCtei)
                    } else {
                        remove(KEY_CTEI)
                    }

                    // 总是保存三方认证信息（即使为空）
                    putString(KEY_THIRD_UID, thirdUid)
                    putString(KEY_THIRD_CODE, thirdCode)

                    // All changes go through one editor and are committed together by apply, which
                    // updates the in-memory preferences at once and writes to disk in the
                    // background.
                    apply()
                }
                Logger.d("ThirdPartyParamsManager", "三方参数已保存到SharedPreferences")
            } else {
                Logger.w("ThirdPartyParamsManager", "Context未初始化，无法保存到SharedPreferences")
            }
        } catch (e: Exception) {
            Logger.e("ThirdPartyParamsManager", "保存三方参数到SharedPreferences失败", e)
        }
    }

    /**
     * 获取URL参数字符串（用于拼接到URL）
     *
     * @return URL参数字符串，格式: &key1=value1&key2=value2
     */
    @JvmStatic
    fun toUrlParams(): String {
        val params = mutableListOf<String>()
        // Blank values are left out. userId "u123" with ctei "c9" gives "&user_id=u123&ctei=c9";
        // only ctei set gives "&ctei=c9"; neither gives "". The leading ampersand is meant for a
        // URL that already has a query part.
        if (!thirdPartyUserId.isNullOrBlank()) {
            params.add("user_id=${thirdPartyUserId}")
        }
        if (!thirdPartyCtei.isNullOrBlank()) {
            params.add("ctei=${thirdPartyCtei}")
        }
        return if (params.isNotEmpty()) {
            "&${params.joinToString("&")}"
        } else {
            ""
        }
    }

    /**
     * 更新三方认证信息
     *
     * @param thirdUid 第三方用户ID
     * @param thirdCode 第三方认证码
     */
    @JvmStatic
    fun updateThirdAuthInfo(thirdUid: String, thirdCode: String) {
        // Saving also writes the current user ID and ctei, so the whole state is persisted
        // together.
        this.thirdUid = thirdUid
        this.thirdCode = thirdCode
        saveCachedParams()
        // thirdUid is logged in full; only the code is masked.
        Logger.d("ThirdPartyParamsManager", "三方认证信息已更新: thirdUid=${thirdUid}, thirdCode=***${thirdCode.takeLast(4)}")
    }

    /**
     * 更新三方ctei参数
     *
     * @param thirdPartyCtei 新的ctei参数
     */
    @JvmStatic
    fun updateThirdPartyCtei(thirdPartyCtei: String?) {
        val oldCtei = this.thirdPartyCtei
        // Passing null removes the cached ctei key on save.
        this.thirdPartyCtei = thirdPartyCtei

        // 自动保存到SharedPreferences
        saveCachedParams()

        Logger.d(
            "ThirdPartyParamsManager",
            "三方ctei参数已更新: ${oldCtei?.let { "***${it.takeLast(4)}" }} → ${thirdPartyCtei?.let { "***${it.takeLast(4)}" }}"
        )
    }

    /**
     * 更新三方用户ID
     *
     * @param thirdPartyUserId 新的用户ID
     */
    @JvmStatic
    fun updateThirdPartyUserId(thirdPartyUserId: String?) {
        val oldUserId = this.thirdPartyUserId
        // Passing null removes the cached user ID key; without a context the change stays in
        // memory only.
        this.thirdPartyUserId = thirdPartyUserId

        // 自动保存到SharedPreferences
        saveCachedParams()

        Logger.d(
            "ThirdPartyParamsManager",
            "三方用户ID已更新: ${oldUserId?.let { "***${it.takeLast(4)}" }} → ${thirdPartyUserId?.let { "***${it.takeLast(4)}" }}"
        )
    }
}
