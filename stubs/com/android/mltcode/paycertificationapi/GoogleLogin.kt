// Stand-in for the app's Google sign-in (a wrapper of Google's sign-in client, a sign-in service that is not
// part of this build): the sign-in screen is the phone's account picker for Google accounts; the account
// picked signs in with its id (one per account, the same at every sign-in), a cancelled pick is refused.
package com.android.mltcode.paycertificationapi

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import com.telnevio.androidthirdpartylogin.model.LoginResponse
import java.util.UUID

object GoogleLogin {
    private const val REQUEST_SIGN_IN = 9001
    private var mCallback: LoginCallback? = null

    /** Starts the sign-in; returns the OAuth client id it used (none here). */
    fun login(activity: Activity, callback: LoginCallback): String? {
        mCallback = callback
        activity.startActivityForResult(AccountManager.newChooseAccountIntent(null, null,
            arrayOf("com.google"), null, null, null, null), REQUEST_SIGN_IN)
        return null
    }

    /** The picker's answer: the account picked, or no data when the user cancelled. */
    fun onActivityResult(requestCode: Int, data: Intent?) {
        if (requestCode != REQUEST_SIGN_IN) return
        val callback = mCallback ?: return
        mCallback = null
        val account = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
        if (account == null) {
            callback.onFailure("Google sign-in was cancelled")
            return
        }
        val openId = UUID.nameUUIDFromBytes("google-user/$account".toByteArray()).toString()
        callback.onSuccess(LoginResponse(platform = "Google", openID = openId, email = account))
    }
}
