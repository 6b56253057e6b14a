/*
 * Maps a watch-face category index to a string resource ID by looking up a resource named after
 * that index, falling back to a default resource.
 */
@file:JvmName("OnlineWatchFaceKt")

package com.telnevio.smartv3.model

import android.content.Context

import com.android.mltcode.paycertificationapi.DeviceCapabilities

fun getWatchFaceCategoryName(mContext:Context,categoryIndex: Int): Int {
    return try {
        val theCategoryNameResId = mContext.resources.getIdentifier("watch_face_category$categoryIndex", "string", mContext.packageName)
        // getIdentifier returns 0 when no such resource exists, for example index 3 with no
        // watch_face_category3 string.
        if (theCategoryNameResId == 0) {
            DeviceCapabilities.fallbackStringRes()
        } else {
            theCategoryNameResId
        }
    } catch (e: Exception) {
        e.printStackTrace()
        DeviceCapabilities.fallbackStringRes()
    }

}
