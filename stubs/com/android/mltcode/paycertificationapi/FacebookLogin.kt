// Stand-in for the app's Facebook sign-in (a wrapper of the Facebook SDK's login, a sign-in service that is
// not part of this build): the sign-in screen is the phone's account picker for Facebook accounts; the account
// picked signs in with its id (one per account, the same at every sign-in), a cancelled pick is refused.
package com.android.mltcode.paycertificationapi

import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.content.Intent
import com.telnevio.androidthirdpartylogin.model.LoginResponse
import java.util.UUID

object FacebookLogin {
    /** The Facebook SDK's request code of its login screen. */
    private const val REQUEST_LOGIN = 64206
    private var mCallback: LoginCallback? = null

    fun init(app: Application) {}

    fun login(activity: Activity, callback: LoginCallback) {
        mCallback = callback
        activity.startActivityForResult(AccountManager.newChooseAccountIntent(null, null,
            arrayOf("com.facebook.auth.login"), null, null, null, null), REQUEST_LOGIN)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_LOGIN) return
        val callback = mCallback ?: return
        mCallback = null
        val account = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
        if (resultCode != Activity.RESULT_OK || account == null) {
            callback.onFailure("Facebook login was cancelled")
            return
        }
        val openId = UUID.nameUUIDFromBytes("facebook-user/$account".toByteArray()).toString()
        callback.onSuccess(LoginResponse(platform = "Facebook", openID = openId))
    }
}
