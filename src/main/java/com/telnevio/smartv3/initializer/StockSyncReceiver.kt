/*
 * Calls StockInitializer.syncStock on a minute tick once more than a random 15 to 120 minute
 * interval has passed since the receiver last synced.
 */
package com.telnevio.smartv3.initializer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.LogUtils

class StockSyncReceiver : BroadcastReceiver() {
    var lastSyncTime = 0L
    /**
     * Fixed for the life of this receiver instance; for example, 60 minutes gives 3,600,000 ms.
     */
    var intervalMillis = (15..120).random() * 60000
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_TIME_TICK -> {
                // The first tick always syncs because lastSyncTime starts at 0, and the time is
                // only recorded after syncStock returns.
                if (System.currentTimeMillis() - lastSyncTime > intervalMillis) {
                    LogUtils.d("Stock onReceive ACTION_TIME_TICK -> syncStock() $intervalMillis")
                    StockInitializer.syncStock()
                    lastSyncTime = System.currentTimeMillis()
                }
            }
        }
    }
}
