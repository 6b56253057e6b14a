// Stand-in for the app's Google sign-in (a wrapper of Google's sign-in client, a sign-in service that is not
// part of this build): there is no Google account on this host, so a login ends in onFailure.
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Intent

object GoogleLogin {
    /** Starts the sign-in; returns the OAuth client id it used (none here). */
    fun login(activity: Activity, callback: LoginCallback): String? {
        callback.onFailure("Google sign-in is not available")
        return null
    }

    fun onActivityResult(requestCode: Int, data: Intent?) {}
}
