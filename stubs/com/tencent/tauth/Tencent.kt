// Stand-in for the QQ open SDK's entry (com.tencent.tauth.Tencent; a sign-in service that no registry
// serves): the login screen is the phone's account picker for QQ accounts; the account picked completes the
// login with its openid (one per account, the same at every login) and a session token, a cancelled pick
// ends in the listener's onCancel.
package com.tencent.tauth

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import org.json.JSONObject
import java.util.UUID

class Tencent private constructor(val appId: String) {

    /** Starts the QQ login for [scope]; answers on [listener] through onActivityResultData. */
    fun login(activity: Activity, scope: String, listener: IUiListener): Int {
        activity.startActivityForResult(AccountManager.newChooseAccountIntent(null, null,
            arrayOf("com.tencent.mobileqq.account"), null, null, null, null), REQUEST_LOGIN)
        return 0
    }

    companion object {
        /** The SDK's request code of its login screen. */
        private const val REQUEST_LOGIN = 11101

        /** The user agreed to the privacy policy, so the SDK may read the device (set before any call). */
        @JvmStatic
        var isPermissionGranted = false
            private set

        @JvmStatic
        fun createInstance(appId: String, context: Context): Tencent = Tencent(appId)

        @JvmStatic
        fun setIsPermissionGranted(granted: Boolean) {
            isPermissionGranted = granted
        }

        /** Hands a login activity's result to [listener]; false: the result was not the SDK's. */
        @JvmStatic
        fun onActivityResultData(requestCode: Int, resultCode: Int, data: Intent?, listener: IUiListener): Boolean {
            if (requestCode != REQUEST_LOGIN) return false
            val account = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
            if (resultCode != Activity.RESULT_OK || account == null) {
                listener.onCancel()
                return true
            }
            listener.onComplete(JSONObject()
                .put("openid", UUID.nameUUIDFromBytes("qq-user/$account".toByteArray()).toString())
                .put("access_token", UUID.randomUUID().toString())
                .put("expires_in", "7776000"))
            return true
        }
    }
}
