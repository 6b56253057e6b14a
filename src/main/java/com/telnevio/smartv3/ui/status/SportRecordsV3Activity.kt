/*
 * Hosts a pager of four sport-record lists, one SportRecordsV3Fragment each for week, month, year
 * and all. initFragments builds them and, when mArg1 is above -1, gives each the same value under
 * the "mArg1" key. initView then labels the tabs in that order, binds the TabLayout to the pager
 * and opens on the All tab. mArg1 also picks the title: the game-record string or the
 * sports-record string.
 */
package com.telnevio.smartv3.ui.status

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.android.mltcode.paycertificationapi.ColorResolver
import com.brinomex.androidbase.viewpager.BaseFragmentPagerActivity
import com.google.android.material.tabs.TabLayout
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.view.text.PFMedium

class SportRecordsV3Activity : BaseFragmentPagerActivity() {
    companion object {
        const val TAG = "SportRecordsActivity"
    }

    /**
     * These are assigned only in initFragments; reading any of the four before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRecordsWeekV3Fragment: SportRecordsV3Fragment
    lateinit var mRecordsMonthV3Fragment: SportRecordsV3Fragment
    lateinit var mRecordsYearV3Fragment: SportRecordsV3Fragment
    lateinit var mRecordsAllV3Fragment: SportRecordsV3Fragment

    /**
     * This is looked up on first access, so it must not be read before the layout from layoutId is
     * in place.
     */
    val table: TabLayout by lazy { findViewById(R.id.table) }

    override fun init(bundle: Bundle?) {

    }

    override fun initFragments(): List<Fragment> {
        mRecordsWeekV3Fragment = SportRecordsV3Fragment().apply {
            mTimePeriod = TimePeriod.WEEK
        }
        mRecordsMonthV3Fragment = SportRecordsV3Fragment().apply {
            mTimePeriod = TimePeriod.MONTH
        }
        mRecordsYearV3Fragment = SportRecordsV3Fragment().apply {
            mTimePeriod = TimePeriod.YEAR
        }
        mRecordsAllV3Fragment = SportRecordsV3Fragment().apply {
            mTimePeriod = TimePeriod.ALL
        }
        // At -1 or below no fragment gets an arguments Bundle; otherwise each gets its own Bundle
        // holding the same value.
        if (mArg1 > -1) {
            mRecordsWeekV3Fragment.arguments = Bundle().apply {
                putInt("mArg1", mArg1)
            }
            mRecordsMonthV3Fragment.arguments = Bundle().apply {
                putInt("mArg1", mArg1)
            }
            mRecordsYearV3Fragment.arguments = Bundle().apply {
                putInt("mArg1", mArg1)
            }
            mRecordsAllV3Fragment.arguments = Bundle().apply {
                putInt("mArg1", mArg1)
            }
        }

        return listOf(mRecordsWeekV3Fragment, mRecordsMonthV3Fragment, mRecordsYearV3Fragment, mRecordsAllV3Fragment)
    }

    override fun initView() {
        super.initView()
        abhTitleCenter.text = setTitle()
        table.setBackgroundColor(ColorResolver.resolveColor(mContext, R.color.transparent))
        val titles = arrayOf(
            getString(R.string.week),
            getString(R.string.month),
            getString(R.string.year),
            getString(R.string.all)
        )
        mFragmentPagerAdapter.setTitles(titles)
        abhTitleCenter.text = setTitle()
        table.setupWithViewPager(mViewPager)
        // Index 3 is the fourth tab, matching the All title and the ALL fragment, so the screen
        // opens on all records; the safe call skips selection if that tab is missing.
        table.getTabAt(3)?.select()
    }

    val abhTitleCenter : PFMedium by lazy { findViewById(R.id.abh_title_center) }

    fun setTitle() : String{
        if (mArg1 > -1) {
            return getString(R.string.game_record)
        } else {
            return getString(R.string.sports_record)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_records_v3_list
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

}
