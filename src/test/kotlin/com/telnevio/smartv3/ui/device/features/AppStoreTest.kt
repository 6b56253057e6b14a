/*
 * Tests two watch features against a local server and a bound WatchRig: installing a store app and
 * calibrating the game sensor. The first test publishes an app file, gives the watch one built-in
 * app, and taps the new app's row. It then checks the bytes that arrive over FILE_TRANSFER, pushes
 * an install report from the watch, and waits for the fragment to leave its syncing state. The
 * second test checks the GAME_CONTROL states the calibration screen sends, feeds a reading back,
 * and follows the bottom button to the game store.
 */
package com.telnevio.smartv3.ui.device.features

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.baseble.data.BleReadable
import com.telnevio.smartv3.R
import com.telnevio.smartv3.server.LocalCloudServer
import com.telnevio.smartv3.ui.device.AppStoreActivity
import com.telnevio.smartv3.ui.device.GameCalibrationActivity
import com.telnevio.smartv3.ui.device.GameStoreActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.entity.BleAppInfo
import com.valrevia.smable3.entity.BleAppInfoList
import com.valrevia.smable3.entity.BleAppOp
import com.valrevia.smable3.entity.BleGameControl
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.random.Random

/** The watch's apps and games: an app from the store is installed on the stand-in watch; the game sensor is calibrated. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStoreTest {

    private lateinit var server: LocalCloudServer
    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        server = LocalCloudServer(0).apply { start() }
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
        rig = WatchRig()
    }

    @After
    fun tearDown() {
        rig.close()
        server.stop()
    }

    /**
     * idleFor(50 ms) also advances the main looper's clock, so delayed posts run too. After 10
     * seconds it gives up without failing.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun anAppChosenInTheStoreIsInstalledOnTheWatch() {
        // The bytes are seeded, so they can be compared byte for byte with what the watch
        // received.
        val weather = Random(8).nextBytes(4000)
        server.deviceStore().publishStoreFile("1", "app_group:1", "com.demo.weather", "Weather", "1.0.0.2", weather)
        // The watch reports one app already installed. The list then holds two rows, with the
        // published Weather app at index 1.
        rig.watch.mSettings[BleKey.APP_OP] = BleAppInfoList(listOf(
            BleAppInfo("built-in.stock", "1.0.0.0", "Stocks", 2048, 0, 1, "1.0.0.0"),
        )).toByteArray()
        rig.bind()

        val activity = Robolectric.buildActivity(AppStoreActivity::class.java).setup().get()
        val list = activity.mAllAppStoreFragment.recyclerView
        waitFor { list.childCount == 2 }
        val row = list.getChildAt(1)
        assertEquals("Weather", row.findViewById<TextView>(R.id.tv_name).text.toString())
        // Tapping the row's state view starts the transfer, and the wait ends once the watch has
        // stored a FILE_TRANSFER file.
        row.findViewById<View>(R.id.tv_state).performClick()
        waitFor { rig.watch.mFiles[BleKey.FILE_TRANSFER] != null }
        // the watch reports the app installed
        rig.watch.push(BleKey.APP_OP, BleKeyFlag.UPDATE, BleAppOp("com.demo.weather", 1).toByteArray())
        // isSync turning false shows that the screen reacted to the watch's APP_OP update for this
        // package.
        waitFor { !activity.mAllAppStoreFragment.isSync }

        assertArrayEquals(weather, rig.watch.mFiles[BleKey.FILE_TRANSFER])
        assertFalse(activity.mAllAppStoreFragment.isSync)
    }

    @Test
    fun theGameSensorIsCalibratedWithTheWatch() {
        rig.bind()
        val activity = Robolectric.buildActivity(GameCalibrationActivity::class.java).setup().get()
        // Opening the screen alone sends two GAME_CONTROL commands. Their mState values are read
        // in the order received and must be 0 then 5.
        waitFor { rig.watch.mReceived.count { it.mBleKey == BleKey.GAME_CONTROL } == 2 }
        val states = rig.watch.mReceived.filter { it.mBleKey == BleKey.GAME_CONTROL }
            .map { BleReadable.ofObject(it.mData, BleGameControl::class.java)!!.mState }
        assertEquals(listOf(0, 5), states)

        // The watch's reply ends in 100, the value the calibration field is expected to show.
        rig.watch.push(BleKey.GAME_CONTROL, BleKeyFlag.UPDATE, BleGameControl(1, 3, 4, 100).toByteArray())
        waitFor { activity.findViewById<TextView>(R.id.game_calibration_value).text.isNotEmpty() }
        assertEquals("100", activity.findViewById<TextView>(R.id.game_calibration_value).text.toString())

        // onBottomClick is called directly, and the intent it starts is read once with
        // nextStartedActivity.
        activity.onBottomClick(activity.findViewById(R.id.btn_bottom))
        assertEquals(GameStoreActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
