/*
 * Follows the game store from its Device-tab row to a game's page and its start button. It uses a
 * game published to SMGameClient and a WatchRig whose mSupportGameControls is 1. Each screen is
 * built from the intent the previous one started, since Robolectric only records launches. The
 * final check reads every GAME_CONTROL command the watch received and expects states 0 then 5 in
 * order. tearDown releases GameStoreManager before closing the rig.
 */
package com.telnevio.smartv3.ui.device.features

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.GameStoreManager
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.brinomex.baseble.data.BleReadable
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.ui.device.CofitDeviceFragment
import com.telnevio.smartv3.ui.device.GameDetailActivity
import com.telnevio.smartv3.ui.device.GameStoreActivity
import com.telnevio.smartv3.ui.main.MainActivity
import com.tenmeter.smlibrary.entity.SMGameInfo
import com.tenmeter.smlibrary.utils.SMGameClient
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.entity.BleGameControl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The game store (the game SDK's stand-in) opens from its Device-tab row; a game's page starts it on the watch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameStoreTest {

    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        rig = WatchRig()
        MyDb.init(rig.app)
        rig.watch.mDeviceInfo.mSupportGameControls = 1
    }

    @After
    fun tearDown() {
        GameStoreManager.release()
        rig.close()
    }

    @Test
    fun theStoreOpensFromItsRowAndAGamesPageStartsIt() {
        rig.bind()
        // Published before MainActivity is built, so the store lists this one game, checked by
        // name below.
        SMGameClient.getInstance().publishGame("Sports", SMGameInfo(7, "Boxing"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNav.selectedItemId = R.id.item_bottom_device
        rig.idle()
        val tab = main.supportFragmentManager.fragments.single { it is CofitDeviceFragment }.requireView().findViewById<RecyclerView>(R.id.rv)
        tab.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        tab.layout(0, 0, 1080, tab.measuredHeight)
        (0 until tab.childCount).map { tab.getChildAt(it) }.first { it.findViewById<View>(R.id.game_store_icon) != null }.performClick()

        val store = Robolectric.buildActivity(GameStoreActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals(listOf("Boxing"), store.games.map { it.gameName })
        // performItemClick with a null view at position 0 opens the first game's detail page.
        store.listView.performItemClick(null, 0, 0)
        val detail = Robolectric.buildActivity(GameDetailActivity::class.java, shadowOf(store).nextStartedActivity).setup().get()
        assertEquals("Boxing", detail.findViewById<TextView>(R.id.abh_title_center).text.toString())

        // started: the watch's game control is reset, then the game opens its motion sensor
        detail.onBottomClick(detail.findViewById(R.id.btn_bottom))
        // A function rather than a value, so each call takes a fresh toList() copy of mReceived
        // while rig threads may still add to it.
        val states = {
            rig.watch.mReceived.toList().filter { it.mBleKey == BleKey.GAME_CONTROL }
                .map { BleReadable.ofObject(it.mData, BleGameControl::class.java)!!.mState }
        }
        // Waits for at least two GAME_CONTROL commands, idling the looper 50 ms at a time for up
        // to 10 seconds. The equality check then also fails if more than two arrived.
        val end = System.currentTimeMillis() + 10_000
        while (states().size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertEquals(listOf(0, 5), states())
    }
}
