/*
 * World clock row whose visibility comes from the device's cached app list when that list has a
 * matching entry, and from a DeviceStatus flag otherwise.
 */
package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.DeviceStatus
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleAppInfo
import com.valrevia.smable3.entity.BleAppInfoList

class WorldClockItem : BaseDslItem() {
    override fun layoutId() = R.layout.device_item_world_clock

    override fun bindView(itemHolder: DslViewHolder) {
    }

    override fun initView() {
        // When the device reports its app list, the world clock entry's hide flag decides visibility
        if (DeviceStatus.supportsAppStore()) {
            val appList = BleCache.getObject(BleKey.APP_OP, BleAppInfoList::class.java)
            if (appList != null && appList.mList.isNotEmpty()) {
                // Every entry with the package "built-in.world_clock" is collected, but only the
                // first one is used.
                val items = arrayListOf<BleAppInfo>()
                appList.mList.forEach {
                    if (it.mPackage == "built-in.world_clock") {
                        items.add(it)
                    }
                }
                if (items.isNotEmpty()) {
                    val bleAppInfo = items.first()
                    // mHide of 1 hides the row and any other value shows it; the return skips the
                    // fallback, so mHide 0 shows the row even when supportsWorldClock() is false.
                    itemHidden = bleAppInfo.mHide == 1
                    return
                }
            }
        }
        // Reached when there is no app store support, when the list is null or empty, or when no
        // entry matches.
        itemHidden = !DeviceStatus.supportsWorldClock()
    }
}
