/*
 * Holds a shared list of dialog handlers and shows on an activity those whose canShow check
 * passes. dispatch runs every check concurrently under the mutex, keeps those that answered true,
 * sorts them by priority, takes them out of the list and then shows each in turn.
 * dispatchNoPriority gives each handler its own coroutine that shows and removes it once its own
 * check passes. A check that fails or throws leaves the handler in the list for a later dispatch.
 */
package com.telnevio.smartv3.dialog.handler

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.DialogHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 弹窗处理器链
 * 按设置的优先级逐个弹出弹窗
 */
object DialogHandlerChain {

    private val handlers = ArrayList<DialogHandler>()
    private val mutex = Mutex()

    suspend fun clear() {
        mutex.withLock {
            handlers.clear()
        }
    }

    fun addHandlers(vararg handler: DialogHandler): DialogHandlerChain {
        handlers.addAll(handler)
        return this
    }

    /**
     * 分发
     */
    fun dispatch(activity: FragmentActivity): Job {
        return activity.lifecycleScope.launch(CoroutineDispatchers.getMainScope()) {
            if (activity.isDestroyed) {
                return@launch
            }
            val pendingList = mutex.withLock {
                val list = handlers.map {
                    // Each check runs in its own async so slow checks overlap, and an exception
                    // from canShow counts as false.
                    async(CoroutineDispatchers.unconfinedDispatcher) {
                        it to runCatching {
                            it.canShow()
                        }.getOrDefault(false)
                    }
                }.awaitAll().filter {
                    it.second
                }.map {
                    it.first
                }.sortedWith(Comparator { o1, o2 ->
                    compareValues(o1.priority, o2.priority)
                })
                // Removal happens before the lock is released, so a second dispatch waiting on the
                // mutex cannot pick the same handlers again.
                handlers.removeAll(list)
                list
            }
            // Shown outside the lock, and an exception from one show is logged so the remaining
            // dialogs still get their turn.
            pendingList.forEach {
                try {
                    if (!activity.isDestroyed) {
                        it.show(activity)
                    }
                } catch (e: Throwable) {
                    AppLogger.log("DialogHandlerChain Dispatch Exception: ${e.message}")
                }
            }
        }
    }

    /**
     * 不考虑优先级的分发
     */
    fun dispatchNoPriority(activity: FragmentActivity): Job {
        return activity.lifecycleScope.launch(CoroutineDispatchers.getMainScope()) {
            if (activity.isDestroyed) {
                return@launch
            }
            handlers.forEach {
                launch(CoroutineDispatchers.unconfinedDispatcher) {
                    val can = runCatching {
                        it.canShow()
                    }.getOrDefault(false)
                    if (!can) {
                        return@launch
                    }
                    withContext(CoroutineDispatchers.getMainScope()) {
                        if (activity.isDestroyed) {
                            return@withContext
                        }
                        it.show(activity)
                    }
                    // This runs after withContext returns, so a handler is removed even when a
                    // destroyed activity skipped its show, but not when show threw.
                    mutex.withLock {
                        handlers.remove(it)
                    }
                }
            }
        }
    }

}
