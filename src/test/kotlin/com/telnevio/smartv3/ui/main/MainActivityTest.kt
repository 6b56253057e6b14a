/*
 * Builds MainActivity under Robolectric and checks that the bottom navigation and the view pager
 * agree: the pager has one page per menu item, and selecting the Me item brings CofitMeFragment to
 * the front with the signed-out text. setUp initialises Utils and MyDb before any activity is
 * built.
 */
package com.telnevio.smartv3.ui.main

import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.ui.me.CofitMeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainActivityTest {

    /** the Status tab, the first page, and the Sport tab (its latest workout) read the app's database */
    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        MyDb.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun eachItemOfTheBottomNavigationOpensItsTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        // The adapter is asserted non-null, and its page count must equal the number of menu
        // items.
        assertEquals(activity.bottomNav.menu.size(), pager.adapter!!.count)

        activity.bottomNav.selectedItemId = R.id.item_bottom_me
        // Idling runs the page change and the fragment lifecycle moves it posts.
        shadowOf(Looper.getMainLooper()).idle()

        // only the page in front is resumed: the Me tab, which shows that no one is signed in
        val front = activity.supportFragmentManager.fragments.filter { it.lifecycle.currentState == Lifecycle.State.RESUMED }
        // Comparing the resumed fragments as a list of classes also proves that exactly one
        // fragment is resumed.
        assertEquals(listOf(CofitMeFragment::class.java), front.map { it.javaClass })
        assertEquals(activity.getString(R.string.user_no_login),
            front.single().requireView().findViewById<TextView>(R.id.tab_text).text.toString())
        assertTrue(activity.bottomNav.menu.findItem(R.id.item_bottom_me).isChecked)
    }
}
