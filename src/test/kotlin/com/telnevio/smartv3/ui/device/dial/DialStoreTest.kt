/*
 * Checks the store page against a LocalCloudServer started in setUp and reached through
 * API_BASE_URL, with a WatchRig that reports watch-face type 3 and three slots. openStore hosts a
 * DialCategoryFragment in a bare activity. syncButton and pickSlot lay out the nested lists by
 * hand so their rows exist, then click through the sync flow, while waitFor idles the looper until
 * the fragment's mCurSyncStatus settles. The category key is removed from deviceSp first, so every
 * run loads its list from this server.
 */
package com.telnevio.smartv3.ui.device.dial

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.baseble.data.BleReadable
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.model.SyncStatus
import com.telnevio.smartv3.server.LocalCloudServer
import com.telnevio.smartv3.ui.device.dial.category.DialCategoryFragment
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.entity.BleWatchFaceId
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.random.Random

/** The online store: the faces the server offers for the watch load, and one goes to a slot of the watch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialStoreTest {

    /** Holds the store page as the watch-face screen does. */
    class HostActivity : BaseActivity() {
        /**
         * Uses the store page's own layout; init and initView do nothing, so all behaviour comes
         * from the fragment that openStore adds.
         */
        override fun layoutId() = R.layout.fragment_dial_online
        override fun init(savedInstanceState: Bundle?) {}
        override fun initView() {}
    }

    private lateinit var server: LocalCloudServer
    private lateinit var rig: WatchRig
    /**
     * Seeded Random, so face1 and face2 hold the same bytes on every run and differ from each
     * other; the sent file is compared against them.
     */
    private val face1 = Random(1).nextBytes(2500)
    private val face2 = Random(2).nextBytes(1800)

    @Before
    fun setUp() {
        // Started before SdkBootstrap, so its baseUrl is known when it is stored in userSp.
        server = LocalCloudServer(0).apply { start() }
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
        // Removes any cached category list, so the page loads from this server.
        SpStore.deviceSp.remove(DeviceInfoChecker.categoryKey)
        rig = WatchRig()
        rig.watch.mDeviceInfo.apply {
            // 3 matches the type the faces for this watch are published under; the face published
            // under 4 is for another watch.
            mWatchFaceType = 3
            mSupportWatchFaceId = 1
            mSupportWatchface2 = 1
        }
        // the watch has three slots, the first one holding face 7
        rig.watch.mSettings[BleKey.WATCHFACE_ID] = BleWatchFaceId(mutableListOf(7, 0, 0)).toByteArray()
    }

    @After
    fun tearDown() {
        // The rig is closed before the server stops.
        rig.close()
        server.stop()
    }

    /**
     * Unlike WatchFilesTest's waitFor, this one never asserts: callers check the state afterwards,
     * so a timeout shows up as a failed assertEquals.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun openStore(): DialCategoryFragment {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = DialCategoryFragment()
        // commitNow attaches the fragment synchronously, so its recyclerView exists when openStore
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** The sync button of face [index] of category [category], once the page shows it. */
    private fun syncButton(fragment: DialCategoryFragment, category: Int, index: Int): View {
        var button: View? = null
        waitFor {
            // Row category of the outer list holds a nested RecyclerView of faces. Neither may
            // exist before the server replies, hence the safe calls while retrying.
            val faces = fragment.recyclerView.getChildAt(category)?.findViewById<RecyclerView>(R.id.rv)
            faces?.measure(0, 0)
            // The inner list is laid out again on each retry, because it only creates children
            // when it is laid out.
            faces?.layout(0, 0, 1080, 2000)
            button = faces?.getChildAt(index)?.findViewById(R.id.pb)
            button != null
        }
        return button!!
    }

    /** Picks slot [slot] in the slot picker that is open. */
    private fun pickSlot(slot: Int) {
        // latestPopupWindow is the slot picker opened by the preceding sync click; its list is
        // laid out at 1080x600 so the row exists before it is clicked.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val slots = popup.contentView.findViewById<RecyclerView>(R.id.rv)
        slots.measure(0, 0)
        slots.layout(0, 0, 1080, 600)
        slots.getChildAt(slot).findViewById<View>(R.id.iv).performClick()
    }

    @Test
    fun theServersFacesLoadAndOneIsSyncedToTheChosenSlot() {
        // Faces 101 and 102 are published for this watch's type 3.
        server.publishWatchFace(3, 1, 101, "Ocean", ByteArray(8), face1)
        server.publishWatchFace(3, 1, 102, "Forest", ByteArray(8), face2)
        server.publishWatchFace(4, 1, 201, "Other watch", ByteArray(8), ByteArray(9))
        rig.bind()
        val fragment = openStore()
        // Both of type 3's faces fall into one category row.
        waitFor { fragment.recyclerView.adapter?.itemCount == 1 }
        assertEquals(View.VISIBLE, fragment.recyclerView.visibility)

        // Face index 1 of category 0 is the second face published, 102, whose file is face2.
        syncButton(fragment, 0, 1).performClick()
        // Index 2 is the third slot, which held 0.
        pickSlot(2)
        waitFor { fragment.mCurSyncStatus == SyncStatus.SYNCED || fragment.mCurSyncStatus == SyncStatus.FAILED }

        assertEquals(SyncStatus.SYNCED, fragment.mCurSyncStatus)
        assertArrayEquals(face2, rig.watch.mFiles[BleKey.WATCH_FACE])
        // Only the picked slot changes: 7 stays in slot 0, and 102 replaces the 0 in slot 2.
        assertEquals(listOf(7, 0, 102), BleReadable.ofObject(rig.watch.mSettings[BleKey.WATCHFACE_ID], BleWatchFaceId::class.java)!!.mIdList)
        // The sync of 102 is also reported to the server; waitFor allows that report to arrive
        // after the file has been sent.
        waitFor { server.watchFaceSyncs(102) == 1 }
        assertEquals(1, server.watchFaceSyncs(102))
    }

    @Test
    fun aFaceThatCannotBeDownloadedFailsAndNothingIsSent() {
        server.publishWatchFace(3, 1, 101, "Ocean", ByteArray(8), face1)
        server.publishWatchFace(3, 1, 103, "Gone", ByteArray(8), face2)
        rig.bind()
        val fragment = openStore()
        waitFor { fragment.recyclerView.adapter?.itemCount == 1 }
        // Stopped after the list has loaded, so the page is shown but the face file cannot be
        // fetched.
        server.stop()

        syncButton(fragment, 0, 1).performClick()
        pickSlot(1)
        waitFor { fragment.mCurSyncStatus == SyncStatus.SYNCED || fragment.mCurSyncStatus == SyncStatus.FAILED }

        assertEquals(SyncStatus.FAILED, fragment.mCurSyncStatus)
        // The failed download must leave the watch without any face file.
        assertNull(rig.watch.mFiles[BleKey.WATCH_FACE])
    }
}
