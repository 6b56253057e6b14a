package com.telnevio.smartv3.ui.device.dial

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.baseble.data.BleReadable
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize2Activity
import com.telnevio.smartv3.model.WatchFaceInfo
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.entity.BleWatchFaceId
import com.valrevia.smable3.watchface.WatchFaceEnumUtil.ElementType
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
import java.io.File

/** A custom face made in the editor is built and sent to the slot picked on the watch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialCustomizeTest {

    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        // the store's list as the app caches it (the slot picker shows empty slots by its first face)
        SpStore.deviceSp.put("WATCHFACE_LIST_" + Array<WatchFaceInfo>::class.java.name,
            Gson().toJson(arrayOf(WatchFaceInfo(7, "", ""))))
        rig = WatchRig()
        rig.watch.mDeviceInfo.apply {
            mWatchFaceType = 99
            mSupportWatchFaceId = 1
        }
        rig.watch.mSettings[BleKey.WATCHFACE_ID] = BleWatchFaceId(mutableListOf(7, 0, 0)).toByteArray()
    }

    @After
    fun tearDown() = rig.close()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The face ids in the watch's slots. */
    private fun watchSlots() = BleReadable.ofObject(rig.watch.mSettings[BleKey.WATCHFACE_ID], BleWatchFaceId::class.java)!!.mIdList

    /** Makes a face in the editor, once it read [slots] from the watch, and sends it to [slot]; the editor, once sent. */
    private fun sendCustomFace(slots: List<Int> = listOf(7, 0, 0), slot: Int = 1): DialCustomize2Activity {
        val activity = Robolectric.buildActivity(DialCustomize2Activity::class.java).setup().visible().get()
        waitFor { activity.mDialIds == slots }
        activity.findViewById<View>(R.id.btn_dial_time).performClick()

        activity.findViewById<View>(R.id.btn_dial_sync).performClick()
        val picker = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv)
        picker.measure(0, 0)
        picker.layout(0, 0, 1080, 600)
        picker.getChildAt(slot).findViewById<View>(R.id.iv).performClick()
        waitFor { activity.mDialIds[slot] != 0 }
        return activity
    }

    @Test
    fun aCustomFaceIsBuiltAndSentToTheChosenSlot() {
        rig.bind()
        val activity = sendCustomFace()

        assertEquals(listOf(7, 10000001, 0), activity.mDialIds)
        assertEquals(listOf(7, 10000001, 0), watchSlots())
        val face = rig.watch.mFiles[BleKey.WATCH_FACE]
        assertNotNull(face)
        // background, preview, the digital time and the four widgets, in the watch's face format
        assertEquals("WF", String(face!!, 0, 2))
        assertEquals(7, face[3].toInt())
        val types = (0 until 7).map { face[4 + 24 * it] }
        assertEquals(listOf(ElementType.IMAGE, ElementType.PREVIEW, ElementType.TIME_DIGIT, ElementType.STEP_DIGIT,
            ElementType.HR_DIGITAL, ElementType.CALORIE_DIGIT, ElementType.DISTANCE_DIGIT).map { it.value }, types)
    }

    @Test
    fun aSecondCustomFaceKeepsTheFirstInItsSlot() {
        rig.bind()
        sendCustomFace().finish()
        // the next editor reads both faces back from the watch and puts its face in the next slot
        sendCustomFace(listOf(7, 10000001, 0), 2)

        assertEquals(listOf(7, 10000001, 10000002), watchSlots())
    }

    @Test
    fun aKeptFaceIsSentAgainFromTheHistory() {
        rig.bind()
        val face = sendCustomFace().let { rig.watch.mFiles.remove(BleKey.WATCH_FACE) }
        // the history tab lists the editor's folder and opens it as DialRecordingFragment does
        val folder = File(DialFileHelper.getSaveDir(), "dial_customize_2")
        val intent = Intent(RuntimeEnvironment.getApplication(), DialRecordActivity::class.java)
            .putExtra("mArg0", folder.path).putExtra("mArg1", 0)
        val history = Robolectric.buildActivity(DialRecordActivity::class.java, intent).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)

        list.getChildAt(0).findViewById<View>(R.id.pb).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.action2).performClick()
        waitFor { rig.watch.mFiles[BleKey.WATCH_FACE] != null }

        assertArrayEquals(face, rig.watch.mFiles[BleKey.WATCH_FACE])
    }
}
