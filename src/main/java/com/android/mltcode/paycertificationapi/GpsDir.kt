@file:JvmName("GpsDir")

package com.android.mltcode.paycertificationapi

import java.io.File

/** Where the GPS records the watch reports are kept (a folder of the data directory). */
val gpsDir: File
    get() = File(SdkBootstrap.dataDir, "gps").apply { mkdirs() }
