package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.PermissionUtils
import com.brinomex.androidbase.extension.PermissionStatus

/**
 * Asks for the permissions of this request (at once when they are held already) and hands the
 * outcome on: GRANTED when all were given, DENIED_FOREVER when one was refused for good, else
 * DENIED.
 */
fun PermissionUtils.requestPermission(callback: (PermissionStatus) -> Unit) {
    callback { isAllGranted, _, deniedForever, _ ->
        callback(
            when {
                isAllGranted -> PermissionStatus.GRANTED
                deniedForever.isNotEmpty() -> PermissionStatus.DENIED_FOREVER
                else -> PermissionStatus.DENIED
            }
        )
    }.request()
}
