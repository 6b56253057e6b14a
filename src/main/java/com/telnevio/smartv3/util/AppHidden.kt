package com.telnevio.smartv3.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * True when every launcher entry of the app has been switched off, so the app shows no icon.
 */
fun Context.isAppHidden(): Boolean {
    val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)
    val entries = packageManager.queryIntentActivities(launcher, PackageManager.MATCH_DISABLED_COMPONENTS)
    return entries.isNotEmpty() && entries.all {
        packageManager.getComponentEnabledSetting(ComponentName(packageName, it.activityInfo.name)) ==
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
    }
}
