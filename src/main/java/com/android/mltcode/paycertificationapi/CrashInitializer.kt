package com.android.mltcode.paycertificationapi

import android.app.Application
import com.blankj.utilcode.util.CrashUtils
import java.io.File

/** Keeps a report of each crash: a file under files/crash, and a line in the app's log. */
object CrashInitializer : Initializer {
    override fun initialize(app: Application) {
        CrashUtils.init(File(app.filesDir, "crash")) { crashInfo ->
            AppLogger.e("crash: $crashInfo")
        }
    }
}
