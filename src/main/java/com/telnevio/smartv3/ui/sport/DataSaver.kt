package com.telnevio.smartv3.ui.sport

import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telnevio.smartv3.model.AppUser
import com.valrevia.smable3.entity.BleUserProfile

/**
 * The user's body values for the workout the phone records (gender, height, weight, unit): the
 * AppUser stored in the user preferences; while none is stored (a visitor), an AppUser of the
 * wearer the watch assumes (BleUserProfile's height and weight).
 */
object DataSaver {
    fun getUserProfile(): AppUser = try {
        Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java)
    } catch (e: JsonSyntaxException) {
        null
    } ?: BleUserProfile().let { AppUser(height = it.mHeight, weight = it.mWeight) }
}
