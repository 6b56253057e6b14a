/*
 * Schedules runnables on a Looper's queue so that only the latest request survives, because every
 * dispatch first cancels whatever is still pending. In debounce mode a request always waits the
 * full delay, so a burst of calls runs only the last one. In throttle mode a request runs at once
 * if at least delay milliseconds have passed since the last run; otherwise it is deferred to the
 * end of that window. DelayedTask records each run time, and throttling measures against it.
 */
package com.android.mltcode.paycertificationapi

import android.os.Handler
import android.os.Looper

/**
 * Android 延迟任务处理器
 *
 */
class DebounceHandler : Handler {

    /**
     * Changing the mode drops any pending task, so it never runs under the other mode's timing.
     */
    var mode: Int = MODE_DEBOUNCE
        set(value) {
            val lastMode = field
            field = value
            if (lastMode != value) {
                cancelPending()
            }
        }
    private var lastRunTime: Long = 0

    private var debounceTask: DelayedTask? = null
    private var throttleTask: DelayedTask? = null

    constructor(looper: Looper = Looper.getMainLooper()) : super(looper)

    /**取消延迟任务*/
    fun cancelPending() {
        debounceTask?.let { removeCallbacks(it) }
        throttleTask?.let { removeCallbacks(it) }
        debounceTask = null
        throttleTask = null
    }

    /**是否有延迟任务*/
    fun hasPending(): Boolean {
        return debounceTask != null || throttleTask != null
    }

    fun enqueue(runnable: Runnable, delay: Long = 0L) {
        dispatch(delay, runnable)
    }

    fun runDelayed(delay: Long = 0L, action: () -> Unit) {
        dispatch(delay, Runnable(action))
    }

    private fun dispatch(delay: Long = 0L, runnable: Runnable) {
        cancelPending()
        if (mode == MODE_THROTTLE) {
            val current = System.currentTimeMillis()
            // Holds the time since the last run. For example, with delay 500 and a last run 200 ms
            // ago it is 200, so the task is posted 300 ms later.
            val remain = current - lastRunTime
            if (remain >= delay) {
                // This posted task is kept in neither field, so cancelPending and hasPending do
                // not see it.
                if (!post(DelayedTask(runnable))) {
                    runnable.run()
                }
                lastRunTime = current
            } else {
                val task = DelayedTask(runnable)
                throttleTask = task
                postDelayed(task, Math.max(delay - remain, 0L))
            }
        } else {
            val task = DelayedTask(runnable)
            debounceTask = task
            postDelayed(task, delay)
        }
    }

    private inner class DelayedTask(val raw: Runnable) : Runnable {
        override fun run() {
            // Record the run time so the next throttled dispatch waits out the window.
            lastRunTime = System.currentTimeMillis()
            cancelPending()
            raw.run()
        }
    }

    companion object {
        const val MODE_THROTTLE = 1
        const val MODE_DEBOUNCE = 2

    }

}
