package com.telnevio.smartv3.ui.sport

import android.os.Bundle
import android.widget.TextView
import com.brinomex.androidbase.base.BaseFragment
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.sport.v2fragment.SportListFragment

/**
 * The Sport tab of the main screen (shown when AndroidVersionConfig.isSportTabEnabled): its title
 * over the sport list, SportListFragment.
 */
class CofitSportFragment : BaseFragment() {

    override fun layoutId() = R.layout.fragment_cofit_sport

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        mView.findViewById<TextView>(R.id.tab_title).setText(R.string.tab_sport)
        if (childFragmentManager.findFragmentById(R.id.sport_list_container) == null) {
            childFragmentManager.beginTransaction().replace(R.id.sport_list_container, SportListFragment()).commit()
        }
    }
}
