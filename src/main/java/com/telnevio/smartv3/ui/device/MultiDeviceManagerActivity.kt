package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SpStore
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.DeviceLaseRecord
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

/**
 * The watches this phone has bound (the bound one and the last one paired, as AddDeviceActivity
 * records it). Picking another one connects to it; the Device tab (request code 7) then shows it.
 */
class MultiDeviceManagerActivity : BaseDSLRecyclerActivity() {

    override fun layoutId() = R.layout.activity_multi_device_manager

    override fun recyclerViewId() = R.id.rv

    override fun refreshLayoutId() = 0

    override fun init(savedInstanceState: Bundle?) {}

    override fun onInitBaseLayoutAfter() {
        findViewById<TextView>(R.id.abh_title_center)?.setText(R.string.my_devices)
        val devices = LinkedHashMap<String, String>()
        if (BleConnector.isBound()) devices[BleCache.mBleAddress] = BleCache.mBleName
        Gson().fromJson(
            SpStore.defaultSp.getString("LAST_BIND_DEVICE_DATA_" + DeviceLaseRecord::class.java.name),
            DeviceLaseRecord::class.java
        )?.let { if (it.mac.isNotEmpty()) devices.putIfAbsent(it.mac, it.bleName) }
        renderAdapter {
            devices.forEach { (mac, name) ->
                dslItem(R.layout.item_multi_device) {
                    itemBindOverride = { holder, _, _, _ ->
                        holder.tv(R.id.tv_name)?.text = name
                        holder.tv(R.id.tv_address)?.text = mac
                        holder.tv(R.id.tv_state)?.setText(
                            if (mac == BleCache.mBleAddress && BleConnector.isAvailable()) R.string.device_connected
                            else R.string.not_connected
                        )
                    }
                    itemClick = { choose(mac) }
                }
            }
        }
    }

    private fun choose(mac: String) {
        if (mac != BleCache.mBleAddress || !BleConnector.isAvailable()) {
            BleConnector.setAddress(mac).connect(true)
        }
        setResult(RESULT_OK)
        finish()
    }

    fun onTitleLeftClick(view: android.view.View) = finish()
}
