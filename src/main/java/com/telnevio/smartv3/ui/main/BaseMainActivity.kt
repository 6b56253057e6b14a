package com.telnevio.smartv3.ui.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.fitness_site.google.GoogleHealth
import com.telnevio.smartv3.view.CustomBottomNavigationView
import com.telnevio.smartv3.view.NoScollViewPager

/**
 * The main screen's frame: one page per tab fragment (initFragments) and the bottom navigation,
 * whose remaining menu items match the pages one to one, in order.
 */
abstract class BaseMainActivity : BaseActivity() {

    lateinit var statusFragment: Fragment

    val bottomNav: CustomBottomNavigationView by lazy { findViewById(R.id.bottom_nav) }

    private val viewPager: NoScollViewPager by lazy { findViewById(R.id.view_pager) }

    /** Writes what FitnessSiteUploadWorker queued to Health Connect while the main screen is up. */
    private val googleHealth by lazy { GoogleHealth(this) }

    abstract fun initFragments(): List<Fragment>

    override fun onResume() {
        super.onResume()
        googleHealth.postHealthConnectData()
    }

    override fun layoutId() = R.layout.activity_main

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        val fragments = initFragments()
        viewPager.setCanScoll(false)
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int) = fragments[position]
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                bottomNav.menu.getItem(position).isChecked = true
                viewPagerSelected(position)
            }
        })
        bottomNav.setOnItemSelectedListener { item ->
            viewPager.currentItem = (0 until bottomNav.menu.size()).first { bottomNav.menu.getItem(it) === item }
            true
        }
    }

    open fun viewPagerSelected(position: Int) {}
}
