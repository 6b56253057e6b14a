/*
 * Holds the SDK's single configuration and decides where it comes from: memory, a JSON copy in
 * shared preferences, caller-supplied module settings, or built-in defaults. getInstance creates
 * one shared instance. initialize then matches network and log verbosity to the debug flag and
 * fills in the config, writing every new config back to the cache. Module lookups pass through a
 * registry filled by registerAvailableModule, so a module must be registered before its settings
 * or enabled state can be read. The player, WebView URL and WebView choice getters fall back to
 * fixed defaults when no config is loaded.
 */
package com.galnevex.businesssdk.config

import android.content.Context
import com.google.gson.Gson
import com.galnevex.businesssdk.ErrorLogger
import com.galnevex.businesssdk.network.NetworkConfig
import com.galnevex.businesssdk.network.RetrofitManager
import com.galnevex.businesssdk.utils.Logger
import com.galnevex.businesssdk.utils.SharedPrefsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ConfigManager private constructor(
    private val context: Context,
    private val appKey: String,
    private val debug: Boolean
) {
    companion object {
        private const val TAG = "ConfigManager"
        private const val CONFIG_KEY = "config_data"
        private const val CONFIG_PREFS_NAME = "business_sdk_config"
        private const val CONFIG_TIMESTAMP_KEY = "config_timestamp"
        /**
         * Volatile so that the unlocked first read in getInstance sees an instance published by
         * another thread. Both getInstance overloads share this field, so whichever runs first
         * fixes appKey, debug and config, and arguments passed to later calls are ignored.
         */
        @Volatile
        private var instance: ConfigManager? = null
        /**
         * 获取单例实例 - 简化参数模式
         */
        fun getInstance(context: Context, appKey: String, debug: Boolean): ConfigManager {
            return instance ?: synchronized(this) {
                // Checked again under the lock because another thread may have created the
                // instance between the first read and taking the lock. The application context is
                // kept so the singleton holds no shorter-lived context.
                instance ?: ConfigManager(context.applicationContext, appKey, debug).also { instance = it }
            }
        }
        /**
         * 获取单例实例 - 直接传入 BusinessSdkConfig
         */
        fun getInstance(context: Context, config: BusinessSdkConfig): ConfigManager {
            return instance ?: synchronized(this) {
                instance ?: ConfigManager(context.applicationContext, config).also { instance = it }
            }
        }
    }
    // 直接持有配置对象的构造器
    private constructor(context: Context, config: BusinessSdkConfig) : this(
        context = context,
        appKey = config.appId,
        debug = config.debugMode
    ) {
        // This body runs after the primary constructor has initialized gson and sharedPrefsHelper,
        // which saveConfigToCache needs. The supplied config then overwrites any earlier cached
        // copy.
        this.config = config
        saveConfigToCache(config)
    }
    // 当前配置
    private var config: BusinessSdkConfig? = null
    private val gson = Gson()
    private val sharedPrefsHelper = SharedPrefsHelper(context, CONFIG_PREFS_NAME)
    // 协程作用域
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    // 可用模块集合
    private val availableModules = mutableSetOf<String>()
    /**
     * 初始化配置（同步模式）
     */
    fun initialize(
        modules: Map<String, ModuleConfig>? = null,
        callback: (Boolean) -> Unit
    ) {
        // Runs on every call, even when a config is already present, so network and Logger
        // verbosity always follow this instance's debug flag.
        syncApiConfigToNetworkConfig()
        if (config != null) {
            // The callback is invoked synchronously with true on every path; no branch reports
            // false.
            callback.invoke(true)
            return
        }
        // Sources are tried in the order memory, cache, modules, defaults. A cached config wins
        // over the modules argument, so new modules take effect only when the cache is empty or
        // cannot be parsed.
        val cachedConfig = loadCachedConfig()
        if (cachedConfig != null) {
            Logger.d(TAG, "Loaded config from cache")
            config = cachedConfig
            callback.invoke(true)
            return
        }
        if (!modules.isNullOrEmpty()) {
            val newConfig = BusinessSdkConfig(
                appId = appKey,
                debugMode = debug,
                moduleConfigs = modules
            )
            config = newConfig
            saveConfigToCache(newConfig)
            callback.invoke(true)
            return
        }
        val defaultConfig = createDefaultConfig()
        config = defaultConfig
        saveConfigToCache(defaultConfig)
        callback.invoke(true)
    }
    /**
     * 重置为默认配置
     */
    fun resetToDefaultConfig(callback: (Boolean) -> Unit) {
        val defaultConfig = createDefaultConfig()
        config = defaultConfig
        saveConfigToCache(defaultConfig)
        callback.invoke(true)
    }
    /**
     * 创建默认配置
     */
    private fun createDefaultConfig(): BusinessSdkConfig {
        return BusinessSdkConfig.createDefault(context)
    }
    /**
     * 从缓存加载配置
     */
    private fun loadCachedConfig(): BusinessSdkConfig? {
        val configJson = sharedPrefsHelper.getString(CONFIG_KEY, "")
        // An empty string means nothing is stored, so this returns null and initialize moves on to
        // the modules or default branch.
        if (configJson.isEmpty()) {
            Logger.d(TAG, "No config found in cache")
            return null
        }
        return try {
            gson.fromJson(configJson, BusinessSdkConfig::class.java)
        } catch (e: Exception) {
            // A parse failure also returns null, so initialize replaces the bad entry with a
            // freshly saved config.
            ErrorLogger.logError(e, StringBuilder("Error parsing cached config: "), TAG)
            null
        }
    }
    /**
     * 保存配置到缓存
     */
    private fun saveConfigToCache(config: BusinessSdkConfig) {
        val configJson = gson.toJson(config)
        sharedPrefsHelper.putString(CONFIG_KEY, configJson)
        // The save time is stored under its own key next to the JSON.
        sharedPrefsHelper.putLong(CONFIG_TIMESTAMP_KEY, System.currentTimeMillis())
        Logger.d(TAG, "Config saved to cache")
    }
    /**
     * 同步 API 配置到 NetworkConfig
     */
    private fun syncApiConfigToNetworkConfig() {
        try {
            Logger.d(TAG, "同步网络配置, debug模式: $debug")
            // 1. 更新 NetworkConfig.Request
            NetworkConfig.Request.apply {
                isLogEnabled = debug
                // Debug selects full body logging; otherwise only BASIC level is logged.
                logLevel = if (debug) {
                    NetworkConfig.LogLevel.BODY
                } else {
                    NetworkConfig.LogLevel.BASIC
                }
            }
            // 2. 更新 Logger 配置
            Logger.setModeDevelopers(debug)
            // 3. 设置 Retrofit 网络调试
            RetrofitManager.initNetworkDebug(debug)
        } catch (e: Exception) {
            // Errors are logged and swallowed so that initialize still goes on to load a config.
            Logger.e(TAG, "Error syncing API config to NetworkConfig", e)
        }
    }
    /**
     * 检查特定模块是否启用
     */
    fun isModuleEnabled(moduleName: String): Boolean {
        // An unregistered module reads as disabled even if the config enables it. A registered
        // module that is missing from the config also returns false.
        if (!availableModules.contains(moduleName)) {
            return false
        }
        return config?.moduleConfigs?.get(moduleName)?.enabled ?: false
    }
    /**
     * 获取特定模块的配置
     */
    fun getModuleConfig(moduleName: String): ModuleConfig? {
        if (!availableModules.contains(moduleName)) {
            return null
        }
        return config?.moduleConfigs?.get(moduleName)
    }
    /**
     * 获取特定模块的特定选项值
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getModuleOption(moduleName: String, key: String, defaultValue: T): T {
        if (!availableModules.contains(moduleName)) {
            return defaultValue
        }
        // T is erased, so the cast checks nothing, and a mismatch fails where the caller uses the
        // value. Options read back from the cache hold JSON numbers as Double, so a number is
        // converted to the numeric type of the default value.
        val value = config?.moduleConfigs?.get(moduleName)?.options?.get(key)
            ?: return defaultValue
        // For example, an option saved as 30 comes back from the cache as 30.0, and with an Int
        // default of 5 this returns 30. Non-numeric values, and numbers whose default is none of
        // these types, reach the unchecked cast below unchanged.
        if (value is Number) {
            when (defaultValue) {
                is Int -> return value.toInt() as T
                is Long -> return value.toLong() as T
                is Float -> return value.toFloat() as T
                is Double -> return value.toDouble() as T
                is Short -> return value.toShort() as T
                is Byte -> return value.toByte() as T
            }
        }
        return value as T
    }
    /**
     * 注册可用模块
     */
    fun registerAvailableModule(moduleName: String) {
        // Adding a name twice has no effect because this is a set. Nothing removes names, so a
        // registration lasts for the life of the instance.
        availableModules.add(moduleName)
    }
    /**
     * 获取播放器配置
     */
    fun getPlayerConfig(): PlayerConfig {
        // Without a loaded config, MediaSession and ExoPlayer are on and the cache size is 200 MB.
        return config?.playerConfig ?: PlayerConfig()
    }
    /**
     * 获取WebView使用的URL
     */
    fun getWebViewUrl(): String {
        val url = config?.webViewUrl
        // A null or blank configured URL falls back to a built-in address.
        if (url.isNullOrBlank()) return "https://m.audio-platform.example/gatekeeper/aiot-common-h5"
        return url
    }
    fun useX5WebView(): Boolean{
        // Returns true when no config is loaded.
        return config?.useX5WebView ?: true
    }
}
