/*
 * Main screen that picks its tab fragments at runtime and keeps the bottom navigation menu in step
 * with that choice. The status tab is always first, and the device and me tabs are always last.
 * Sport and AI appear between them only when their config switches are on, and their menu items
 * are shown or removed to match. When a page is selected while a connection is ready, an AI or me
 * fragment on that page is told it became visible.
 */
package com.telnevio.smartv3.ui.main

import androidx.fragment.app.Fragment
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import androidx.annotation.NonNull
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.ai.CofitAIFragment
import com.telnevio.smartv3.ui.device.CofitDeviceFragment
import com.telnevio.smartv3.ui.me.CofitMeFragment
import com.telnevio.smartv3.ui.sport.CofitSportFragment
import com.telnevio.smartv3.ui.status.CofitStatusFragment

class MainActivity : BaseMainActivity() {
    @NonNull
    override fun initFragments(): List<Fragment> {
        // The field is set here so that it refers to the same instance that is placed at index 0
        // of the list.
        statusFragment = CofitStatusFragment()

        val list = mutableListOf<Fragment>()
        list.add(statusFragment)
        // Example: sport on and AI off gives status, sport, device and me, which is four pages,
        // and the AI menu item is removed.
        if (AndroidVersionConfig.isSportTabEnabled()) {
            list.add(CofitSportFragment())
            bottomNav.menu.findItem(R.id.item_bottom_sport)?.isVisible = true
        } else {
            bottomNav.menu.removeItem(R.id.item_bottom_sport)
        }
        if (AndroidVersionConfig.isAiTabEnabled()) {
            list.add(CofitAIFragment())
            bottomNav.menu.findItem(R.id.item_bottom_ai)?.isVisible = true
        } else {
            bottomNav.menu.removeItem(R.id.item_bottom_ai)
        }
        list.add(CofitDeviceFragment())
        list.add(CofitMeFragment())
        return list
    }

    override fun initView() {
        super.initView()
        transparentStatusBar()
    }

    override fun viewPagerSelected(position: Int) {
        super.viewPagerSelected(position)
        if (DeviceCapabilities.isConnectionReady) {
            // The pager position indexes the fragment manager's list directly, so this depends on
            // that list following the page order.
            val fragment = supportFragmentManager.fragments[position]
            if (fragment is CofitAIFragment) {
                fragment.onFragmentVisibilityChanged(true)
            } else if (fragment is CofitMeFragment) {
                fragment.onFragmentVisibilityChanged(true)
            }
        }
    }


}
