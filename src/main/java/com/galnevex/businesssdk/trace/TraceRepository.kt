/*
 * Stores TraceEvent objects as JSON rows through the DAO from SDKDatabase, reads them back for
 * upload, and then deletes or retry-counts them by row id. saveEvent serializes each event with
 * Gson and hashes the result. It skips an event whose hash was saved within the last 1.5 seconds,
 * using a ConcurrentHashMap shared by every call on this instance and pruned on a call counter.
 * getPendingEvents turns rows back into typed events by their stored type string. deleteEvents and
 * incrementRetryCount then act on those row ids.
 */
package com.galnevex.businesssdk.trace

import com.google.gson.Gson
import com.galnevex.businesssdk.db.SDKDatabase
import com.galnevex.businesssdk.db.entity.TraceEntity
import com.galnevex.businesssdk.trace.model.TraceEvent
import com.galnevex.businesssdk.utils.Logger
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * 埋点数据仓库
 * 提供对埋点数据库的操作接口
 */
class TraceRepository {
    
    private val traceDao = SDKDatabase.getInstance().traceDao()
    private val gson = Gson()

    /**
     * Maps an event hash to the wall-clock time it was last saved.
     */
    private val eventDeduplicationCache = ConcurrentHashMap<String, Long>()
    /**
     * Counts successful full-JSON saves since the last cleanup check. Skipped events and the
     * fallback path do not advance it.
     */
    private val cleanupCounter = AtomicInteger(0)

    companion object {
        private const val TAG = "TraceRepository"
        private const val DEDUPLICATION_WINDOW_MS = 1500L // 1.5秒内不允许重复
        private const val CACHE_CLEANUP_THRESHOLD = 500 // 缓存清理阈值
        private const val CLEANUP_CHECK_INTERVAL = 100 // 每100次操作检查一次是否需要清理
        private const val MAX_RETRY_COUNT = 5 // 最大重试次数
    }

    /**
     * 添加埋点事件到数据库并存储
     * @param event 埋点事件
     */
    fun saveEvent(event: TraceEvent) {
        try {
            // 使用缓存的时间，避免频繁的系统调用
            val currentTime = System.currentTimeMillis()
            
            // 直接序列化整个事件对象，保持原有的数据结构
            val eventJson = try {
                // If serialization fails, the catch saves a reduced record deduplicated by eventId
                // and timestamp, then returns without touching cleanupCounter.
                gson.toJson(event)
            } catch (e: Exception) {
                Logger.e(TAG, "序列化事件失败，使用简化hash: ${event.eventId}", e)
                // 如果序列化失败，使用简化的hash并检查去重
                val simpleHash = generateSimpleHash(event.eventId, event.timestamp)
                val lastEventTime = eventDeduplicationCache[simpleHash]
                val shouldSave = lastEventTime == null ||
                        (currentTime - lastEventTime) >= DEDUPLICATION_WINDOW_MS
                
                if (shouldSave) {
                    saveEventDirectly(event, currentTime)
                    eventDeduplicationCache[simpleHash] = currentTime
                } else {
                    Logger.d(TAG, "事件去重：跳过重复事件（序列化失败） ${event.eventId}")
                }
                return
            }
            
            // 使用事件ID和序列化后的完整事件对象计算hash
            val eventHash = generateEventHash(event.eventId, eventJson)
            
            val lastEventTime = eventDeduplicationCache[eventHash]
            // The check is >=, so a duplicate arriving exactly 1500 ms after the last save is
            // stored again.
            val shouldSave = lastEventTime == null ||
                    (currentTime - lastEventTime) >= DEDUPLICATION_WINDOW_MS
            
            if (shouldSave) {
                // 使用原始事件对象保存，保持数据完整性
                saveEventDirectly(event, eventJson, event.timestamp) // 保持原有的时间戳
                eventDeduplicationCache[eventHash] = currentTime
            } else {
                Logger.d(TAG, "事件去重：跳过重复事件 ${event.eventId}, hash=${eventHash.take(8)}...")
                return
            }
            
            // 定期清理过期的缓存条目
            if (cleanupCounter.incrementAndGet() >= CLEANUP_CHECK_INTERVAL) {
                // Example: on the 100th save the counter is reset to 0. A sweep then runs only if
                // the map holds more than 500 hashes.
                cleanupCounter.set(0)
                if (eventDeduplicationCache.size > CACHE_CLEANUP_THRESHOLD) {
                    cleanupExpiredCache(currentTime)
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "保存埋点失败", e)
            // 如果出错，尝试直接保存原始事件
            try {
                // Last attempt: serializes again and inserts with no dedup check. A second failure
                // is only logged.
                val eventJson = gson.toJson(event)
                saveEventDirectly(event, eventJson, event.timestamp)
            } catch (jsonException: Exception) {
                Logger.e(TAG, "保存埋点失败（去重和直接保存都失败）", jsonException)
            }
        }
    }
    
    /**
     * 生成事件的hash值用于去重
     * 使用事件ID和完整事件JSON的组合生成哈希值
     */
    private fun generateEventHash(eventId: String, json: String): String {
        return try {
            val content = "${eventId}_${json}"
            // Result is 32 lowercase hex characters, two for each of the 16 digest bytes. The skip
            // log shows the first 8.
            val bytes = MessageDigest.getInstance("MD5").digest(content.toByteArray(Charsets.UTF_8))
            bytes.joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            // 如果MD5失败，使用String的hashCode作为后备方案
            "${eventId}_${json}".hashCode().toString()
        }
    }
    
    /**
     * 直接保存事件到数据库
     */
    private fun saveEventDirectly(event: TraceEvent, timestamp: Long) {
        try {
            // The reduced JSON holds only eventId, metaId and timestamp, and the row's type is
            // eventId, so parseEvent still picks a class for it.
            val eventJson = "{\"eventId\":\"${event.eventId}\",\"metaId\":${event.metaId},\"timestamp\":${event.timestamp}}"
            val entity = TraceEntity(
                eventJson = eventJson,
                eventType = event.eventId,
                timestamp = event.timestamp
            )
            traceDao.insert(entity)
        } catch (e: Exception) {
            Logger.e(TAG, "保存简化事件失败", e)
        }
    }
    
    /**
     * 直接保存已序列化的事件到数据库
     */
    private fun saveEventDirectly(event: TraceEvent, eventJson: String, timestamp: Long) {
        val entity = TraceEntity(
            eventJson = eventJson,
            eventType = event.eventId,
            timestamp = timestamp
        )
        // This overload lets DAO exceptions propagate, so saveEvent's outer catch handles them.
        traceDao.insert(entity)
    }
    
    /**
     * 清理过期缓存
     */
    private fun cleanupExpiredCache(currentTime: Long) {
        try {
            var removedCount = 0
            val iterator = eventDeduplicationCache.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                // Entries older than 1500 ms cannot block any future save, so removing them does
                // not change dedup results.
                if ((currentTime - entry.value) > DEDUPLICATION_WINDOW_MS) {
                    iterator.remove()
                    removedCount++
                }
            }
            if (removedCount > 0) {
                Logger.d(TAG, "清理过期去重缓存: ${removedCount}条，剩余: ${eventDeduplicationCache.size}条")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "清理过期缓存失败", e)
        }
    }
    /**
     * 生成简化版本的hash（作为特殊情况处理时使用）
     */
    private fun generateSimpleHash(eventId: String, timestamp: Long): String {
        // Uses only eventId and timestamp, so two different events sharing both count as
        // duplicates.
        return "${eventId}_${timestamp}".hashCode().toString()
    }

