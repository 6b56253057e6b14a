package com.android.mltcode.paycertificationapi

import android.app.Application
import java.util.Locale

/**
 * Switches of the app's optional parts. The ad SDKs are not in this build, so their flags are off;
 * membership is never free; the audio service and prices follow the phone's region (China or not).
 */
object FeatureFlags {

    @JvmField val FLAG_ADP = false
    @JvmField val FLAG_ADPC = false

    private var app: Application? = null

    @JvmStatic fun init(application: Application) {
        app = application
    }

    private fun isChina(): Boolean = Locale.getDefault().country.equals("CN", ignoreCase = true)

    /** The audio (Himalaya) service, offered in China only. */
    @JvmStatic fun isXmlyEnabled(): Boolean = isChina()

    /** Prices in dollars outside China. */
    @JvmStatic fun useDollarPrice(): Boolean = !isChina()

    @JvmStatic fun isMemberFree(): Boolean = false

    /** Buying translation time. */
    @JvmStatic fun isEnabled(): Boolean = true
}
