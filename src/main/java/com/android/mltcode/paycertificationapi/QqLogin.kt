/*
 * Starts a QQ login through the Tencent SDK and turns the SDK's callback into a LoginCallback
 * result. login stores a new listener in the shared listener field before starting.
 * onActivityResult hands the activity result back to the SDK with that same listener, so login
 * must run first, because reading the lateinit field earlier throws.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Intent
import com.telnevio.androidthirdpartylogin.R
import com.telnevio.androidthirdpartylogin.model.LoginResponse
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

object QqLogin {

    lateinit var listener: IUiListener

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only these two request codes are forwarded; any other result is ignored here.
        if (requestCode == 10102 || requestCode == 11101) {
            Tencent.onActivityResultData(
                requestCode, resultCode, data, listener
            )
        }
    }

    fun login(context: Activity, callback: LoginCallback) {
        this.listener = QqLoginListener(callback)
        val tencent = Tencent.createInstance(context.getString(R.string.qq_id), context)
        Tencent.setIsPermissionGranted(true)
        tencent.login(context, "get_user_info", this.listener)
    }

    internal class QqLoginListener(val callback: LoginCallback) : IUiListener {
        override fun onCancel() {
            // Cancelling is reported like an empty result, as success with null.
            callback.onSuccess(null)
        }

        override fun onComplete(obj: Any?) {
            if (obj == null) {
                callback.onSuccess(null)
                return
            }
            val jsonObj = obj as JSONObject
            if (jsonObj.length() == 0) {
                callback.onSuccess(null)
                return
            }
            // getString throws JSONException when a key is missing, so each of these three keys
            // must be present.
            val accessToken = jsonObj.getString("access_token")
            jsonObj.getString("expires_in")
            val openID = jsonObj.getString("openid")
            callback.onSuccess(LoginResponse("QQ", openID, accessToken))
        }

        override fun onError(e: UiError) {
            callback.onFailure(e.errorDetail)
        }

        override fun onWarning(code: Int) {
        }

    }


}
