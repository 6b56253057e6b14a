/*
 * Exposes a CoroutineScheduler as a coroutine dispatcher whose scheduler can be swapped at
 * runtime. Dispatch, yield, executor and close all read the current scheduler field, so work sent
 * after a swap reaches the new instance.
 */
package com.android.mltcode.paycertificationapi

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.scheduling.CoroutineScheduler

open class CoroutineSchedulerDispatcher(
    val corePoolSize: Int = CORE_POOL_SIZE,
    val maxPoolSize: Int = MAX_POOL_SIZE,
    val idleWorkerKeepAliveNs: Long = IDLE_WORKER_KEEP_ALIVE_NS,
    val schedulerName: String = "CoroutineScheduler"
) : ExecutorCoroutineDispatcher() {
    /**
     * Volatile so threads that dispatch without taking the lock still see a replacement made by
     * recreateScheduler.
     */
    @Volatile
    private var scheduler: CoroutineScheduler = createScheduler()

    private fun createScheduler(): CoroutineScheduler {
        return CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)
    }

    @Synchronized
    fun recreateScheduler() {
        val old = scheduler
        scheduler = createScheduler()
        // The old scheduler is shut down only after the field points at its replacement, so new
        // dispatches do not reach it.
        old.shutdown(1000)
    }

    @Synchronized
    fun shutdown(timeout: Long) {
        scheduler.shutdown(timeout)
    }


    override val executor: Executor
        get() = scheduler


    fun dispatchTask(block: Runnable, taskContext: Resettable, fair: Boolean) {
        scheduler.dispatch(block, taskContext, fair)
    }

    override fun close() {
        scheduler.close()
    }

    override fun dispatch(context: CoroutineContext, block: Runnable): Unit = scheduler.dispatch(block)
    override fun dispatchYield(context: CoroutineContext, block: Runnable): Unit = scheduler.dispatch(block, fair = true)


    fun restartScheduler() {
        recreateScheduler()
    }
}
