/*
 * Helpers that check Health Connect readiness and format a time range. isAppReadyForHealthConnect
 * is true only when the package is installed and the Health Connect SDK status equals
 * SDK_AVAILABLE.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.health.connect.client.HealthConnectClient
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

fun isEnabled(): Boolean = true

fun isAppReadyForHealthConnect(context: Context, packageName: String): Boolean {
    return isPackageInstalled(context, packageName) && isHealthConnectAvailable(context)
}

fun isHealthConnectAvailable(context: Context): Boolean {
    return HealthConnectClient.getSdkStatus(context) == HealthConnectClient.SDK_AVAILABLE
}

@RequiresApi(Build.VERSION_CODES.O)
fun formatTimeRange(
    startTime: Instant,
    startZoneOffset: ZoneOffset?,
    endTime: Instant,
    endZoneOffset: ZoneOffset?
): String {
    // The short localized time style gives only the time of day, and the two ends are joined as
    // "start - end".
    val formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    val start = formatter.format(toZonedDateTime(startTime, startZoneOffset))
    val end = formatter.format(toZonedDateTime(endTime, endZoneOffset))
    return "$start - $end"
}
fun isPackageInstalled(context: Context, packageName: String): Boolean {
    return try {
        // Flag 0 asks for no extra package details, because only whether the lookup throws
        // NameNotFoundException matters.
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