    /**
     * 获取待上传的埋点事件
     * @param limit 限制数量
     * @return 待上传的埋点事件列表，包含ID和对应的TraceEvent对象
     */
    fun getPendingEvents(limit: Int): List<Pair<Long, TraceEvent?>> {
        return try {
            val entities = traceDao.getPendingEvents(limit)
            // A row that fails to parse yields its id paired with null, so the caller still gets
            // its id for deletion or retry.
            entities.map { entity ->
                val event = parseEvent(entity.eventJson, entity.eventType)
                entity.id to event
            }
        } catch (e: Exception) {
            Logger.e(TAG, "获取待上传埋点失败", e)
            emptyList()
        }
    }

    /**
     * 解析埋点数据
     * @param json JSON字符串
     * @param type 事件类型
     * @return TraceEvent对象
     */
    private fun parseEvent(json: String,type:String): TraceEvent? {
        return try {
            // type is the stored eventType, which is the event's eventId. Any string not listed,
            // including a different case, is parsed as Custom.
            when (type) {
                "exposure" -> gson.fromJson(json, TraceEvent.Exposure::class.java)
                "startUp" -> gson.fromJson(json, TraceEvent.AppStart::class.java)
                "background" -> gson.fromJson(json, TraceEvent.Background::class.java)
                "play" -> gson.fromJson(json, TraceEvent.Play::class.java)
                "click" -> gson.fromJson(json, TraceEvent.Click::class.java)
                "pageExit" -> gson.fromJson(json, TraceEvent.PageExit::class.java)
                "pageview" -> gson.fromJson(json, TraceEvent.PageView::class.java)
                else -> gson.fromJson(json, TraceEvent.Custom::class.java)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "解析埋点数据失败: type=$type, json=$json", e)
            null
        }
    }

    /**
     * 删除已上传的埋点事件
     * @param ids 埋点事件ID列表
     */
    fun deleteEvents(ids: List<Long>) {
        try {
            // An empty list skips the DAO call entirely.
            if (ids.isNotEmpty()) {
                traceDao.deleteEvents(ids)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "删除埋点失败", e)
        }
    }

    /**
     * 增加重试次数
     * @param ids 埋点事件ID列表
     */
    fun incrementRetryCount(ids: List<Long>) {
        try {
            if (ids.isNotEmpty()) {
                // After incrementing, rows are deleted through deleteFailedEvents with the limit
                // 5. An empty id list skips both calls.
                traceDao.incrementRetryCount(ids)
                // 自动清理重试次数过多的事件
                traceDao.deleteFailedEvents(MAX_RETRY_COUNT)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "更新重试次数失败", e)
        }
    }

    /**
     * 清理重试次数过多的埋点事件
     * @param maxRetry 最大重试次数
     */
    fun cleanupFailedEvents(maxRetry: Int = MAX_RETRY_COUNT) {
        try {
            traceDao.deleteFailedEvents(maxRetry)
        } catch (e: Exception) {
            Logger.e(TAG, "清理失败埋点失败", e)
        }
    }
}
