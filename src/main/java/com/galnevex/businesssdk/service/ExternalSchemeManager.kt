package com.galnevex.businesssdk.service

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import com.galnevex.businesssdk.utils.Logger

/**
 * 外部应用跳转管理器
 */
object ExternalSchemeManager {

    private const val TAG = "ExternalSchemeManager"
    /**
     * Package that every launch route targets: the URI intent is restricted to it, the explicit
     * launch names a class inside it, and the store page is opened for it.
     */
    private const val XIMALAYA_PACKAGE = "com.ximalaya.ting.android"
    /**
     * Preferences file that holds only the cached_ticket key; clearCachedParams wipes the whole
     * file.
     */
    private const val PREFS_NAME = "external_scheme_params"

    // 缓存的外部应用参数
    @JvmStatic
    var cachedTicket: String? = null
        private set

    /**
     * Null until initialize runs, and getSharedPreferences returns null while it is.
     */
    private var appContext: Context? = null

    /**
     * Stores the application context rather than the passed one, and sets it before
     * loadCachedParams, which would otherwise find no preferences and leave cachedTicket
     * unchanged.
     */
    @JvmStatic
    fun initialize(context: Context) {
        appContext = context.applicationContext
        loadCachedParams()
        Logger.d(TAG, "ExternalSchemeManager已初始化")
    }

    /**
     * If this runs before initialize, the ticket is kept only in memory and is lost with the
     * process. The log shows only the last four characters, for example ***3456.
     */
    @JvmStatic
    fun saveThirdPartyTicket(ticket: String?) {
        cachedTicket = ticket
        saveCachedParams()
        Logger.d(TAG, "已保存第三方ticket: ${if (ticket != null) "***${ticket?.takeLast(4)}" else null}")
    }

    /**
     * Returns true only when the URI route or the explicit launch starts an activity; reaching the
     * store page, or any exception, still returns false. A null context or a blank albumId returns
     * false before any route is tried.
     */
    @JvmStatic
    @JvmOverloads
    fun jumpToExternalApp(
        context: Context?,
        albumId: String?,
        baseUrl: String? = null
    ): Boolean {
        if (context == null) {
            Logger.e(TAG, "Context不能为null")
            return false
        }

        if (albumId.isNullOrBlank()) {
            Logger.e(TAG, "albumId不能为空")
            return false
        }

        return try {
            Logger.d(TAG, "开始跳转到外部应用，专辑ID: $albumId")

            // 优先尝试使用scheme跳转
            if (trySchemeJump(context, albumId, baseUrl)) {
                Logger.d(TAG, "scheme跳转成功")
                true
            } else if (tryDirectJump(context, albumId)) {
                Logger.d(TAG, "直接启动喜马拉雅App成功")
                true
            } else {
                // 如果都失败了，引导用户到应用商店
                openAppStore(context, XIMALAYA_PACKAGE)
                Logger.d(TAG, "已引导用户到应用商店安装喜马拉雅App")
                false
            }
        } catch (e: Exception) {
            Logger.e(TAG, "跳转外部应用失败: ${e.message}", e)
            // 作为最后手段，打开应用商店
            try {
                openAppStore(context, XIMALAYA_PACKAGE)
            } catch (ex: Exception) {
                Logger.e(TAG, "打开应用商店也失败", ex)
            }
            false
        }
    }

    @JvmStatic
    @JvmOverloads
    fun buildExternalSchemeUrl(
        albumId: String?,
        baseUrl: String? = null
    ): String? {
        if (albumId.isNullOrBlank()) {
            Logger.e(TAG, "albumId不能为空")
            return null
        }

        // 检查必要参数是否可用
        if (cachedTicket.isNullOrBlank()) {
            Logger.e(TAG, "未找到缓存的ticket参数，请先调用loginWithThirdPartyTicket")
            return null
        }

        val params = ThirdPartyParamsManager.toUrlParams()
        // A blank result only logs a warning, and the URL is still built without those parameters.
        if (params.isBlank()) {
            Logger.w(TAG, "未找到第三方参数，将构建不包含user_id和ctei的URL")
        }

        // 使用默认的scheme或自定义scheme
        val defaultScheme = "tingcar://open"
        val actualBaseUrl = baseUrl ?: defaultScheme

        val urlBuilder = StringBuilder(actualBaseUrl)
        urlBuilder.append("?mobile=${cachedTicket}")

        // 添加第三方参数（如果有）
        if (params.isNotBlank()) {
            // The third-party string is appended exactly as returned, and no separator is added
            // here.
            urlBuilder.append(params)
        }

        // 添加必需参数
        urlBuilder.append("&album_id=$albumId")
        // The timestamp makes each built URL differ between calls, even for the same album.
        urlBuilder.append("&timestamp=${System.currentTimeMillis()}")

        val url = urlBuilder.toString()
        Logger.d(TAG, "构建的外部跳转URL: ${maskTicket(url)}")
        return url
    }

