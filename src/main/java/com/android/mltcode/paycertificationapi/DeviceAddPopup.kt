/*
 * Bottom popup that inflates a pairing layout into its content view, forwards scan and add-device
 * taps to caller-set callbacks, and dismisses on cancel.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.telnevio.smartv3.R

class DeviceAddPopup(activity: Activity) : BottomPopupWindow(activity) {
    /**
     * While left null, a tap on that button does nothing and the popup stays open.
     */
    var scanCallback: (() -> Unit)? = null
    var addDeviceCallback: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.pop_select_pair, contentView)
        contentView.findViewById<View>(R.id.btn_scan_qrcode).setOnClickListener {
            scanCallback?.invoke()
        }
        contentView.findViewById<View>(R.id.btn_add_device).setOnClickListener {
            addDeviceCallback?.invoke()
        }
        contentView.findViewById<View>(com.valrevia.navi.R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
    }
}
