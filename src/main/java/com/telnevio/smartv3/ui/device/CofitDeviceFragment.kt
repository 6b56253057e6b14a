package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.widget.TextView
import com.brinomex.androidbase.base.BaseFragment
import com.telnevio.smartv3.R

/** The Device tab of the main screen. */
class CofitDeviceFragment : BaseFragment() {

    override fun layoutId() = R.layout.fragment_cofit_tab

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        mView.findViewById<TextView>(R.id.tab_title).setText(R.string.tab_device)
    }
}