    /**
     * True whenever a non-blank ticket is cached, which is the same check that lets
     * buildExternalSchemeUrl, and therefore the URI route, proceed.
     */
    @JvmStatic
    fun canJumpToExternal(): Boolean {
        return !cachedTicket.isNullOrBlank()
    }

    /**
     * Clears the whole preferences file, not just the ticket key.
     */
    @JvmStatic
    fun clearCachedTicket() {
        cachedTicket = null
        clearCachedParams()
        Logger.d(TAG, "已清除缓存的ticket")
    }

    // 私有方法

    // 日志中隐藏ticket，只保留后4位
    private fun maskTicket(url: String): String {
        // Replaces each occurrence of the ticket in the URL with *** plus its last four
        // characters; a null or empty ticket leaves the URL untouched.
        val ticket = cachedTicket
        return if (ticket.isNullOrEmpty()) url else url.replace(ticket, "***${ticket.takeLast(4)}")
    }

    /**
     * Returns false when no URL can be built, when the URL lacks ://, when parsing throws, when no
     * activity resolves or when the launch throws, so the caller falls through to the explicit
     * launch.
     */
    private fun trySchemeJump(
        context: Context,
        albumId: String?,
        baseUrl: String?
    ): Boolean {
        val url = buildExternalSchemeUrl(albumId, baseUrl)

        return if (url.isNullOrBlank()) {
            Logger.w(TAG, "构建scheme URL失败，跳过scheme跳转")
            false
        } else {
            try {
                // 验证URL格式
                if (!url.contains("://")) {
                    Logger.w(TAG, "无效的scheme URL格式: ${maskTicket(url)}")
                    return false
                }

                val uri = try {
                    Uri.parse(url)
                } catch (e: Exception) {
                    Logger.w(TAG, "URI解析失败: ${maskTicket(url)}", e)
                    return false
                }

                // Restricting the intent to one package means only that app's handlers can match
                // the URI. NEW_TASK is needed because context may not be an activity.
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    setPackage(XIMALAYA_PACKAGE)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                // 检查喜马拉雅App是否可以处理这个scheme
                val packageManager = context.packageManager
                // MATCH_DEFAULT_ONLY limits resolution to activities that accept implicit intents;
                // a null result means no launch is attempted.
                val resolveInfo = try {
                    packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                } catch (e: SecurityException) {
                    // When the lookup is denied, the launch is attempted without checking, and its
                    // own success or failure becomes the result.
                    Logger.w(TAG, "无权限查询应用信息", e)
                    // 在没有权限的情况下，直接尝试启动
                    try {
                        context.startActivity(intent)
                        Logger.d(TAG, "直接启动scheme成功（无权限验证）: ${maskTicket(url)}")
                        return true
                    } catch (e: Exception) {
                        Logger.w(TAG, "直接启动scheme失败: ${e.message}")
                        return false
                    }
                } catch (e: Exception) {
                    Logger.w(TAG, "查询可处理应用失败", e)
                    return false
                }

                if (resolveInfo != null) {
                    context.startActivity(intent)
                    Logger.d(TAG, "scheme跳转成功: ${maskTicket(url)}")
                    true
                } else {
                    Logger.w(TAG, "没有应用可以处理此scheme: ${maskTicket(url)}")
                    false
                }
            } catch (e: Exception) {
                Logger.w(TAG, "scheme跳转失败: ${e.message}")
                false
            }
        }
    }

