package com.telnevio.smartv3.util

import android.content.Context
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.model.AppUser

/** true when the signed-in user chose imperial units (AppUser.unit 1); metric without a stored user. */
@Suppress("UnusedReceiverParameter")
fun Context.isImperialUnit(): Boolean {
    val user = try {
        Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java)
    } catch (e: Exception) {
        null
    }
    return user?.unit == 1
}
