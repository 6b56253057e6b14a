/*
 * The base pager calls initFragments, which runs the subclass's initFragment and then lists the
 * pages in the order day, week, month. initView names the tabs in that same order and binds the
 * TabLayout to the pager.
 */
package com.telnevio.smartv3.ui.status.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.brinomex.androidbase.viewpager.BaseFragmentPagerActivity
import com.google.android.material.tabs.TabLayout
import com.telnevio.smartv3.R

/**
 * A status screen of one kind of record: its day, week and month pages (set by initFragment) as
 * tabs of a pager.
 */
abstract class StatusBaseActivity : BaseFragmentPagerActivity() {

    /**
     * All three must be set in initFragment; reading one that was not set throws
     * UninitializedPropertyAccessException in initFragments.
     */
    lateinit var dayFragment: Fragment
    lateinit var weekFragment: Fragment
    lateinit var monthFragment: Fragment

    val table: TabLayout by lazy { findViewById(R.id.table) }

    abstract fun setTitle(): String

    /** Sets dayFragment, weekFragment and monthFragment. */
    abstract fun initFragment()

    override fun layoutId(): Int = R.layout.activity_status_info

    override fun init(savedInstanceState: Bundle?) {
    }

    override fun initFragments(): List<Fragment> {
        initFragment()
        return listOf(dayFragment, weekFragment, monthFragment)
    }

    override fun initView() {
        super.initView()
        // A nullable lookup, so a layout without this title view is skipped without error.
        findViewById<TextView?>(R.id.abh_title_center)?.text = setTitle()
        // Title order must match the page order returned by initFragments.
        mFragmentPagerAdapter.setTitles(arrayOf(getString(R.string.day), getString(R.string.week), getString(R.string.month)))
        mFragmentPagerAdapter.notifyDataSetChanged()
        // Bound after the titles are set, so the tabs show them.
        table.setupWithViewPager(mViewPager)
    }

    fun setStatusBarColor(activity: Activity, color: Int) {
        BarUtils.setStatusBarColor(activity, color)
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
