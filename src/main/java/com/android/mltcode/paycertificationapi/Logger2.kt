package com.android.mltcode.paycertificationapi

/** The app's log (AppLogger) under the name some files use. */
typealias Logger2 = AppLogger
