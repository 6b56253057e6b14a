/*
 * Saves each dispatched trace event through the repository on an IO coroutine scope, and uploads
 * stored events in batches from a 15-second polling loop or right after AppStart and PageExit
 * events. A mutex lets only one upload pass run at a time. Each pass reads up to five batches,
 * deletes uploaded or null entries, increments retry counts on failure, then cleans up failed
 * events. release stops the loop and cancels the scope.
 */
package com.galnevex.businesssdk.trace

import com.galnevex.businesssdk.trace.model.TraceEvent
import com.galnevex.businesssdk.trace.uploader.TraceUploader
import com.galnevex.businesssdk.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicReference

/**
 * 埋点分发器
 * 职责：接收事件，持久化，触发上传
 */
class TraceDispatcher(
    private val uploader: TraceUploader
) {

    private val repository = TraceRepository()

    // 内部协程作用域
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // 上传任务 Job 引用
    private val uploadJob = AtomicReference<Job?>()

    // 上传互斥锁
    private val uploadMutex = Mutex()

    /**
     * Runs after repository and scope are initialised, because they are declared above it; polling
     * starts on construction.
     */
    init {
        startLoop()
    }

    /**
     * 分发事件
     */
    fun dispatch(event: TraceEvent) {
        scope.launch {
            try {
                // 持久化
                repository.saveEvent(event)

                // 特殊事件立即触发扫描上传
                when (event) {
                    is TraceEvent.AppStart, is TraceEvent.PageExit -> {
                        // If a polling pass holds the mutex, this waits for it and then runs its
                        // own pass.
                        uploadPendingEvents()
                    }
                    else -> { /* 依赖轮询自动处理 */
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, "分发事件失败", e)
            }
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        stopLoop()
        scope.cancel()
    }

    /**
     * 启动轮询任务
     */
    fun startLoop() {
        // 防止重复启动
        if (uploadJob.get()?.isActive == true) return

        val newJob = scope.launch {
            // 清理历史堆积的失败数据
            repository.cleanupFailedEvents()

            while (isActive) {
                try {
                    uploadPendingEvents()
                } catch (e: Exception) {
                    Logger.e(TAG, "轮询上传异常", e)
                }
                delay(UPLOAD_INTERVAL)
            }
        }
        uploadJob.set(newJob)
    }

    /**
     * 停止轮询任务
     */
    fun stopLoop() {
        // Clearing the reference lets a later startLoop launch a new job.
        uploadJob.getAndSet(null)?.cancel()
    }

    /**
     * 实际执行上传
     */
    private suspend fun uploadPendingEvents() {
        if (!scope.isActive) return
        uploadMutex.withLock {
            // Checked again because the scope may be cancelled while waiting for the lock.
            if (!scope.isActive) return
            processPendingEvents()
        }
    }

    /**
     * 处理待发送事件
     */
    private suspend fun processPendingEvents() {
        var hasMoreData = true
        var loopCount = 0
        // Five batches of BATCH_SIZE 10 give at most 50 events per pass.
        val maxLoops = 5 // 本轮循环最多执行 5 批 (50条)

        while (true) {
            if (!hasMoreData || loopCount >= maxLoops || !scope.isActive) break

            // 1. 获取一批数据
            val batchWithIds = repository.getPendingEvents(BATCH_SIZE)
            if (batchWithIds.isEmpty()) {
                hasMoreData = false
                continue
            }

            var successCount = 0

            // 2. 逐条处理
            for ((id, event) in batchWithIds) {
                // Returning here skips the cleanup at the end of the pass.
                if (!scope.isActive) return

                if (event == null) {
                    // 脏数据清理
                    repository.deleteEvents(listOf(id))
                    continue
                }

                try {
                    // 上传
                    uploader.uploadEventSync(event)

                    // 成功，立即删除
                    repository.deleteEvents(listOf(id))
                    successCount++
                } catch (e: Exception) {
                    Logger.w(TAG, "${event.eventId}${id}")
                    // 失败，更新重试次数
                    repository.incrementRetryCount(listOf(id))
                }
            }

            // 成功不足一半，停止本轮循环
            if (successCount < batchWithIds.size / 2) {
                hasMoreData = false
            }

            loopCount++

            // 成功过半，继续下一批
            if (successCount >= batchWithIds.size / 2) {
                hasMoreData = true
            }
        }

        // 3. 清理失败数据
        repository.cleanupFailedEvents()
    }

    companion object {
        private const val BATCH_SIZE = 10
        private const val TAG = "TraceDispatcher"

        // 轮询间隔：15秒
        private const val UPLOAD_INTERVAL = 15_000L
    }
}
