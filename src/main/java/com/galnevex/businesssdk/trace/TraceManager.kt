/*
 * Gives Java callers a single entry point that builds typed TraceEvent objects and hands them to
 * TraceApi.INSTANCE.dispatch. initialize must succeed before any track method does anything: each
 * one first checks TraceApi.INSTANCE.isInitialized(), and if that is false it only logs a warning
 * and drops the event. Each track method merges its named fields with the caller's extra map
 * through EventPropertiesBuilder, adds the current session id, dispatches the event and logs it.
 * The custom event is the exception: it takes extra as given. Exceptions during tracking are
 * logged and swallowed. Only page views pass a one-second debounce, kept in a map guarded by
 * pageViewLock.
 */
package com.galnevex.businesssdk.trace

import android.app.Application
import com.galnevex.businesssdk.trace.config.TraceConfiguration
import com.galnevex.businesssdk.trace.model.EventPropertiesBuilder
import com.galnevex.businesssdk.trace.model.TraceEvent
import com.galnevex.businesssdk.trace.time.TimeProvider
import com.galnevex.businesssdk.utils.Logger

/**
 * 埋点SDK统一管理类
 * 自动处理字段管理、属性处理、参数校验，支持Java调用
 */
object TraceManager {

    private const val TAG = "TraceManager"

    // PageView防抖缓存：key为metaId+pageName，value为时间戳
    private val pageViewDebounceCache = mutableMapOf<String, Long>()
    /**
     * A repeat page view is dropped while less than this many milliseconds have passed since the
     * last reported one with the same key.
     */
    private const val PAGE_VIEW_DEBOUNCE_MS = 1000L // 1秒防抖时间
    /**
     * The debounce map is swept only when an insert leaves it holding more than this many keys.
     */
    private const val PAGE_VIEW_CACHE_CLEANUP_THRESHOLD = 100 // 缓存清理阈值

    // 线程安全锁
    private val pageViewLock = Any()

    /**
     * 检查埋点SDK是否已初始化
     */
    private fun checkInitialized(): Boolean {
        // Shared guard for every track method: false means the caller returns at once, so the
        // event is lost rather than queued.
        if (!TraceApi.INSTANCE.isInitialized()) {
            Logger.w(TAG, "埋点SDK未初始化，请先调用initialize方法")
            return false
        }
        return true
    }

    /**
     * 初始化埋点SDK
     * @param application Application实例
     * @param configuration 配置信息
     */
    @JvmStatic
    fun initialize(application: Application, configuration: TraceConfiguration? = null) {
        try {
            // A null configuration falls back to a default TraceConfiguration.
            val config = configuration ?: TraceConfiguration()
            
            // Validation runs first, so an invalid config throws before time sync or TraceApi
            // initialization is attempted.
            if (!config.validate()) {
                throw IllegalArgumentException("无效的埋点配置")
            }
            
            // 同步时间
            TimeProvider.syncTime(config.timeServiceUrl)
            
            // 初始化API
            TraceApi.INSTANCE.initialize(application, config)
            
            Logger.d(TAG, "埋点SDK初始化成功")
            
        } catch (e: Exception) {
            Logger.e(TAG, "埋点SDK初始化失败", e)
            // Unlike the track methods, initialization failures are rethrown after logging, so the
            // caller sees them.
            throw e
        }
    }

    /**
     * 检查埋点SDK是否已初始化
     */
    @JvmStatic
    fun isInitialized(): Boolean {
        return TraceApi.INSTANCE.isInitialized()
    }

    /**
     * 释放埋点SDK资源
     */
    @JvmStatic
    fun release() {
        try {
            // Release failures are logged only and never reach the caller.
            TraceApi.INSTANCE.release()
            Logger.d(TAG, "埋点SDK已释放")
        } catch (e: Exception) {
            Logger.e(TAG, "释放埋点SDK失败", e)
        }
    }

