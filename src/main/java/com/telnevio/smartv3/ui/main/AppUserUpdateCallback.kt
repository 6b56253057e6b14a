/*
 * Receives the result of a user update: an error is only logged, while a response clears the login
 * user-info error flag and stores the returned user as JSON in the user preferences.
 */
package com.telnevio.smartv3.ui.main

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.ResultCallback
import com.google.gson.Gson
import com.telnevio.smartv3.model.AppUser

class AppUserUpdateCallback : ResultCallback<AppUser> {
    override fun handleError(error: String) {
        AppLogger.log("appUserUpdate handleError----------------------------")
    }

    override fun handleResponse(user: AppUser?) {
        AppLogger.log("appUserUpdate handleResponse----------------------------")
        SpStore.userSp.put("IS_LOGIN_USERINFO_ERROR",false)
        // The key is the user model's class name, and a null user is written by Gson as the JSON
        // text null.
        SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(user))

    }
}
