/*
 * Timer task that runs when the speech runner is closed or realTimeRunning is false. It then
 * cancels itself and its timer and calls WxManager.stopRealTimeOf.
 */
package com.telnevio.smartv3.biz.wx

import java.util.Timer
import java.util.TimerTask

internal class StatusCheckTask(
    private val timer: Timer,
) : TimerTask() {
    override fun run() {
        if (WxManager.speechRunner?.isClosed == true) WxManager.realTimeRunning = false

        if (!WxManager.realTimeRunning) {
            cancel()
            timer.cancel()
            WxManager.stopRealTimeOf()
        }
    }
}
