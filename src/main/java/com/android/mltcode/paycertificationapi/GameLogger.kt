package com.android.mltcode.paycertificationapi

/** The app's log (AppLogger) under the name the game SDK's callbacks use. */
typealias GameLogger = AppLogger
