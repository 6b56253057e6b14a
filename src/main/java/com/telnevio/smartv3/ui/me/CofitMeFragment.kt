package com.telnevio.smartv3.ui.me

import android.os.Bundle
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.FragmentVisibilityListener
import com.brinomex.androidbase.base.BaseFragment
import com.telnevio.smartv3.R

/**
 * The Me tab of the main screen: the account. MainActivity tells it when its page is selected
 * while the watch connection is ready; it then shows the account afresh.
 */
class CofitMeFragment : BaseFragment(), FragmentVisibilityListener {

    override fun layoutId() = R.layout.fragment_cofit_tab

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        mView.findViewById<TextView>(R.id.tab_title).setText(R.string.tab_me)
        showAccount()
    }

    override fun onFragmentVisibilityChanged(isVisible: Boolean) {
        if (isVisible && view != null) showAccount()
    }

    private fun showAccount() {
        mView.findViewById<TextView>(R.id.tab_text).text =
            if (AndroidVersionConfig.isLoggedIn()) AndroidVersionConfig.getIdentity() else getString(R.string.user_no_login)
    }
}
