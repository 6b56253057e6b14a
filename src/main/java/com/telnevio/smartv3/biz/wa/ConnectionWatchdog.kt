/*
 * Timer task that ends recognition: a closed runner clears WAManager.isRealTimeRunning, and once
 * that flag is false it cancels itself and its timer and closes the voice streams.
 */
package com.telnevio.smartv3.biz.wa

import java.util.Timer
import java.util.TimerTask

/**
 * watch the connection of the recognition
 */
class ConnectionWatchdog(private val timer: Timer) : TimerTask() {
    override fun run() {
        if(WAManager.speechRunner != null && WAManager.speechRunner!!.isClosed) {
            WAManager.isRealTimeRunning = false
        }
        if(!WAManager.isRealTimeRunning) {
            this.cancel()
            timer.cancel()
            WAManager.closeVoiceStreams()
        }
    }
}
