// Stand-in for the app's Google sign-in (a wrapper of Google's sign-in client, a sign-in service that is not
// part of this build): the sign-in screen is the phone's account picker for Google accounts; the account
// picked signs in with its id (one per account, the same at every sign-in), a cancelled pick is refused.
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Intent

object GoogleLogin {
    private val picker = AccountPickerLogin("Google", "com.google", 9001, "Google sign-in was cancelled", withEmail = true)

    /** Starts the sign-in; returns the OAuth client id it used (none here). */
    fun login(activity: Activity, callback: LoginCallback): String? {
        picker.login(activity, callback)
        return null
    }

    /** The picker's answer: the account picked, or no data when the user cancelled. */
    fun onActivityResult(requestCode: Int, data: Intent?) =
        picker.onActivityResult(requestCode, if (data == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
}
