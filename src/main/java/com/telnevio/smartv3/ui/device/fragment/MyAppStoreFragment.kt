package com.telnevio.smartv3.ui.device.fragment

import com.telnevio.smartv3.model.AppStoreDataItem
import com.telnevio.smartv3.model.AppStoreItemType

/** The app store's second page: the apps the watch has, by section. */
class MyAppStoreFragment : AllAppStoreFragment() {
    override fun filter(list: List<AppStoreDataItem>): List<AppStoreDataItem> =
        list.filter { it.type != AppStoreItemType.INSTALL.type }
}
