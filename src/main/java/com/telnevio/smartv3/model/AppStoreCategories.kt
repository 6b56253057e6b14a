package com.telnevio.smartv3.model

import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleAppInfoList

/** Whether the watch's app list (as last read) shows the app [pkg], e.g. "built-in.stock". */
fun appStoreIsShowCurrentCategory(pkg: String): Boolean =
    BleCache.getObject(BleKey.APP_OP, BleAppInfoList::class.java)?.mList?.any { it.mPackage == pkg && it.mHide != 1 } == true

/** The watch reported it now shows the app [pkg]: the kept app list says so too. */
fun changeAppStoreCurrentCategory(pkg: String) {
    val list = BleCache.getObject(BleKey.APP_OP, BleAppInfoList::class.java) ?: return
    list.mList.filter { it.mPackage == pkg }.forEach { it.mHide = 0 }
    BleCache.putObject(BleKey.APP_OP, list)
}

/** The icon of one of the watch's own apps (those the store does not list). */
fun getAppStoreIcon(pkg: String): Int = R.drawable.icon_app_store_default
