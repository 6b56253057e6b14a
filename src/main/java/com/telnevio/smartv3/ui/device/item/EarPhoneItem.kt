package com.telnevio.smartv3.ui.device.item

import android.view.View
import android.widget.ImageView
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleEarphoneState

/**
 * The earbuds card of the Device tab, shown while the bound watch has reported its earbuds
 * (EARPHONE_STATE): name, link state of each bud and the firmware version. A tap on a bud's side
 * goes to the listener with that side (1: right).
 */
class EarPhoneItem(private val onSide: (Int) -> Unit) : BaseDslItem() {

    override fun layoutId() = R.layout.device_item_ear_phone

    private var holder: DslViewHolder? = null

    override fun bindView(itemHolder: DslViewHolder) {
        holder = itemHolder
        itemHolder.itemView.setOnClickListener { onSide(0) }
        itemHolder.v<View>(R.id.ear_phone_l_img)?.setOnClickListener { onSide(0) }
        itemHolder.v<View>(R.id.ear_phone_r_img)?.setOnClickListener { onSide(1) }
    }

    override fun initView() {
        val state = BleCache.getObject(BleKey.EARPHONE_STATE, BleEarphoneState::class.java)
        itemHidden = !BleConnector.isBound() || state == null
        val itemHolder = holder ?: return
        if (state == null) return
        itemHolder.tv(R.id.tv_name)?.text = BleCache.mBleName
        itemHolder.tv(R.id.tv_version)?.text = BleCache.getString(BleKey.FIRMWARE_VERSION)
        itemHolder.tv(R.id.tv_l)?.setText(if (state.mLeftState == 1) R.string.device_connected else R.string.not_connected)
        itemHolder.tv(R.id.tv_r)?.setText(if (state.mRightState == 1) R.string.device_connected else R.string.not_connected)
        itemHolder.v<ImageView>(R.id.iv_connection)?.isActivated = state.mLeftState == 1 || state.mRightState == 1
    }
}
