/*
 * Asks the package manager for each package by name; a not-found exception means that package is
 * not installed.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import android.content.pm.PackageManager

/** Which sign-in clients are installed on the phone. */
object ClientChecker {
    private fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * True when either package is present; the second is only checked when the first is missing.
     */
    fun isQqInstalled(context: Context): Boolean =
        isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim")
}
