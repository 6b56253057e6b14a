// Stand-in for the app's Facebook sign-in (a wrapper of the Facebook SDK's login, a sign-in service that is
// not part of this build): the sign-in screen is the phone's account picker for Facebook accounts; the account
// picked signs in with its id (one per account, the same at every sign-in), a cancelled pick is refused.
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.app.Application
import android.content.Intent

object FacebookLogin {
    /** 64206: the Facebook SDK's request code of its login screen. */
    private val picker = AccountPickerLogin("Facebook", "com.facebook.auth.login", 64206, "Facebook login was cancelled")

    fun init(app: Application) {}

    fun login(activity: Activity, callback: LoginCallback) = picker.login(activity, callback)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        picker.onActivityResult(requestCode, resultCode, data)
}
