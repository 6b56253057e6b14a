package com.telnevio.smartv3.ui.ai

import android.os.Bundle
import android.widget.TextView
import com.android.mltcode.paycertificationapi.FragmentVisibilityListener
import com.brinomex.androidbase.base.BaseFragment
import com.telnevio.smartv3.R

/**
 * The AI tab of the main screen (shown when AndroidVersionConfig.isAiTabEnabled). MainActivity
 * tells it when its page is selected while the watch connection is ready.
 */
class CofitAIFragment : BaseFragment(), FragmentVisibilityListener {

    override fun layoutId() = R.layout.fragment_cofit_tab

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        mView.findViewById<TextView>(R.id.tab_title).setText(R.string.tab_ai)
    }

    // Nothing on this page depends on the watch connection
    override fun onFragmentVisibilityChanged(isVisible: Boolean) {}
}
