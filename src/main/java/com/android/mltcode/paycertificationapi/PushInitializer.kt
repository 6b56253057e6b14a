package com.android.mltcode.paycertificationapi

import android.app.Application

/**
 * Stand-in for the registration with the push service (an outside service that is not part of this
 * build): no push channel is opened, no message arrives.
 */
object PushInitializer : Initializer {
    override fun initialize(app: Application) {
        AppLogger.log("Push -> no push service in this build")
    }
}
