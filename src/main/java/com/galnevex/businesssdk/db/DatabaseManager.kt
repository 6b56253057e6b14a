/*
 * Wraps play-record DAO calls on a lazily opened SDKDatabase behind a process-wide singleton, and
 * adds an in-memory cache of records keyed by trackId. Lookups by trackId check the cache first
 * and then the DAO. Insert, update, delete and range-clean bring the cache in line after each DAO
 * call that succeeds. Each DAO call is wrapped so a failure is logged and becomes null, an empty
 * list or a no-op; runInTransaction instead logs and rethrows. Batch insert sends each record
 * through the single insert inside one database transaction.
 */
package com.galnevex.businesssdk.db

import com.galnevex.businesssdk.db.entity.PlayRecordInfo
import com.galnevex.businesssdk.utils.Logger
import java.util.concurrent.ConcurrentHashMap

class DatabaseManager private constructor() {
    
    companion object {
        private const val TAG = "DatabaseManager"
        /**
         * Volatile makes a thread that skips the lock see the fully built instance written by
         * another thread.
         */
        @Volatile
        private var instance: DatabaseManager? = null
        
        fun getInstance(): DatabaseManager {
            // Double-checked locking: the outer check avoids locking once the instance exists, and
            // the inner check stops two threads that both saw null from each building one.
            return instance ?: synchronized(this) {
                instance ?: DatabaseManager().also { instance = it }
            }
        }
    }

    /**
     * lazy opens the database on the first DAO call rather than when the manager is constructed.
     */
    private val database: SDKDatabase by lazy { SDKDatabase.getInstance() }
    
    // 播放记录缓存，以trackId为键
    private val recordCache = ConcurrentHashMap<String, PlayRecordInfo>()
    
    /**
     * Removing the entry makes the next getPlayRecord read that track from the DAO again; a null
     * trackId is ignored.
     */
    private fun invalidateCache(trackId: String?) {
        trackId?.let { recordCache.remove(it) }
    }
    
    private fun invalidateAllCache() {
        recordCache.clear()
    }
    
    /**
     * 清理播放记录
     */
    fun cleanPlayRecords(maxId: Long) {
        try {
            database.playRecordDao().deletePlayRecordInfoRange(maxId)
            // The range delete works on row ids while the cache is keyed by trackId, so any cached
            // record could be affected and the whole cache is cleared.
            invalidateAllCache() // 清理所有缓存
            Logger.d(TAG, "成功清理ID <= $maxId 的播放记录")
        } catch (e: Exception) {
            Logger.e(TAG, "清理播放记录失败", e)
        }
    }
    
    /**
     * 删除播放记录
     */
    fun deletePlayRecord(trackId: String?) {
        if (trackId.isNullOrEmpty()) {
            Logger.w(TAG, "trackId为空，无法删除")
            return
        }
        
        try {
            database.playRecordDao().deletePlayRecordByTrackId(trackId)
            invalidateCache(trackId)
            Logger.d(TAG, "成功删除播放记录: $trackId")
        } catch (e: Exception) {
            Logger.e(TAG, "删除播放记录失败: trackId=$trackId", e)
        }
    }
    
    /**
     * 查询所有播放记录
     */
    fun getAllPlayRecords(): List<PlayRecordInfo> {
        return try {
            // A null DAO result becomes an empty list, and toList hands the caller its own list.
            database.playRecordDao().queryAllPlayRecordInfo()?.toList() ?: emptyList()
        } catch (e: Exception) {
            Logger.e(TAG, "获取所有播放记录失败", e)
            emptyList()
        }
    }
    
    /**
     * 根据trackId查询播放记录，优先读取缓存
     */
    fun getPlayRecord(trackId: String?): PlayRecordInfo? {
        if (trackId.isNullOrEmpty()) {
            Logger.w(TAG, "尝试查询空音频ID的播放记录")
            return null
        }
        
        // 先从缓存中查询
        recordCache[trackId]?.let {
            return it
        }
        
        return try {
            val record = database.playRecordDao().queryPlayRecordByTrackId(trackId)
            // 查询结果存入缓存
            record?.let { recordCache[trackId] = it }
            // Only non-null results are cached, so a trackId with no row goes to the DAO on every
            // call.
            record
        } catch (e: Exception) {
            Logger.e(TAG, "查询播放记录失败: $trackId", e)
            null
        }
    }
    
    /**
     * 获取未上传的播放记录
     */
    fun getUnuploadedPlayRecords(limit: Int): List<PlayRecordInfo> {
        return try {
            database.playRecordDao().queryPlayRecordInfoListRange(limit)?.toList() ?: emptyList()
        } catch (e: Exception) {
            Logger.e(TAG, "获取未上传播放记录失败", e)
            emptyList()
        }
    }
    
    /**
     * 插入播放记录
     */
    fun insertPlayRecord(record: PlayRecordInfo?) {
        if (record == null) {
            Logger.w(TAG, "尝试插入空播放记录")
            return
        }
        
        try {
            database.playRecordDao().insertPlayRecord(record)
            // The caller's own object is cached, so later changes made to it are visible through
            // getPlayRecord.
            record.trackId?.let { recordCache[it] = record }
            Logger.d(TAG, "成功插入播放记录: ${record.trackId}")
        } catch (e: Exception) {
            Logger.e(TAG, "插入播放记录失败", e)
        }
    }
    
    /**
     * 批量插入播放记录
     */
    fun insertPlayRecords(records: List<PlayRecordInfo>) {
        if (records.isEmpty()) return
        
        try {
            runInTransaction {
                // insertPlayRecord catches and logs its own failures, so one failing record does
                // not stop the loop over the remaining records.
                records.forEach { record ->
                    insertPlayRecord(record)
                }
            }
            Logger.d(TAG, "成功批量插入${records.size}条播放记录")
        } catch (e: Exception) {
            Logger.e(TAG, "批量插入播放记录失败", e)
        }
    }
    
    /**
     * 更新播放记录
     */
    fun updatePlayRecord(trackId: String?, playTime: Long, timeTotal: Long) {
        if (trackId.isNullOrEmpty()) {
            Logger.w(TAG, "尝试更新空音频ID的播放记录")
            return
        }
        
        try {
            // Only an entry already in the cache is changed, in place, on the shared object; a
            // track that is not cached is read from the DAO with the new values on its next
            // lookup.
            database.playRecordDao().updatePlayRecordInfoByTrackId(trackId, playTime, timeTotal)
            // 更新缓存
            recordCache[trackId]?.let { record ->
                record.playSeconds = playTime
                record.playTimeTotal = timeTotal
            }
            Logger.d(TAG, "成功更新播放记录: $trackId")
        } catch (e: Exception) {
            Logger.e(TAG, "更新播放记录失败: $trackId", e)
        }
    }
    
    /**
     * 在事务中执行操作
     */
    fun runInTransaction(action: () -> Unit) {
        try {
            database.runInTransaction {
                action.invoke()
            }
        } catch (e: Exception) {
            Logger.e(TAG, "事务执行失败", e)
            // Rethrown so that callers such as insertPlayRecords also see the failure in their own
            // catch.
            throw e
        }
    }
}
