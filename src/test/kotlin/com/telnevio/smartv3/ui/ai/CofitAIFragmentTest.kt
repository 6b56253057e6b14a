/*
 * Tests the AI tab of MainActivity on a 360×800 dp screen, with Utils and MyDb set up before each
 * test and the cached device info cleared after it. One test caches an AI-note device with
 * simultaneous translation, then checks the card titles and what two of the cards open. The search
 * tests open SearchFuncActivity from the tab's search bar. They advance the main looper in 200 ms
 * steps, longer than the list's 100 ms redraw, so each text change has been drawn before the rows
 * are counted.
 */
package com.telnevio.smartv3.ui.ai

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.ui.ai_note.AiNoteActivity
import com.telnevio.smartv3.ui.main.MainActivity
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleDeviceInfo
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h800dp")
class CofitAIFragmentTest {

    /** the Status tab, the first page, reads the app's database */
    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        MyDb.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        BleCache.mDeviceInfo = null
    }

    /** The AI page shows the functions of an AI note watch with simultaneous translation; a card opens its screen. */
    @Test
    fun theWatchsAiFunctionsAreCardsThatOpenTheirScreens() {
        // The device must be cached before MainActivity is built, because it decides which cards
        // appear.
        BleCache.mDeviceInfo = BleDeviceInfo(mBleName = "BK_AI_Note_01", mSupportSimultaneousTranslation = 1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNav.selectedItemId = R.id.item_bottom_ai
        shadowOf(Looper.getMainLooper()).idle()

        // The tab's fragment is found by type among those the activity holds.
        val cards = main.supportFragmentManager.fragments.first { it is CofitAIFragment }.requireView().findViewById<RecyclerView>(R.id.rv)
        // The !! fails if row i has not been laid out on this screen size.
        fun card(i: Int) = cards.findViewHolderForAdapterPosition(i)!!.itemView
        val titles = (0 until cards.adapter!!.itemCount).map { card(it).findViewById<TextView>(R.id.tv_title).text.toString() }
        // The chat card's title comes from getAiServiceTitle with an empty argument.
        val chat = DeviceCapabilities.getAiServiceTitle("")
        // Exactly four cards, in this order: chat, AI note, interpretation record, health Q&A.
        assertEquals(listOf(chat, main.getString(R.string.ai_note), main.getString(R.string.interpretation_record),
            main.getString(R.string.health_qa)), titles)

        card(1).performClick()
        assertEquals(AiNoteActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        card(0).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(AIChatActivity::class.java.name, opened.component!!.className)
        // The chat card passes its title as mArg0 and 0 as mArg1. The default of −1 makes a
        // missing extra fail.
        assertEquals(chat, opened.getStringExtra("mArg0"))
        assertEquals(0, opened.getIntExtra("mArg1", -1))
    }

    /** The search bar opens the search; a searched title lists its function, whose hit opens it. */
    @Test
    fun theSearchBarFindsAFunctionByItsTitle() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.supportFragmentManager.fragments.first { it is CofitAIFragment }.requireView().findViewById<TextView>(R.id.search_bar).performClick()
        // The search screen is built from the intent the search bar started.
        val search = Robolectric.buildActivity(SearchFuncActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // the user types, waits a moment, and taps search
        val moment = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        moment()
        search.findViewById<EditText>(R.id.search_view).setText(main.getString(R.string.health_qa))
        moment()
        search.findViewById<View>(R.id.btn_on_search).performClick()
        moment()
        val rows = search.findViewById<RecyclerView>(R.id.rv)
        // the history of searches, then the hit
        assertEquals(2, rows.adapter!!.itemCount)
        val hit = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(main.getString(R.string.health_qa), hit.findViewById<TextView>(R.id.tv_title).text.toString())
        hit.performClick()
        // The Health Q&A hit opens with mArg1 3, the value AIChatActivityTest passes for Health
        // Q&A.
        assertEquals(3, shadowOf(search).nextStartedActivity.getIntExtra("mArg1", -1))
    }

    /** Two letters typed within the list's 100 ms redraw list the hit of the last text once. */
    @Test
    fun quickTypingListsTheHitOnce() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.supportFragmentManager.fragments.first { it is CofitAIFragment }.requireView().findViewById<TextView>(R.id.search_bar).performClick()
        val search = Robolectric.buildActivity(SearchFuncActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        val title = main.getString(R.string.health_qa)
        // The two texts are set back to back with no idling, so both fall within one 100 ms
        // window.
        search.findViewById<EditText>(R.id.search_view).setText(title.dropLast(1))
        search.findViewById<EditText>(R.id.search_view).setText(title)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // One row: the hit for the final text, listed once rather than once per keystroke. There
        // is no history row because search was never pressed.
        assertEquals(1, search.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount)
    }
}
