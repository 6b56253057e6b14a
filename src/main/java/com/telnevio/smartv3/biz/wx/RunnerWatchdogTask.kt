package com.telnevio.smartv3.biz.wx

import java.util.Timer
import java.util.TimerTask

class RunnerWatchdogTask(private val timer: Timer) : TimerTask() {
    override fun run() {
        // the runner was closed, mark real time recognition as stopped
        if (WxManager.getRunner() != null && WxManager.getRunner()!!.isClosed) {
            WxManager.setRealTimeRunning(false)
        }
        // Cancels both the task and its timer, so the watchdog stops firing once recognition ends.
        if (!WxManager.isRealTimeRunning()) {
            cancel()
            timer.cancel()
            WxManager.stopRealTimeFor()
        }
    }
}
