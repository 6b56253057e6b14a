/*
 * Shows the user's sport records as four tabs, each holding a MySportRecordFragment for sport mode
 * 9, 10, 11 or 13. The base pager activity calls initFragments for the fragments, and initView
 * gives their tab titles and binds the TabLayout to the inherited view pager. Titles are matched
 * to fragments by position, so both lists must stay in the same order.
 */
package com.telnevio.smartv3.ui.sport

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.mltcode.paycertificationapi.ColorResolver
import com.brinomex.androidbase.viewpager.BaseFragmentPagerActivity
import com.google.android.material.tabs.TabLayout
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.sport.v2fragment.MySportRecordFragment

class MySportRecordActivity : BaseFragmentPagerActivity() {
    private val table by lazy { findViewById<TabLayout>(R.id.table) }
    private val abhTitleCenter by lazy { findViewById<TextView>(R.id.abh_title_center) }

    override fun layoutId(): Int = R.layout.activity_start_sport

    override fun init(bundle: Bundle?) {

    }

    override fun initView() {
        super.initView()
        abhTitleCenter.text = getString(R.string.sports_my_records)
        table.setBackgroundColor(
            ColorResolver.resolveColor(
                mContext,
                R.color.view_page_tablayout_bg
            )
        )
        // Title index i labels fragment index i from initFragments, so workout9 labels mode 9,
        // workout10 labels mode 10, workout11 labels mode 11 and workout13 labels mode 13.
        mFragmentPagerAdapter.setTitles(arrayOf(
            getString(R.string.workout9),
            getString(R.string.workout10),
            getString(R.string.workout11),
            getString(R.string.workout13),
        ))
        // Binding runs after the titles are set, so the tabs it builds from the pager take these
        // titles.
        table.setupWithViewPager(mViewPager)
    }

    override fun initFragments(): MutableList<Fragment> {
        val fragments = mutableListOf<Fragment>()
        // Each fragment gets its mode before the list goes back to the base class, so it knows
        // which records it is for when it is shown.
        fragments.add(MySportRecordFragment().also { it.mSportMode = 9 })
        fragments.add(MySportRecordFragment().also { it.mSportMode = 10 })
        fragments.add(MySportRecordFragment().also { it.mSportMode = 11 })
        fragments.add(MySportRecordFragment().also { it.mSportMode = 13 })
        return fragments
    }

    /**
     * Closes the screen; it takes a View so it fits the signature of a click handler.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }
}
