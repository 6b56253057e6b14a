package com.telnevio.smartv3.ui.device.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.SpStore
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

/**
 * The watch card at the head of the Device tab: the bound watch's picture, name, link state and
 * battery (the level the tab read last, config DEVICE_POWER), or the "add a watch" view while none
 * is bound. A tap on btn_multi_device goes to the listener (the card's own tap is the tab's).
 */
class InfoItem(private val listener: ItemClickListener) : BaseDslItem() {

    interface ItemClickListener {
        fun onClick(v: View)
    }

    override fun layoutId() = R.layout.device_item_info

    private var holder: DslViewHolder? = null

    override fun bindView(itemHolder: DslViewHolder) {
        holder = itemHolder
        itemHolder.v<View>(R.id.btn_multi_device)?.setOnClickListener { listener.onClick(it) }
    }

    override fun initView() {
        val itemHolder = holder ?: return
        val bound = BleConnector.isBound()
        itemHolder.v<View>(R.id.view_paired)?.visibility = if (bound) View.VISIBLE else View.GONE
        itemHolder.v<View>(R.id.view_unpaired)?.visibility = if (bound) View.GONE else View.VISIBLE
        itemHolder.v<View>(R.id.btn_multi_device)?.visibility = if (bound) View.VISIBLE else View.GONE
        if (!bound) return
        BleCache.mDeviceInfo?.let {
            itemHolder.v<ImageView>(R.id.iv_device)?.setImageResource(DeviceCapabilities.getDeviceImageRes(it))
        }
        itemHolder.v<TextView>(R.id.tv_name)?.text = BleCache.mBleName
        val linked = BleConnector.isAvailable()
        itemHolder.v<ImageView>(R.id.iv_connection)?.isActivated = linked
        itemHolder.v<ImageView>(R.id.iv_connection)?.contentDescription =
            itemHolder.itemView.context.getString(if (linked) R.string.device_connected else R.string.not_connected)
        val power = SpStore.config.getInt("DEVICE_POWER", -1)
        itemHolder.v<TextView>(R.id.tv_power)?.text = if (linked && power >= 0) "$power%" else ""
        itemHolder.v<ImageView>(R.id.iv_power)?.setImageLevel(maxOf(power, 0))
    }
}
