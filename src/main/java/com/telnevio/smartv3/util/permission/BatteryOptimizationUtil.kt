package com.telnevio.smartv3.util.permission

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import com.android.mltcode.paycertificationapi.BooleanCallback

/** Whether the system's battery optimization spares the app, which keeps the watch link alive in the background. */
object BatteryOptimizationUtil {

    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        val power = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return power.isIgnoringBatteryOptimizations(context.packageName)
    }

    /** Asks the system to spare the app; [callback] hears the state once the user is back. */
    @SuppressLint("BatteryLife")
    fun requestIgnoreBatteryOptimizations(activity: Activity, callback: BooleanCallback) {
        if (isIgnoringBatteryOptimizations(activity)) {
            callback.onResult(true)
            return
        }
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.packageName))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            callback.onResult(false)
            return
        }
        onReturnTo(activity) { callback.onResult(isIgnoringBatteryOptimizations(activity)) }
    }
}
