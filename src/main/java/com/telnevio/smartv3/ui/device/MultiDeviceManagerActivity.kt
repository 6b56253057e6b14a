package com.telnevio.smartv3.ui.device

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.LiveEventKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.model.DeviceLaseRecord
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.component.ConnectorManage

/**
 * The watches this phone has bound (the bound one and every one paired, as AddDeviceActivity
 * records them in bind_device_list). Picking another one moves the link to it through its own
 * connector (ConnectorManage); once it has linked its model's configuration is asked for
 * (DeviceInfoChecker.checkDeviceInfo), and the Device tab (request code 7) shows it. The title's add
 * button pairs one more.
 */
class MultiDeviceManagerActivity : BaseDSLRecyclerActivity() {

    override fun layoutId() = R.layout.activity_multi_device_manager

    override fun recyclerViewId() = R.id.rv

    override fun refreshLayoutId() = 0

    override fun init(savedInstanceState: Bundle?) {}

    override fun onInitBaseLayoutAfter() {
        findViewById<TextView>(R.id.abh_title_center)?.setText(R.string.my_devices)
        findViewById<ImageView>(R.id.abh_title_right)?.apply {
            setImageResource(R.drawable.ic_coaching_add)
            contentDescription = getString(R.string.add_device)
            visibility = View.VISIBLE
        }
        val devices = LinkedHashMap<String, String>()
        if (BleConnector.isBound()) devices[BleCache.mBleAddress] = BleCache.mBleName
        pairedWatches().forEach { devices.putIfAbsent(it.mac, it.bleName) }
        lastBound()?.let { if (it.mac.isNotEmpty()) devices.putIfAbsent(it.mac, it.bleName) }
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
            ConnectorManage.connect(mac)
            // its model's configuration (AI route, translation, the tab's rows) once it has linked
            BleConnector.addHandleCallback(object : BleHandleCallback {
                override fun onSessionStateChange(state: Boolean) {
                    if (!state) return
                    BleConnector.removeHandleCallback(this)
                    DeviceInfoChecker.checkDeviceInfo()
                }
            })
            EventTracker.post(LiveEventKeys.DEVICE_SWITCHED)
        }
        setResult(RESULT_OK)
        finish()
    }

    fun onTitleLeftClick(view: android.view.View) = finish()

    /** Pairs one more watch; the tab shows it once bound. */
    fun onTitleRightClick(view: View) {
        startActivity(Intent(this, AddDeviceActivity::class.java))
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        /** The key PreferenceKeys/SettingsKeys name for the paired watches (those classes are out of the build). */
        const val BIND_DEVICE_LIST = "bind_device_list"

        /** The watches paired on this phone (bind_device_list), the last paired last. */
        fun pairedWatches(): List<DeviceLaseRecord> =
            Gson().fromJson(SpStore.defaultSp.getString(BIND_DEVICE_LIST), Array<DeviceLaseRecord>::class.java)
                .orEmpty().filter { it.mac.isNotEmpty() }

        /** An unpaired watch leaves the list (and the last-bound record, when it is that watch). */
        fun forget(mac: String) {
            SpStore.defaultSp.put(BIND_DEVICE_LIST, Gson().toJson(pairedWatches().filter { it.mac != mac }), false)
            if (lastBound()?.mac == mac) SpStore.defaultSp.remove(LAST_BIND_DEVICE, false)
        }

        /** The key AddDeviceActivity.bindDone keeps the last bound watch under. */
        private val LAST_BIND_DEVICE = "LAST_BIND_DEVICE_DATA_" + DeviceLaseRecord::class.java.name

        private fun lastBound(): DeviceLaseRecord? =
            Gson().fromJson(SpStore.defaultSp.getString(LAST_BIND_DEVICE), DeviceLaseRecord::class.java)
    }
}
