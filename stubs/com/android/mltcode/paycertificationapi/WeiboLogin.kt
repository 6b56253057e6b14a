// Stand-in for the app's Weibo sign-in (a wrapper of the Weibo SDK, a sign-in service that no registry
// serves): there is no Weibo client on this host, so a login ends in onFailure.
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.app.Application
import android.content.Intent

object WeiboLogin {
    fun init(app: Application) {}

    fun login(activity: Activity, callback: LoginCallback) {
        callback.onFailure("Weibo login is not available")
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}
}
