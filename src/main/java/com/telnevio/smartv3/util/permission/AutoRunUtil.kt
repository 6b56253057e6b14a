package com.telnevio.smartv3.util.permission

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.android.mltcode.paycertificationapi.BooleanCallback
import com.blankj.utilcode.util.SPUtils

/**
 * Running in the background after the app is closed: phone makers keep that switch in their own
 * settings, which no system call reads. The app's settings page is opened for the user, and the
 * choice is remembered as "AUTO_RUN" (PermissionHelper2.isAutoRunEnabled) when the user comes back.
 */
object AutoRunUtil {

    fun applyAutoRun(activity: Activity, callback: BooleanCallback) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            callback.onResult(false)
            return
        }
        onReturnTo(activity) {
            SPUtils.getInstance().put("AUTO_RUN", true)
            callback.onResult(true)
        }
    }
}