    /**
     * 直接启动喜马拉雅App（需要确保有PlayerActivity访问权限）
     */
    private fun tryDirectJump(
        context: Context,
        albumId: String?
    ): Boolean {
        return try {
            // 首先检查喜马拉雅App是否安装
            if (!isAppInstalled(context, XIMALAYA_PACKAGE)) {
                Logger.w(TAG, "喜马拉雅App未安装")
                return false
            }

            // A non-numeric ID such as abc yields 0 through toLongOrNull, so the launch still goes
            // ahead with album_id 0.
            val longAlbumId = if (albumId != null) {
                try {
                    albumId.toLongOrNull() ?: 0L
                } catch (e: Exception) {
                    Logger.w(TAG, "albumId转换失败，使用默认值0: $albumId")
                    0L
                }
            } else {
                0L
            }

            // An explicit component launch skips URI matching; it throws, and so returns false, if
            // the activity is missing or cannot be started by this app.
            val intent = Intent().apply {
                setClassName(
                    XIMALAYA_PACKAGE,
                    "com.ximalaya.ting.android.player.PlayerActivity"
                )
                putExtra("album_id", longAlbumId)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
            Logger.d(TAG, "直接启动喜马拉雅App成功")
            true
        } catch (e: Exception) {
            Logger.w(TAG, "直接启动喜马拉雅App失败: ${e.message}")
            false
        }
    }

    /**
     * Any failure of getPackageInfo, including a package not visible to this app, counts as not
     * installed, so tryDirectJump gives up before building its intent.
     */
    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: Exception) {
            Logger.d(TAG, "应用未安装或无权限查询: $packageName")
            false
        }
    }

    /**
     * Errors are caught and logged here, so callers cannot tell whether the store page opened.
     */
    private fun openAppStore(context: Context, packageName: String) {
        try {
            Logger.d(TAG, "打开应用商店，包名: $packageName")

            val playStoreIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=$packageName")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(playStoreIntent)
            Logger.d(TAG, "成功打开应用商店")
        } catch (e: Exception) {
            Logger.e(TAG, "打开应用商店失败: ${e.message}", e)

            // 提供更友好的用户提示
            Logger.w(TAG, "建议用户手动在应用商店搜索并安装喜马拉雅App")
        }
    }

    // 参数保存和加载
    private fun saveCachedParams() {
        try {
            val prefs = getSharedPreferences()
            if (prefs != null) {
                val editor = prefs.edit()
                
                // A null ticket removes the key rather than storing null, so loadCachedParams
                // later reads its default of null.
                if (cachedTicket != null) {
                    editor.putString("cached_ticket", cachedTicket)
                } else {
                    editor.remove("cached_ticket")
                }
                
                // apply writes in the background; the in-memory field is already updated, so reads
                // in this process see the new value at once.
                editor.apply()
                Logger.d(TAG, "参数已保存到SharedPreferences")
            } else {
                Logger.w(TAG, "Context未初始化，无法保存到SharedPreferences")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "保存参数到SharedPreferences失败", e)
        }
    }

    private fun loadCachedParams() {
        try {
            val prefs = getSharedPreferences()
            if (prefs != null) {
                // Overwrites any ticket already set in memory, including with null when nothing is
                // stored.
                cachedTicket = prefs.getString("cached_ticket", null)
                if (cachedTicket != null) {
                    Logger.d(TAG, "从SharedPreferences恢复ticket: ${if (cachedTicket != null) "***${cachedTicket?.takeLast(4)}" else null}")
                } else {
                    Logger.d(TAG, "SharedPreferences中没有缓存的ticket")
                }
            } else {
                Logger.w(TAG, "Context未初始化，无法从SharedPreferences加载参数")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "从SharedPreferences加载参数失败", e)
        }
    }

    private fun clearCachedParams() {
        try {
            val prefs = getSharedPreferences()
            if (prefs != null) {
                prefs.edit().clear().apply()
                Logger.d(TAG, "已清除SharedPreferences中的参数")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "清除SharedPreferences参数失败", e)
        }
    }

    /**
     * Opens the same private file on each call and returns null only when initialize has not run.
     */
    private fun getSharedPreferences(): SharedPreferences? {
        val context = appContext
        return if (context != null) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        } else {
            null
        }
    }
}
