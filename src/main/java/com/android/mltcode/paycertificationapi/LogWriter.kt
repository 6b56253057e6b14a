package com.android.mltcode.paycertificationapi

import android.util.Log

/** Writes one line to the device log. */
object LogWriter {
    @JvmStatic
    fun write(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
