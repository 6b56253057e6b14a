package com.android.mltcode.paycertificationapi

import android.app.Application

/**
 * Stand-in for the usage-report service (an outside service that is not part of this build):
 * nothing is collected or sent.
 */
object ReportInitializer : Initializer {
    override fun initialize(app: Application) {
        AppLogger.log("Report -> no report service in this build")
    }
}
