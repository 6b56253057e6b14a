// Stand-in for the QQ open SDK's entry (com.tencent.tauth.Tencent; a sign-in service that no registry
// serves): no QQ client is on this host, so a login ends at once in the listener's onError.
package com.tencent.tauth

import android.app.Activity
import android.content.Context
import android.content.Intent

class Tencent private constructor(val appId: String) {

    /** Starts the QQ login for [scope]; answers on [listener]. */
    fun login(activity: Activity, scope: String, listener: IUiListener): Int {
        listener.onError(UiError(-1, "QQ is not installed", "no QQ client on this device"))
        return -1
    }

    companion object {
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
        fun onActivityResultData(requestCode: Int, resultCode: Int, data: Intent?, listener: IUiListener): Boolean = false
    }
}
