/*
 * Stock market row whose visibility comes from one of two capability sources, depending on whether
 * the device supports the app store.
 */
package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.appStoreIsShowCurrentCategory

class StockMarketItem : BaseDslItem() {
    override fun layoutId() = R.layout.device_item_stock_market

    override fun bindView(itemHolder: DslViewHolder) {
    }

    override fun initView() {
        // With app store support, the "built-in.stock" category decides; otherwise
        // DeviceStatus.isStockSupported() does. In both branches
        // AndroidVersionConfig.isUnsupported() must also return true for the row to show. For
        // example, a shown category with isUnsupported() true gives false here, so the row is
        // visible.
        val isUnsupported = if (DeviceStatus.supportsAppStore()) {
            !appStoreIsShowCurrentCategory("built-in.stock") || !AndroidVersionConfig.isUnsupported()
        } else {
            !DeviceStatus.isStockSupported() || !AndroidVersionConfig.isUnsupported()
        }
        itemHidden = isUnsupported
    }
}
