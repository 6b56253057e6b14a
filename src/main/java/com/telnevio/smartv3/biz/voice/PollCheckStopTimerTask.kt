/*
 * A periodic check that ends real-time recognition. Once the full runner reports closed, or
 * isRealTimeRunning is already false, it cancels itself and its timer and calls
 * VoiceManager.stopRealTime.
 */
package com.telnevio.smartv3.biz.voice

import java.util.Timer
import java.util.TimerTask

class PollCheckStopTimerTask(
    private val timer: Timer
) : TimerTask() {
    override fun run() {
        if (VoiceManager.mFullRunner != null) {
            if (VoiceManager.mFullRunner!!.isClosed) {
                VoiceManager.isRealTimeRunning = false
            }
        }
        if (!VoiceManager.isRealTimeRunning) {
            cancel()
            timer.cancel()
            VoiceManager.stopRealTime()
        }
    }
}
