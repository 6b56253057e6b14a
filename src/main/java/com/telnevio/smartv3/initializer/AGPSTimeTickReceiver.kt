/*
 * Starts an AGPS sync on a minute tick once a random interval has passed since the last sync.
 */
package com.telnevio.smartv3.initializer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.android.mltcode.paycertificationapi.AppLogger

/**
 * 动态注册广播来定时AGPS 同步
 */
class AGPSTimeTickReceiver : BroadcastReceiver() {
    /**
     * At 0, the first tick after registration always syncs.
     */
    var lastSyncTime = 0L
    /**
     * Fixed once per instance: 15 to 120 minutes in milliseconds, e.g. 30 gives 1,800,000.
     */
    var syncInterval = (15..120).random() * 60 * 1000
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_TIME_TICK -> {
                if (System.currentTimeMillis() - lastSyncTime > syncInterval) {
                    AppLogger.log("AGPS onReceive ACTION_TIME_TICK -> syncAGPS() $syncInterval")
                    AGPSInitializer.syncAGPS()
                    // Set after syncAGPS() returns, so the interval counts from when the sync
                    // started.
                    lastSyncTime = System.currentTimeMillis()
                }
            }
        }
    }
}
