package com.android.mltcode.paycertificationapi

import android.app.Application

/**
 * The phone's own sensors: no code of this build reads them, so there is nothing to start; the
 * watch's readings come in through BleInitializer.
 */
object SensorInitializer : Initializer {
    override fun initialize(app: Application) {
        AppLogger.log("Sensor -> no phone sensor in use")
    }
}
