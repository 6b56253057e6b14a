/*
 * Holds the settings the tracing code runs with: app and device identity, the upload and
 * time-service endpoints, the debug-log and privacy switches, and the session and upload timing
 * values. Defaults come from BusinessSDK, DeviceIdManager, UserManager and Build, read when the
 * data class or its Builder is created. Builder has a private field for every constructor
 * parameter, with the same defaults and the same default sources, and build() passes each field
 * through by name. validate() only checks values; nothing here calls it. getSafeBrand and
 * getSafeUid return a fallback when a value is blank.
 */
package com.galnevex.businesssdk.trace.config

import android.os.Build
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.utils.DeviceIdManager
import okhttp3.OkHttpClient

/**
 * 埋点配置信息
 * 
 * 包含SDK运行所需的配置参数
 */
data class TraceConfiguration(
    
    /**
     * 应用ID
     */
    val appId: Int = DEFAULT_APP_ID,
    
    /**
     * 设备名称（默认为"android"）
     */
    val deviceName: String = "android",
    
    /**
     * 应用包名
     */
    val appPackage: String = BusinessSDK.getContext().packageName,
    
    /**
     * 渠道标识
     */
    val channel: String = BusinessSDK.instance.getChannelId(),
    
    /**
     * 应用版本号
     */
    val version: String = "1.0.6",
    
    /**
     * 设备ID（唯一标识）
     */
    val deviceId: String = DeviceIdManager.getDeviceId(),
    
    /**
     * 系统版本
     */
    val os: String = Build.VERSION.RELEASE,
    
    /**
     * 用户ID
     */
    val uid: String = UserManager.instance.getUid(),
    
    /**
     * 品牌名称
     */
    val brand: String = android.os.Build.BRAND,
    
    /**
     * OkHttp客户端
     */
    val okHttpClient: OkHttpClient? = null,
    
    /**
     * 数据上传URL
     */
    val uploadUrl: String = DEFAULT_UPLOAD_URL,
    
    /**
     * 时间服务URL
     */
    val timeServiceUrl: String = DEFAULT_TIME_SERVICE_URL,
    
    /**
     * 是否启用调试日志
     */
    val enableDebugLog: Boolean = false,
    
    /**
     * 是否启用隐私合规
     */
    val enablePrivacyCompliance: Boolean = true,
    
    /**
     * 会话超时时间（毫秒）- 默认30分钟
     */
    val sessionTimeoutMs: Long = DEFAULT_SESSION_TIMEOUT,
    
    /**
     * 数据上传重试次数 - 默认3次
     */
    val uploadRetryCount: Int = DEFAULT_RETRY_COUNT,
    
    /**
     * 数据上传超时时间（毫秒）- 默认15秒
     */
    val uploadTimeoutMs: Long = DEFAULT_UPLOAD_TIMEOUT
    
) {
    
    /**
     * The constructor defaults and the Builder fields both use these constants, so a change here
     * reaches both. DEFAULT_SESSION_TIMEOUT is 30 * 60 * 1000 = 1,800,000 ms and
     * DEFAULT_UPLOAD_TIMEOUT is 15 * 1000 = 15,000 ms; the L suffix makes each product a Long.
     */
    companion object {
        /** 默认应用ID */
        const val DEFAULT_APP_ID = 1016
        
        /** 默认上传URL */
        const val DEFAULT_UPLOAD_URL = "https://trace.example/xrc/rt/v1"
        
        /** 默认时间服务URL */
        const val DEFAULT_TIME_SERVICE_URL = "http://trace.example/config/ts/v1/currTime"
        
        /** 默认会话超时时间（30分钟） */
        const val DEFAULT_SESSION_TIMEOUT = 30 * 60 * 1000L
        
        /** 默认重试次数 */
        const val DEFAULT_RETRY_COUNT = 3
        
        /** 默认上传超时时间（15秒） */
        const val DEFAULT_UPLOAD_TIMEOUT = 15 * 1000L
    }
    
    /**
     * 验证配置是否有效
     */
    fun validate(): Boolean {
        // Returns true only if every check passes. channel, os, uid, brand, timeServiceUrl,
        // okHttpClient and both switches are not checked, so a blank uid or channel still
        // validates. isNotBlank rejects empty and whitespace-only strings, so a deviceName of " "
        // fails. A retry count of 0 passes and -1 fails, while both timeouts must be at least 1.
        return appId > 0 &&
               deviceName.isNotBlank() &&
               appPackage.isNotBlank() &&
               version.isNotBlank() &&
               deviceId.isNotBlank() &&
               uploadUrl.isNotBlank() &&
               sessionTimeoutMs > 0 &&
               uploadRetryCount >= 0 &&
               uploadTimeoutMs > 0
    }
    
    /**
     * 获取安全的品牌名称（如果为空使用默认值）
     */
    fun getSafeBrand(): String {
        // A brand that is empty or only whitespace, such as "  ", becomes "android". Any other
        // value is returned as stored, including leading or trailing spaces.
        return brand.takeIf { it.isNotBlank() } ?: "android"
    }
    
    /**
     * 获取安全的用户ID（如果为空使用默认值）
     */
    fun getSafeUid(): String {
        // A blank uid such as "" becomes "0". Any other value is returned unchanged.
        return uid.takeIf { it.isNotBlank() } ?: "0"
    }
    
    /**
     * 配置构建器
     */
    class Builder {
        /**
         * Every initializer below runs once, when the Builder is constructed, not when build() is
         * called.
         */
        private var appId: Int = DEFAULT_APP_ID
        private var deviceName: String = "android"
        /**
         * As in the constructor default, this reads BusinessSDK's context, so the SDK must be able
         * to supply it before a Builder is created.
         */
        private var appPackage: String = BusinessSDK.getContext().packageName
        private var channel: String = BusinessSDK.instance.getChannelId()
        private var version: String = "1.0.6"
        private var deviceId: String = DeviceIdManager.getDeviceId()
        private var os: String = Build.VERSION.RELEASE
        /**
         * The uid is taken when the Builder is created. If UserManager's uid changes before
         * build() is called, the built configuration keeps the earlier value unless uid() is
         * called.
         */
        private var uid: String = UserManager.instance.getUid()
        private var brand: String = android.os.Build.BRAND
        /**
         * Stays null unless okHttpClient() is called. That setter takes a non-null client, so a
         * client set here can't be cleared back to null.
         */
        private var okHttpClient: OkHttpClient? = null
        private var uploadUrl: String = DEFAULT_UPLOAD_URL
        private var timeServiceUrl: String = DEFAULT_TIME_SERVICE_URL
        private var enableDebugLog: Boolean = false
        private var enablePrivacyCompliance: Boolean = true
        private var sessionTimeoutMs: Long = DEFAULT_SESSION_TIMEOUT
        private var uploadRetryCount: Int = DEFAULT_RETRY_COUNT
        private var uploadTimeoutMs: Long = DEFAULT_UPLOAD_TIMEOUT
        
        /**
         * 设置应用ID
         */
        fun appId(appId: Int) = apply { this.appId = appId }
        
        /**
         * 设置设备名称
         */
        fun deviceName(deviceName: String) = apply { this.deviceName = deviceName }
        
        /**
         * 设置应用包名
         */
        fun appPackage(appPackage: String) = apply { this.appPackage = appPackage }
        
        /**
         * 设置渠道
         */
        fun channel(channel: String) = apply { this.channel = channel }
        
        /**
         * 设置版本号
         */
        fun version(version: String) = apply { this.version = version }
        
        /**
         * 设置设备ID
         */
        fun deviceId(deviceId: String) = apply { this.deviceId = deviceId }
        
        /**
         * 设置系统版本
         */
        fun os(os: String) = apply { this.os = os }
        
        /**
         * 设置用户ID
         */
        fun uid(uid: String) = apply { this.uid = uid }
        
        /**
         * 设置品牌名称
         */
        fun brand(brand: String) = apply { this.brand = brand }
        
        /**
         * 设置OkHttp客户端
         */
        fun okHttpClient(client: OkHttpClient) = apply { this.okHttpClient = client }
        
        /**
         * 设置数据上传URL
         */
        fun uploadUrl(url: String) = apply { this.uploadUrl = url }
        
        /**
         * 设置时间服务URL
         */
        fun timeServiceUrl(url: String) = apply { this.timeServiceUrl = url }
        
        /**
         * 启用调试日志
         */
        fun enableDebugLog(enable: Boolean) = apply { this.enableDebugLog = enable }
        
        /**
         * 启用隐私合规
         */
        fun enablePrivacyCompliance(enable: Boolean) = apply { this.enablePrivacyCompliance = enable }
        
        /**
         * 设置会话超时时间
         */
        fun sessionTimeoutMs(timeoutMs: Long) = apply { this.sessionTimeoutMs = timeoutMs }
        
        /**
         * 设置上传重试次数
         */
        fun uploadRetryCount(count: Int) = apply { this.uploadRetryCount = count }
        
        /**
         * 设置上传超时时间
         */
        fun uploadTimeoutMs(timeoutMs: Long) = apply { this.uploadTimeoutMs = timeoutMs }
        
        /**
         * 构建配置
         */
        fun build(): TraceConfiguration {
            // build() makes a new instance on each call and does not run validate(). Values such
            // as appId 0 or a negative timeout reach the configuration unchanged, and the Builder
            // can be changed and reused after build().
            return TraceConfiguration(
                appId = appId,
                deviceName = deviceName,
                appPackage = appPackage,
                channel = channel,
                version = version,
                deviceId = deviceId,
                os = os,
                uid = uid,
                brand = brand,
                okHttpClient = okHttpClient,
                uploadUrl = uploadUrl,
                timeServiceUrl = timeServiceUrl,
                enableDebugLog = enableDebugLog,
                enablePrivacyCompliance = enablePrivacyCompliance,
                sessionTimeoutMs = sessionTimeoutMs,
                uploadRetryCount = uploadRetryCount,
                uploadTimeoutMs = uploadTimeoutMs
            )
        }
    }
}
