// Stand-in for the app's Weibo sign-in (a wrapper of the Weibo SDK, a sign-in service that no registry
// serves): the sign-in screen is the phone's account picker for Weibo accounts; the account picked signs in
// with its id (one per account, the same at every sign-in), a cancelled pick is refused.
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.app.Application
import android.content.Intent

object WeiboLogin {
    /** 32973: the Weibo SDK's request code of its sign-in screen. */
    private val picker = AccountPickerLogin("Weibo", "com.sina.weibo.account", 32973, "Weibo login was cancelled")

    fun init(app: Application) {}

    fun login(activity: Activity, callback: LoginCallback) = picker.login(activity, callback)

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) =
        picker.onActivityResult(requestCode, resultCode, data)
}
