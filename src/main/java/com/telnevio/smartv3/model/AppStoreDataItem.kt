package com.telnevio.smartv3.model

import com.valrevia.smable3.entity.BleAppInfo

/**
 * One app of the store pages: the watch's entry (or one made from the store's list), its local
 * icon or preview image, where its package is downloaded, whether the store marks it new and what
 * can be done with it (AppStoreItemType.type).
 */
data class AppStoreDataItem(
    var progress: Int,
    var bleAppInfo: BleAppInfo,
    var icon: Int,
    var preImg: String?,
    var binPath: String?,
    var isNew: Boolean,
    var type: Int = AppStoreItemType.INSTALL.type,
)

/** A section of the store pages (tools, games). */
data class AppStoreItemList(
    var title: String,
    var list: MutableList<AppStoreDataItem>,
)
