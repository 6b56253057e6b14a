package com.android.mltcode.paycertificationapi

import android.app.Application

/**
 * The third-party SDKs: in this build they are stand-ins (the sign-ins, set up by the login chooser;
 * WeChat, by ShareInitializer), so there is nothing more to start.
 */
object ThirdPartyInitializer : Initializer {
    override fun initialize(app: Application) {
        AppLogger.log("ThirdParty -> nothing to start")
    }
}
