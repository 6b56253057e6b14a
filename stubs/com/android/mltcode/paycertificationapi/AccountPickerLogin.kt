// Part of the sign-in stand-ins (FacebookLogin, GoogleLogin, WeiboLogin), not of any SDK: the sign-in screen is the
// phone's account picker for the service's [accountType]; the account picked signs in as [platform] with its id (one
// per account, the same at every sign-in), with its name as the e-mail where [withEmail]; a cancelled pick is refused.
package com.android.mltcode.paycertificationapi

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import com.telnevio.androidthirdpartylogin.model.LoginResponse
import java.util.UUID

internal class AccountPickerLogin(
    private val platform: String,
    private val accountType: String,
    private val requestCode: Int,
    private val cancelled: String,
    private val withEmail: Boolean = false,
) {
    private var mCallback: LoginCallback? = null

    fun login(activity: Activity, callback: LoginCallback) {
        mCallback = callback
        activity.startActivityForResult(AccountManager.newChooseAccountIntent(null, null,
            arrayOf(accountType), null, null, null, null), requestCode)
    }

    /** The picker's answer: the account picked, or none when the user cancelled. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != this.requestCode) return
        val callback = mCallback ?: return
        mCallback = null
        val account = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
        if (resultCode != Activity.RESULT_OK || account == null) {
            callback.onFailure(cancelled)
            return
        }
        val openId = UUID.nameUUIDFromBytes("${platform.lowercase()}-user/$account".toByteArray()).toString()
        callback.onSuccess(LoginResponse(platform = platform, openID = openId, email = if (withEmail) account else ""))
    }
}
