package com.telnevio.smartv3.model

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleAppInfoList

/**
 * Whether the watch's app list (APP_OP) shows the built-in app [category] (e.g. "built-in.stock"):
 * listed and not hidden.
 */
fun appStoreIsShowCurrentCategory(category: String): Boolean =
    BleCache.getObject(BleKey.APP_OP, BleAppInfoList::class.java)?.mList
        ?.firstOrNull { it.mPackage == category }
        ?.let { it.mHide != 1 } ?: false
