package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDeviceInfo

/**
 * Binds a watch the server lists as binding without the confirm dialog (mArg0: its address):
 * connects and binds at once and closes when the watch is bound or refused; AddDeviceActivity,
 * below it, finishes the binding.
 */
class AutoBindActivity : BaseActivity() {

    override fun layoutId() = R.layout.activity_auto_bind

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.add_device)
        findViewById<TextView>(R.id.tv_tip).setText(R.string.device_connecting)
        val address = mArg0
        if (address.isNullOrEmpty()) {
            finish()
            return
        }
        BleConnector.setAddress(address).connect(true)
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onIdentityCreate(success: Boolean, bleDeviceInfo: BleDeviceInfo?) {
            if (!success) finish()
        }

        override fun onReadFirmwareVersion(value: String) {
            finish()
        }
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    fun onTitleLeftClick(view: android.view.View) {
        BleConnector.closeConnection(true)
        finish()
    }
}
