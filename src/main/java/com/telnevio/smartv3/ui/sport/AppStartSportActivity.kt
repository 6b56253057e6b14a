/*
 * Shows a tabbed pager of sport-start pages: one per mode in the loaded top list, plus one for the
 * launch mode when that mode is missing from the list. init reads the launch mode from mArg1 and
 * loads the list. initFragments and getTitles then build pages and titles in the same order.
 * initView binds the tab bar to the pager, replaces its tabs with custom text views and selects
 * the page for the launch mode.
 */
package com.telnevio.smartv3.ui.sport

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.SportTopListUtils
import com.brinomex.androidbase.viewpager.BaseFragmentPagerActivity
import com.google.android.material.tabs.TabLayout
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.getWorkoutName
import com.telnevio.smartv3.ui.sport.v2fragment.AppGpsStartSportFragment
import com.telnevio.smartv3.ui.sport.v2fragment.AppNoGpsStartSportFragment
import android.os.Bundle

class AppStartSportActivity : BaseFragmentPagerActivity() {
    private val abhTitleCenter: TextView by lazy { findViewById(R.id.abh_title_center) }
    val table: TabLayout by lazy { findViewById(R.id.table) }
    lateinit var mTableList:List<Int>
    /**
     * Holds the launch mode; the default of 10 is replaced by mArg1 in init.
     */
    var curMode: Int = 10
    override fun layoutId(): Int = R.layout.activity_app_start_sport
    override fun init(bundle: Bundle?) {
        curMode = mArg1
        // This must be set before initFragments or getTitles read it, or the lateinit access
        // throws.
        mTableList= SportTopListUtils.loadTopList()
    }

    // A mode that is not in the top list gets an extra page at the end
    override fun initFragments(): MutableList<Fragment> {
        val fragmentList = ArrayList<Fragment>()
        mTableList.forEach {
            fragmentList.add(getFragment(it))
        }
        // The same check appears in getTitles and initView, so pages, titles and the selected index
        // stay in step. For example, with 3 top modes and curMode not among them, there are 4
        // pages and page 3 is selected.
        if (!mTableList.contains(curMode)){
            fragmentList.add(getFragment(curMode))
        }
        return fragmentList
    }
    private fun getFragment(mode: Int):Fragment{
        // Modes for which isTopListType is true get the GPS page, and every other mode gets the
        // no-GPS page.
        return if (SportTopListUtils.isTopListType(mode)){
            AppGpsStartSportFragment.newInstance(mode)
        }else{
            AppNoGpsStartSportFragment.newInstance(mode)
        }
    }

    fun getTitles(): Array<String>{
        val list= ArrayList<String>()
        mTableList.forEach {
            // Each title comes from a fresh SportRecordData with only mMode set, so the label
            // depends on the mode alone.
            list.add(getString(getWorkoutName(mContext, SportRecordData().apply { mMode = it })))
        }
        if (!mTableList.contains(curMode)){
            list.add(getString(getWorkoutName(mContext, SportRecordData().apply { mMode = curMode })))
        }
        return list.toTypedArray()
    }
    override fun initView() {
        super.initView()
        abhTitleCenter.text = getString(R.string.bottom_sport)
        table.run {
            setBackgroundColor(ColorResolver.getColor(this@AppStartSportActivity, R.color.view_page_tablayout_bg))
            @TabLayout.Mode
            val mode =
                if (AndroidVersionConfig.useScrollableTabs()) TabLayout.MODE_AUTO else TabLayout.MODE_FIXED
            setTabMode(mode)
        }
        val titles = getTitles()
        mFragmentPagerAdapter.setTitles(titles)
        // setupWithViewPager fills tabs from the adapter titles. They are removed at once and
        // rebuilt from tab_item_text, one per title in the same order, so tab i still matches page
        // i.
        table.setupWithViewPager(mViewPager)
        table.removeAllTabs()
        titles.forEach { s ->
            val tab = table.newTab()
            val inflate = LayoutInflater.from(table.context).inflate(R.layout.tab_item_text, null)
            val tvTitle = inflate.findViewById<TextView>(R.id.tv_title)
            tvTitle.text = s
            tab.customView = inflate
            table.addTab(tab)
        }
        // This replaces the mode chosen above, so the bar ends up scrollable either way.
        table.tabMode = TabLayout.MODE_SCROLLABLE
        if (!mTableList.contains(curMode)){
            mViewPager.currentItem = mTableList.size
        }else{
            // For a top list of [4, 9, 12] and curMode 9, page 1 is selected.
            mViewPager.currentItem = mTableList.indexOf(curMode)
        }
    }

    fun onTitleLeftClick(view: View) {
        // Closes the screen; the view argument is not read.
        finish()
    }
}
