/*
 * Runs AGPSInitializer.syncAGPS from the once-a-minute time tick broadcast, but only after a
 * randomly chosen interval has passed since the last sync.
 */
package com.telnevio.smartv3.initializer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.android.mltcode.paycertificationapi.Logger2

class AGPSSyncReceiver : BroadcastReceiver() {
    var lastSyncTime = 0L
    /**
     * Chosen once per receiver instance as a whole number of minutes from 15 to 120; for example,
     * 30 gives 1,800,000 ms.
     */
    var intervalMillis = (15..120).random() * 60000
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_TIME_TICK -> {
                // Since lastSyncTime starts at 0, the first tick triggers a sync.
                if (System.currentTimeMillis() - lastSyncTime > intervalMillis) {
                    Logger2.logger.d("AGPS onReceive ACTION_TIME_TICK -> syncAGPS() $intervalMillis")
                    AGPSInitializer.syncAGPS()
                    lastSyncTime = System.currentTimeMillis()
                }
            }
        }
    }
}
