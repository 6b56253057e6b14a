/*
 * Checks whether Health Connect can be used on the device and formats a record's time span for
 * display. isAvailable combines the package lookup with the SDK status check, and formatTimeRange
 * renders both ends in the locale's short time style.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.RequiresApi
import androidx.health.connect.client.HealthConnectClient
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

object HealthConnectUtils {
    @JvmStatic
    fun isAvailable(context: Context, packageName: String): Boolean {
        // Short-circuits, so the SDK status is only queried when the package lookup succeeds.
        return isPackageInstalled(context, packageName) && isHealthConnectSdkAvailable(context)
    }

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        // Only a missing package maps to false; any other exception from the package manager
        // reaches the caller.
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isHealthConnectSdkAvailable(context: Context): Boolean {
        val sdkStatus = HealthConnectClient.getSdkStatus(context)
        // Any status other than SDK_AVAILABLE, such as one needing a provider update, counts as
        // unavailable.
        return sdkStatus == HealthConnectClient.SDK_AVAILABLE
    }

    @JvmStatic
    fun isSupported(): Boolean {
        return true
    }

    @JvmStatic
    @RequiresApi(26)
    fun formatTimeRange(
        startTime: Instant,
        startZoneOffset: ZoneOffset?,
        endTime: Instant,
        endZoneOffset: ZoneOffset?
    ): String {
        val formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        return formatter.format(toZonedDateTime(startTime, startZoneOffset)) +
                " - " +
                formatter.format(toZonedDateTime(endTime, endZoneOffset))
    }
}
