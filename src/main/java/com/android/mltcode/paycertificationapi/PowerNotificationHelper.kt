/*
 * Shows a silent, ongoing notification that opens TouchSettingsActivity, at most once per
 * interval. showNotification reads the last shown time stored under "POWER_INTERVAL_TIME" and asks
 * isPowerIntervalElapsed whether enough time has passed. If so, it stores the current time and
 * then posts the notification, with buildNotification filling in the builder. cancelNotification
 * removes it; both use a string resource id as the notification id by default.
 */
package com.android.mltcode.paycertificationapi

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.blankj.utilcode.util.NotificationUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.specialProcessingTime
import com.telnevio.smartv3.ui.device.TouchSettingsActivity

fun cancelNotification(id: Int=R.string.notification_touch_settings) {
    NotificationUtils.cancel(id)
}

/** True when no time is stored yet, or more than [hours] hours have passed since [time]. */
fun isPowerIntervalElapsed(time: Long, hours: Int = 12): Boolean {
    AppLogger.log("POWER_INTERVAL_TIME   time = $time")
    if (time == 0L) return true
    val timeDifference = System.currentTimeMillis() - time
    // A stored time in the future, for example after the clock was set back, gives a negative
    // difference and suppresses the notification.
    if (timeDifference < 0) return false
    AppLogger.log("POWER_INTERVAL_TIME   timeDifference = $timeDifference")
    // With the default of 12 hours the threshold is 43,200,000 ms; exactly that much time is not
    // enough.
    return timeDifference > hours * 60 * 60 * 1000
}

fun buildNotification(
    title: String,
    content: String,
    context: Context,
    builder: NotificationCompat.Builder
) {
    builder.setSmallIcon(com.valrevia.navi.R.mipmap.ic_launcher)
    builder.setContentTitle(title)
    builder.setContentText(content)
    val targetIntent = Intent(context, TouchSettingsActivity::class.java)
    // The request code is 0, and the intent is immutable, as newer Android versions require a
    // mutability flag.
    val routeIntent =
        PendingIntent.getActivity(
            context,
            0,
            targetIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
    builder.setContentIntent(routeIntent)
    // It is ongoing and does not cancel on tap, so it stays until cancelNotification runs.
    builder.setAutoCancel(false)
    builder.setOngoing(true)
    builder.setSound(null)
    builder.setVibrate(null)
    builder.setLights(0 , 0 , 0)
    builder.setPriority(NotificationCompat.PRIORITY_MIN)
}

fun showNotification(mContext: Context, id: Int=R.string.notification_touch_settings) {
    if (isPowerIntervalElapsed(specialProcessingTime("POWER_INTERVAL_TIME"))) {
        // The time is saved before posting, so the next check measures the interval from this
        // attempt.
        SpStore.defaultSp.put("POWER_INTERVAL_TIME", System.currentTimeMillis())
        val title = mContext.getString(R.string.notification_touch_settings)
        val content = mContext.getString(R.string.notification_touch_settings_content)
        NotificationUtils.notify(
            id,
            NotificationUtils.ChannelConfig(title, title, NotificationManager.IMPORTANCE_LOW)
        ) { builder ->
            buildNotification(title, content, mContext, builder)
        }
    }
}
