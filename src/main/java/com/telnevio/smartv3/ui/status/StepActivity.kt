/*
 * Shows step data in StatusBaseActivity's day, week and month screen.
 * AndroidVersionConfig.isV2Style() is checked in three places that must agree. When true it picks
 * the V2 fragments, the activity_status_info_v3 layout, and extra status-bar, tab and divider
 * styling. Otherwise it uses the original fragments and layout with no extra styling.
 */
package com.telnevio.smartv3.ui.status

import android.view.View
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.ColorResolver
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.status.base.StatusBaseActivity
import com.telnevio.smartv3.ui.status.fragment.StepDayFragment
import com.telnevio.smartv3.ui.status.fragment.StepMonthFragment
import com.telnevio.smartv3.ui.status.fragment.StepWeekFragment
import com.telnevio.smartv3.ui.status.fragment.v2.StepDayV2Fragment
import com.telnevio.smartv3.ui.status.fragment.v2.StepMonthV2Fragment
import com.telnevio.smartv3.ui.status.fragment.v2.StepWeekV2Fragment

class StepActivity : StatusBaseActivity() {

    override fun setTitle() = getString(R.string.steps)

    override fun initFragment() {
        if (AndroidVersionConfig.isV2Style()) {
            dayFragment = StepDayV2Fragment()
            weekFragment = StepWeekV2Fragment()
            monthFragment = StepMonthV2Fragment()
        } else {
            dayFragment = StepDayFragment()
            weekFragment = StepWeekFragment()
            monthFragment = StepMonthFragment()
        }

    }

    override fun layoutId(): Int {
        if (AndroidVersionConfig.isV2Style()) {
            return R.layout.activity_status_info_v3
        } else {
            return R.layout.activity_status_info
        }
    }

    override fun initView() {
        super.initView()
        // This runs after super.initView(), so these colors replace the base setup. The safe call
        // skips hiding top_line when the layout has no such view.
        if (AndroidVersionConfig.isV2Style()) {
            setStatusBarColor(this, ColorResolver.resolveColor(mContext, R.color.statusBarColor_v2))
            table.setBackgroundColor(ColorResolver.resolveColor(mContext, R.color.view_page_tablayout_bg_v2))
            findViewById<View>(R.id.top_line)?.visibility = View.GONE
        }
    }
}
