/*
 * Settings row that binds no data and only works out its visibility. It shows only while a device
 * is bound and DeviceStatus.needsPlatformCheck() returns true.
 */
package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.DeviceStatus
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleConnector

class RemoteCameraItem : BaseDslItem() {
    override fun layoutId() = R.layout.device_item_remote_camera

    override fun bindView(itemHolder: DslViewHolder) {
    }

    override fun initView() {
        itemHidden = !DeviceStatus.needsPlatformCheck() || !BleConnector.isBound()
    }
}
