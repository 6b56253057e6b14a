package com.telnevio.smartv3.ui.sport

import android.os.Bundle
import android.widget.TextView
import com.brinomex.androidbase.base.BaseFragment
import com.telnevio.smartv3.R

/** The Sport tab of the main screen (shown when AndroidVersionConfig.isSportTabEnabled). */
class CofitSportFragment : BaseFragment() {

    override fun layoutId() = R.layout.fragment_cofit_tab

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        mView.findViewById<TextView>(R.id.tab_title).setText(R.string.tab_sport)
    }
}
