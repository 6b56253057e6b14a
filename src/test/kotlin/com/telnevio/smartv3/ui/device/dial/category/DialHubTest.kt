/*
 * Opens the watch-face hub the way a user would: MainActivity is built, the Device tab is
 * selected, and the row whose tv_left text equals the dial_online string is clicked; the intent
 * that click starts is then used to build DialCategoryActivity. The rig reports prototype S2 and
 * watch-face type 99, with slots 7, 0, 0, and the tests use the hub's store, customize and AIGC
 * fragments found in its fragment manager. laidOut forces layout so RecyclerViews create rows
 * under Robolectric. waitFor keeps idling the main looper because downloads, sends and generation
 * finish asynchronously.
 */
package com.telnevio.smartv3.ui.device.dial.category

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIWatchFaceManager
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.model.SyncStatus
import com.telnevio.smartv3.server.LocalCloudServer
import com.telnevio.smartv3.ui.device.CofitDeviceFragment
import com.telnevio.smartv3.ui.device.dial.AIGCFragment
import com.telnevio.smartv3.ui.device.dial.DialCustomize128Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize412Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomizeFragment
import com.telnevio.smartv3.ui.main.MainActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.entity.BleWatchFaceId
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlin.random.Random

/** The watch-face hub, opened from the Device tab's dial row, for an S2 watch (128x128 screen). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialHubTest {

    private lateinit var server: LocalCloudServer
    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        server = LocalCloudServer(0).apply { start() }
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        // MyDb is initialised as well, before any of the hub's activities are built.
        MyDb.init(RuntimeEnvironment.getApplication())
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
        SpStore.deviceSp.remove(DeviceInfoChecker.categoryKey)
        rig = WatchRig()
        rig.watch.mDeviceInfo.apply {
            mPrototype = "S2"
            // 99 is also the type these tests publish store faces under.
            mWatchFaceType = 99
            mSupportWatchFaceId = 1
        }
        // Slot 0 holds face 7, and slots 1 and 2 are empty.
        rig.watch.mSettings[BleKey.WATCHFACE_ID] = BleWatchFaceId(mutableListOf(7, 0, 0)).toByteArray()
    }

    @After
    fun tearDown() {
        rig.close()
        server.stop()
    }

    /**
     * Returns quietly on timeout; each test asserts the state afterwards.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Lays the list out at 1080x2000 and returns that list, or null when given null, so it can be
     * chained into the safe-call lookups below.
     */
    private fun laidOut(list: RecyclerView?): RecyclerView? = list?.apply {
        measure(0, 0)
        layout(0, 0, 1080, 2000)
    }

    /** Picks slot [slot] in the slot picker that is open. */
    private fun pickSlot(slot: Int) {
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // The !! fails the test here if the open popup has no such list.
        laidOut(popup.contentView.findViewById(R.id.rv))!!.getChildAt(slot).findViewById<View>(R.id.iv).performClick()
    }

    /** The hub as the Device tab's dial row opens it. */
    private fun openHub(): DialCategoryActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Switches MainActivity to the Device tab; single then fails unless exactly one
        // CofitDeviceFragment is present.
        main.bottomNav.selectedItemId = R.id.item_bottom_device
        val tab = main.supportFragmentManager.fragments.single { it is CofitDeviceFragment }
        val rows = laidOut(tab.requireView().findViewById(R.id.rv))!!
        // Rows are matched by their label text, not by position.
        val label = main.getString(R.string.dial_online)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { row -> row.findViewById<TextView>(R.id.tv_left)?.text == label }.performClick()
        // Robolectric records the started intent without launching it, so the hub is built by hand
        // from that intent.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DialCategoryActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(DialCategoryActivity::class.java, intent).setup().visible().get()
    }

    @Test
    fun aFreeFaceOfTheStoreTabReachesTheWatch() {
        // Seeded random bytes, compared byte for byte once they are on the watch.
        val face = Random(3).nextBytes(2048)
        // Published under type 99, the rig's watch-face type.
        server.publishWatchFace(99, 1, 101, "Ocean", ByteArray(8), face)
        rig.bind()
        val store = openHub().supportFragmentManager.fragments.filterIsInstance<DialCategoryFragment>().single()
        var button: View? = null
        waitFor {
            // Row 0 of the store page, then its first face, then that face's pb view. Rows appear
            // only after the server has replied, so the lookup is retried.
            button = laidOut(laidOut(store.recyclerView)?.getChildAt(0)?.findViewById(R.id.rv))?.getChildAt(0)?.findViewById(R.id.pb)
            button != null
        }

        button!!.performClick()
        // Slot 1 is empty in the seeded 7, 0, 0.
        pickSlot(1)
        waitFor { store.mCurSyncStatus == SyncStatus.SYNCED || store.mCurSyncStatus == SyncStatus.FAILED }

        assertEquals(SyncStatus.SYNCED, store.mCurSyncStatus)
        assertArrayEquals(face, rig.watch.mFiles[BleKey.WATCH_FACE])
    }

    @Test
    fun theCustomizeTabOpensTheEditorOfTheWatchsScreenAndItsFaceReachesTheWatch() {
        // the slot picker shows empty slots by the store's first face
        server.publishWatchFace(99, 1, 101, "Ocean", ByteArray(8), ByteArray(8))
        rig.bind()
        val hub = openHub()
        val store = hub.supportFragmentManager.fragments.filterIsInstance<DialCategoryFragment>().single()
        // Waits for the store to load before the editor is opened, since the slot picker relies on
        // it.
        waitFor { store.recyclerView.adapter?.itemCount == 1 }
        val customize = hub.supportFragmentManager.fragments.filterIsInstance<DialCustomizeFragment>().single()

        customize.requireView().findViewById<View>(R.id.btn_dial_customize).performClick()
        val intent = shadowOf(hub).nextStartedActivity
        // The S2 prototype gets the 128 editor.
        assertEquals(DialCustomize128Activity::class.java.name, intent.component!!.className)

        val editor = Robolectric.buildActivity(DialCustomize128Activity::class.java, intent).setup().visible().get()
        // The editor's screen size is 128 by 128.
        assertEquals(128 to 128, editor.screenWidth to editor.screenHeight)
        // The editor first reads the watch's slots.
        waitFor { editor.mDialIds == listOf(7, 0, 0) }
        editor.findViewById<View>(R.id.btn_dial_sync).performClick()
        pickSlot(1)
        // A non-zero id in slot 1 marks the send as done.
        waitFor { editor.mDialIds[1] != 0 }
        assertNotNull(rig.watch.mFiles[BleKey.WATCH_FACE])
    }

    @Test
    fun aWatchOfTheS1ProOverseasFirmwareGetsTheFixedSizeEditorOfItsPrototype() {
        rig.watch.mDeviceInfo.apply {
            // Prototype R16 with firmware flag S1_PRO_OVERSEAS; the hub is expected to start
            // DialCustomize412Activity for it.
            mPrototype = "R16"
            mFirmwareFlag = "S1_PRO_OVERSEAS"
        }
        rig.bind()
        val hub = openHub()
        val customize = hub.supportFragmentManager.fragments.filterIsInstance<DialCustomizeFragment>().single()

        customize.requireView().findViewById<View>(R.id.btn_dial_customize).performClick()

        assertEquals(DialCustomize412Activity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPromptOnTheAigcTabBecomesAFaceOnTheWatch() {
        rig.bind()
        // The hub's single AIGC fragment; its view supplies the query field, the generate button
        // and the status text.
        val aigc = openHub().supportFragmentManager.fragments.filterIsInstance<AIGCFragment>().single().requireView()
        aigc.findViewById<EditText>(R.id.et_query).setText("a red cat on the moon")

        aigc.findViewById<View>(R.id.btn_generate).performClick()
        // Done once a face file has reached the watch and AIWatchFaceManager no longer reports
        // that it is generating.
        waitFor { rig.watch.mFiles[BleKey.WATCH_FACE] != null && !AIWatchFaceManager.generating }

        // the picture the server stand-in made from the words, as the face's background
        assertEquals("WF", String(rig.watch.mFiles[BleKey.WATCH_FACE]!!, 0, 2))
        // at the watch's screen size (128x128), as its custom faces are
        val background = ByteBuffer.wrap(rig.watch.mFiles[BleKey.WATCH_FACE]!!).order(ByteOrder.LITTLE_ENDIAN)
        // The little-endian shorts at byte offsets 6 and 8 of the face file are expected to be 128
        // and 128.
        assertEquals(128 to 128, background.getShort(6).toInt() to background.getShort(8).toInt())
        // The status text is empty after a successful generation.
        assertEquals("", aigc.findViewById<TextView>(R.id.tv_status).text.toString())
    }

    @Test
    fun aJobStillRenderingAtItsFirstQueryIsQueriedAgainUntilItsFaceReachesTheWatch() {
        // a firmware flag without digits: the picture is made as a job, whose progress is queried
        rig.watch.mDeviceInfo.mFirmwareFlag = "SWA"
        // As the test's name says, the job is still rendering at its first query, so the app has
        // to query its progress again.
        server.ai().renderFor(1)
        rig.bind()
        val aigc = openHub().supportFragmentManager.fragments.filterIsInstance<AIGCFragment>().single().requireView()
        aigc.findViewById<EditText>(R.id.et_query).setText("a red cat on the moon")

        aigc.findViewById<View>(R.id.btn_generate).performClick()
        waitFor {
            // Advances the looper clock by 100 ms on each poll, so re-queries posted with a delay
            // come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            !AIWatchFaceManager.generating
        }

        assertNotNull(rig.watch.mFiles[BleKey.WATCH_FACE])
    }
}
