/*
 * Starts a stock sync on a minute tick once its random interval has passed. It keeps its own
 * timer, separate from the AGPS receiver.
 */
package com.telnevio.smartv3.initializer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.LogUtils

class StockTimeTickReceiver: BroadcastReceiver() {
    /**
     * At 0, the first tick after registration always syncs.
     */
    var lastSyncTime = 0L
    /**
     * Between 900,000 and 7,200,000 ms, chosen once per instance.
     */
    var syncInterval = (15..120).random()*60*1000
    override fun onReceive(context: Context, intent: Intent) {
        when(intent.action) {
            Intent.ACTION_TIME_TICK -> {
                if (System.currentTimeMillis() - lastSyncTime > syncInterval) {
                    LogUtils.d("Stock onReceive ACTION_TIME_TICK -> syncStock() $syncInterval")
                    StockInitializer.syncStock()
                    lastSyncTime = System.currentTimeMillis()
                }
            }
        }
    }
}
