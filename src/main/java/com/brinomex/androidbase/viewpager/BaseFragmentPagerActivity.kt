package com.brinomex.androidbase.viewpager

import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.android.mltcode.paycertificationapi.FragmentProvider
import com.brinomex.androidbase.R
import com.brinomex.androidbase.base.BaseActivity

/**
 * Activity counterpart of BaseFragmentPagerFragment: the pages from initFragments() are shown in
 * the ViewPager R.id.view_pager of the layout, held by the activity's fragment manager.
 */
abstract class BaseFragmentPagerActivity : BaseActivity(), FragmentProvider {

    lateinit var mViewPager: ViewPager
    lateinit var mFragmentPagerAdapter: BaseFragmentPagerAdapter

    @CallSuper
    override fun initView() {
        mViewPager = findViewById(R.id.view_pager)
        val adapter = BaseFragmentPagerAdapter(this)
        mViewPager.adapter = adapter
        // Every page stays attached, so none is destroyed when swiped off-screen.
        mViewPager.offscreenPageLimit = adapter.count
        mFragmentPagerAdapter = adapter
    }

    override fun provideFragmentManager(): FragmentManager = supportFragmentManager
}
