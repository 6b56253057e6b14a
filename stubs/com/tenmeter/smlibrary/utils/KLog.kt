package com.tenmeter.smlibrary.utils

import android.util.Log

/** Stand-in of the motion-game SDK's log (no registry serves it): logcat while enabled. */
object KLog {
    private var enabled = false

    @JvmStatic
    fun init(enable: Boolean) {
        enabled = enable
    }

    @JvmStatic
    fun d(msg: String) {
        if (enabled) Log.d("SMGame", msg)
    }
}
