/*
 * Startup hook that passes the Application to SdkBootstrap's companion initializer.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application

object AppInitializer : Initializer {
    override fun initialize(application: Application) {
        SdkBootstrap.Companion.initialize(application)
    }
}