    /**
     * 埋点点击事件
     * @param metaId 埋点元数据ID
     * @param elementName 元素名称（可选）
     * @param elementType 元素类型（可选）
     * @param extra 自定义属性（可选）
     */
    @JvmStatic
    fun trackClickEvent(
        metaId: Int,
        elementName: String? = null,
        elementType: String? = null,
        extra: Map<String, String>? = null
    ) {
        if (!checkInitialized()) return

        try {
            // Named fields are put first, and the extra map is added after them. Null arguments
            // are skipped, so they add no key.
            val properties = EventPropertiesBuilder().apply {
                elementName?.let { put("elementName", it) }
                elementType?.let { put("elementType", it) }
                extra?.let { putAll(it) }
            }.build()

            // The nullable fields are also passed to the event directly, alongside the merged
            // properties map.
            val clickEvent = TraceEvent.Click(
                metaId = metaId,
                sessionId = TraceApi.INSTANCE.getSessionId(),
                elementName = elementName,
                elementType = elementType,
                extra = properties
            )
            TraceApi.INSTANCE.dispatch(clickEvent)

            Logger.d(TAG, "点击事件埋点: metaId=$metaId, elementName=$elementName, elementType=$elementType")

        } catch (e: Exception) {
            // Any failure while building or dispatching is logged and swallowed, so the caller
            // cannot tell that the event was lost.
            Logger.e(TAG, "点击事件埋点失败", e)
        }
    }

    /**
     * 埋点自定义事件
     * @param serviceId 服务ID
     * @param metaId 埋点元数据ID
     * @param extra 自定义属性（可选）
     */
    @JvmStatic
    fun trackCustomEvent(
        serviceId: String,
        metaId: Int,
        extra: Map<String, String>? = null
    ) {
        if (!checkInitialized()) return

        try {
            // This path skips EventPropertiesBuilder: extra is stored as given, or as an empty map
            // when it is null.
            val customEvent = TraceEvent.Custom(
                serviceId = serviceId,
                metaId = metaId,
                sessionId = TraceApi.INSTANCE.getSessionId(),
                extra = extra ?: emptyMap()
            )
            TraceApi.INSTANCE.dispatch(customEvent)

            Logger.d(TAG, "自定义事件埋点: serviceId=$serviceId, metaId=$metaId")

        } catch (e: Exception) {
            Logger.e(TAG, "自定义事件埋点失败", e)
        }
    }

    /**
     * 埋点曝光事件
     * @param metaId 埋点元数据ID
     * @param contentId 内容ID（可选）
     * @param contentType 内容类型（可选）
     * @param position 位置（可选）
     * @param extra 自定义属性（可选）
     */
    @JvmStatic
    fun trackExposure(
        metaId: Int,
        contentId: String? = null,
        contentType: String? = null,
        position: Int? = null,
        extra: Map<String, String>? = null
    ) {
        if (!checkInitialized()) return

        try {
            val properties = EventPropertiesBuilder().apply {
                contentId?.let { put("contentId", it) }
                contentType?.let { put("contentType", it) }
                // position is an Int and is passed to the builder as is, without conversion to a
                // String here.
                position?.let { put("position", it) }
                extra?.let { putAll(it) }
            }.build()

            val exposureEvent = TraceEvent.Exposure(
                metaId = metaId,
                sessionId = TraceApi.INSTANCE.getSessionId(),
                contentId = contentId,
                contentType = contentType,
                position = position,
                extra = properties
            )
            TraceApi.INSTANCE.dispatch(exposureEvent)

            Logger.d(TAG, "曝光埋点: metaId=$metaId, contentId=$contentId, contentType=$contentType, position=$position")

        } catch (e: Exception) {
            Logger.e(TAG, "曝光埋点失败", e)
        }
    }

    /**
     * 埋点页面退出事件
     * @param metaId 埋点元数据ID
     * @param pageName 页面名称（可选）
     * @param duration 停留时长（可选）
     * @param extra 自定义属性（可选）
     */
    @JvmStatic
    fun trackPageExit(
        metaId: Int,
        pageName: String? = null,
        duration: Long? = null,
        extra: Map<String, String>? = null
    ) {
        if (!checkInitialized()) return

        try {
            val properties = EventPropertiesBuilder().apply {
                pageName?.let { put("pageName", it) }
                // duration is stored only when the caller supplies it. This method does not
                // measure time itself.
                duration?.let { put("duration", it) }
                extra?.let { putAll(it) }
            }.build()

            val pageExitEvent = TraceEvent.PageExit(
                metaId = metaId,
                sessionId = TraceApi.INSTANCE.getSessionId(),
                pageName = pageName,
                duration = duration,
                extra = properties
            )
            TraceApi.INSTANCE.dispatch(pageExitEvent)

            Logger.d(TAG, "页面退出埋点: metaId=$metaId, pageName=$pageName, duration=$duration")

        } catch (e: Exception) {
            Logger.e(TAG, "页面退出埋点失败", e)
        }
    }

