/*
 * Shows the incoming-call ring and vibration setting as a device list row, with the left label
 * picked by a UI config flag and the right text built from the cached BleRingVibrationSettings.
 * initView hides the row when the device lacks support and renders it once. While attached, a BLE
 * callback re-renders the row whenever the device reports a new setting. The callback is added in
 * onAttach and removed in onDetach.
 */
package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getStringRes
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleRingVibrationSettings

class IncomingCallRingVibrationItem : BaseDeviceItem() {

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(connected: Boolean) {

        }

        override fun onRingVibrationSetUpdate(ringVibrationSettings: BleRingVibrationSettings) {
            setView()
        }
    }

    private fun setView() {
        // If the cache holds no object, nothing runs and tvRight keeps its earlier text.
        BleCache.getObject(BleKey.RING_VIBRATION_SET, BleRingVibrationSettings::class.java)?.apply {
            // Any other flag pair, such as mVibration=1 and mRing=2, falls through to the off
            // text.
            tvRight?.text = if (mVibration == 1 && mRing == 1) {
                getStringRes(R.string.choose_shake_and_sound)
            } else if (mVibration == 1 && mRing == 0) {
                getStringRes(R.string.choose_shake)
            } else if (mVibration == 0 && mRing == 1) {
                getStringRes(R.string.choose_sound)
            } else {
                getStringRes(R.string.off_text)
            }
        }
    }

    override fun initView() {
        itemHidden = !DeviceCapabilities.isRingVibrationSupported()
        tvLeft?.text =
            if (AndroidVersionConfig.instance.isNewIncomingCallUi) getStringRes(R.string.Incoming_call_settings) else getStringRes(
                R.string.incoming_call_ring_vibration
            )
        setView()
    }


    override fun layoutId(): Int {
        return R.layout.device_item_incoming_call_ring_vibration
    }

    override fun onAttach(itemHolder: DslViewHolder, position: Int) {
        super.onAttach(itemHolder, position)
        try {
            // A failed registration is only logged, so the row keeps its initView value with no
            // live updates.
            BleConnector.addHandleCallback(mBleHandleCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetach(itemHolder: DslViewHolder, position: Int) {
        // This pairs with onAttach, so the connector stops calling this item once it leaves the
        // list.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDetach(itemHolder, position)
    }
}
