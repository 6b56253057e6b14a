// Stand-in for the app's Facebook sign-in (a wrapper of the Facebook SDK's login, a sign-in service that is
// not part of this build): there is no Facebook account on this host, so a login ends in onFailure.
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.app.Application
import android.content.Intent

object FacebookLogin {
    fun init(app: Application) {}

    fun login(activity: Activity, callback: LoginCallback) {
        callback.onFailure("Facebook login is not available")
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
