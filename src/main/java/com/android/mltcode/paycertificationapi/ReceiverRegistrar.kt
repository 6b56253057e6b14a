/*
 * Registers a broadcast receiver, choosing the call by platform version.
 */
package com.android.mltcode.paycertificationapi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

import androidx.core.content.ContextCompat

object ReceiverRegistrar {
    @SuppressLint("WrongConstant", "UnspecifiedRegisterReceiverFlag")
    fun registerReceiver(
        context: Context,
        mReceiver: BroadcastReceiver,
        filter: IntentFilter,
        flags: Int = ContextCompat.RECEIVER_NOT_EXPORTED,
    ) {
        // On Android 14 and later the flags go through ContextCompat, defaulting to not exported;
        // on older versions the flags are not passed and the plain two-argument call is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ContextCompat.registerReceiver(context, mReceiver, filter, flags)
        } else {
            context.registerReceiver(mReceiver, filter)
        }
    }
}