    /**
     * 埋点页面浏览事件
     * @param metaId 埋点元数据ID
     * @param pageName 页面名称（可选）
     * @param extra 自定义属性（可选）
     */
    @JvmStatic
    fun trackPageView(
        metaId: Int,
        pageName: String? = null,
        extra: Map<String, String>? = null
    ) {
        if (!checkInitialized()) return

        // The lock covers only the check and update of the debounce map. Building and dispatching
        // the event happen after it is released.
        synchronized(pageViewLock) {
            val currentTime = System.currentTimeMillis()
            // A null pageName becomes the text "null" in the key. For example, metaId 5 with no
            // page name gives "5_null", and with "home" gives "5_home".
            val cacheKey = "${metaId}_${pageName}"

            // 防抖检查：相同页面和页面名称的事件，1秒内只上报一次
            val lastReportTime = pageViewDebounceCache[cacheKey]
            // Example: a report at 10000 ms is stored. A call at 10500 differs by 500, which is
            // under 1000, so it is skipped. A call at 11000 differs by 1000, which is not under
            // 1000, so it is reported.
            if (lastReportTime != null && currentTime - lastReportTime < PAGE_VIEW_DEBOUNCE_MS) {
                Logger.d(TAG, "页面浏览埋点防抖，跳过: metaId=$metaId, pageName=$pageName")
                return
            }

            // 更新缓存
            pageViewDebounceCache[cacheKey] = currentTime

            // 定期清理过期缓存
            if (pageViewDebounceCache.size > PAGE_VIEW_CACHE_CLEANUP_THRESHOLD) {
                // The time is recorded before dispatch, so if the dispatch below fails, a retry
                // within one second is still suppressed.
                cleanupPageViewCache(currentTime)
            }
        }

        try {
            val properties = EventPropertiesBuilder().apply {
                pageName?.let { put("pageName", it) }
                extra?.let { putAll(it) }
            }.build()

            val pageViewEvent = TraceEvent.PageView(
                metaId = metaId,
                sessionId = TraceApi.INSTANCE.getSessionId(),
                pageName = pageName,
                extra = properties
            )
            TraceApi.INSTANCE.dispatch(pageViewEvent)

            Logger.d(TAG, "页面浏览埋点: metaId=$metaId, pageName=$pageName")

        } catch (e: Exception) {
            Logger.e(TAG, "页面浏览埋点失败", e)
        }
    }

    /**
     * 埋点播放事件
     */
    @JvmStatic
    fun trackPlayEvent() {
        if (!checkInitialized()) return

        try {
            // The play event carries only the session id and has no metaId or properties.
            val playEvent = TraceEvent.Play(
                sessionId = TraceApi.INSTANCE.getSessionId()
            )
            TraceApi.INSTANCE.dispatch(playEvent)

            Logger.d(TAG, "播放事件埋点")

        } catch (e: Exception) {
            Logger.e(TAG, "播放事件埋点失败", e)
        }
    }

    /**
     * 清理过期的页面浏览防抖缓存
     */
    private fun cleanupPageViewCache(currentTime: Long) {
        try {
            // Runs while trackPageView holds pageViewLock, so removing entries through the
            // iterator does not race other callers.
            val iterator = pageViewDebounceCache.iterator()
            var cleanedCount = 0

            while (iterator.hasNext()) {
                val entry = iterator.next()
                // The comparison is strict, so an entry exactly 1000 ms old survives this sweep.
                if (currentTime - entry.value > PAGE_VIEW_DEBOUNCE_MS) {
                    iterator.remove()
                    cleanedCount++
                }
            }

            if (cleanedCount > 0) {
                Logger.d(TAG, "清理过期PageView防抖缓存: ${cleanedCount}条，剩余: ${pageViewDebounceCache.size}条")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "清理PageView防抖缓存失败", e)
        }
    }
}
