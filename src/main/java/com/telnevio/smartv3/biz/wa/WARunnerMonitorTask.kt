/*
 * Polled by a Timer: a closed Runner clears WAManager.isRunning, and a false isRunning cancels
 * this task and its Timer, then calls onTimerStopped.
 */
package com.telnevio.smartv3.biz.wa

import java.util.Timer
import java.util.TimerTask

class WARunnerMonitorTask(private val timer: Timer) : TimerTask() {

    override fun run() {
        if (WAManager.runner != null && WAManager.runner!!.isClosed) {
            WAManager.isRunning = false
        }
        if (!WAManager.isRunning) {
            cancel()
            timer.cancel()
            WAManager.onTimerStopped()
        }
    }
}
