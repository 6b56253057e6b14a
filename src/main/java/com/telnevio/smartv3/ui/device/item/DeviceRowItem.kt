package com.telnevio.smartv3.ui.device.item

/**
 * A row of the Device tab that opens a watch-setting screen: its layout (a device_item_* row with
 * its icon and name) and the flag of the bound watch that shows it. Rows for further screens are
 * one more of these in CofitDeviceFragment.
 */
class DeviceRowItem(private val layout: Int, private val gate: () -> Boolean) : BaseDeviceItem() {

    init {
        // BaseDslItem reads layoutId() before this class's fields are set
        itemLayoutId = layout
    }

    override fun layoutId() = layout

    override fun initView() {
        itemHidden = !gate()
    }
}
