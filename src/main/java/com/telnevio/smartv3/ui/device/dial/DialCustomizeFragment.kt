package com.telnevio.smartv3.ui.device.dial

import android.os.Bundle
import android.view.View
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.brinomex.androidbase.base.BaseFragment
import com.telnevio.smartv3.R

/**
 * The customize tab of the watch-face screen: opens the custom-face editor made for the bound
 * watch (DeviceCapabilities.openDialEditor picks it by the watch's face type and prototype).
 */
class DialCustomizeFragment : BaseFragment() {

    override fun layoutId() = R.layout.fragment_dial_customize

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        mView.findViewById<View>(R.id.btn_dial_customize).setOnClickListener {
            DeviceCapabilities.openDialEditor(mActivity, arguments)
        }
    }
}
