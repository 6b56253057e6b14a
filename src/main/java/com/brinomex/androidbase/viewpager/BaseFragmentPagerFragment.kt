/*
 * Base fragment whose view_pager is filled by a BaseFragmentPagerAdapter built from this fragment
 * as its FragmentProvider, and that provider returns childFragmentManager, so the pages are nested
 * fragments.
 */
package com.brinomex.androidbase.viewpager

import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.android.mltcode.paycertificationapi.FragmentProvider
import com.brinomex.androidbase.R
import com.brinomex.androidbase.base.BaseFragment

abstract class BaseFragmentPagerFragment : BaseFragment(), FragmentProvider {

    lateinit var mViewPager: ViewPager
    lateinit var mFragmentPagerAdapter: BaseFragmentPagerAdapter

    @CallSuper
    override fun initView() {
        mViewPager = mView.findViewById<View>(R.id.view_pager) as ViewPager
        val adapter = BaseFragmentPagerAdapter(this)
        mViewPager.adapter = adapter
        // The limit equals the page count, so with 4 pages all 4 stay attached rather than being
        // destroyed and rebuilt as the user swipes away.
        mViewPager.offscreenPageLimit = adapter.count
        mFragmentPagerAdapter = adapter
    }

    override fun provideFragmentManager(): FragmentManager = childFragmentManager
}
