// Stand-in for the app's Weibo sign-in (a wrapper of the Weibo SDK, a sign-in service that no registry
// serves): the sign-in screen is the phone's account picker for Weibo accounts; the account picked signs in
// with its id (one per account, the same at every sign-in), a cancelled pick is refused.
package com.android.mltcode.paycertificationapi

import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.content.Intent
import com.telnevio.androidthirdpartylogin.model.LoginResponse
import java.util.UUID

object WeiboLogin {
    /** The Weibo SDK's request code of its sign-in screen. */
    private const val REQUEST_SSO = 32973
    private var mCallback: LoginCallback? = null

    fun init(app: Application) {}

    fun login(activity: Activity, callback: LoginCallback) {
        mCallback = callback
        activity.startActivityForResult(AccountManager.newChooseAccountIntent(null, null,
            arrayOf("com.sina.weibo.account"), null, null, null, null), REQUEST_SSO)
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_SSO) return
        val callback = mCallback ?: return
        mCallback = null
        val account = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
        if (resultCode != Activity.RESULT_OK || account == null) {
            callback.onFailure("Weibo login was cancelled")
            return
        }
        val openId = UUID.nameUUIDFromBytes("weibo-user/$account".toByteArray()).toString()
        callback.onSuccess(LoginResponse(platform = "Weibo", openID = openId))
    }
}
