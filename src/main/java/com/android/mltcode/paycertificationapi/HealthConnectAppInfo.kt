/*
 * Immutable holder for an app's package name, display label and optional icon.
 */
package com.android.mltcode.paycertificationapi

import android.graphics.drawable.Drawable

data class HealthConnectAppInfo(
    val packageName: String,
    val appLabel: String,
    val icon: Drawable?
)
