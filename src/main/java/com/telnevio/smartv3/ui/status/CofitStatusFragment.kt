package com.telnevio.smartv3.ui.status

import android.os.Bundle
import android.widget.TextView
import com.brinomex.androidbase.base.BaseFragment
import com.telnevio.smartv3.R

/** The Status tab of the main screen (MainActivity's first page). */
class CofitStatusFragment : BaseFragment() {

    override fun layoutId() = R.layout.fragment_cofit_tab

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        mView.findViewById<TextView>(R.id.tab_title).setText(R.string.tab_status)
    }
}
