/*
 * Tests the live measurement screen against a WatchRig, which is bound before each test and closed
 * after it. The rig's watch records every message the app sends in mReceived, and it can push
 * messages back. The rig's idle calls let queued work run, optionally over a given span of time.
 * The screen gets its measurement type from the mArg1 extra. Results reach it in two ways: live
 * readings pushed by the watch, and a stored heart-rate row announced through an EventTracker
 * post.
 */
package com.telnevio.smartv3.ui.status

import android.app.Application
import android.content.Intent
import android.widget.TextView
import com.android.mltcode.paycertificationapi.EventTracker
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.HeartRate
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleRealTimeMeasurement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealTimeMeasurementActivityTest {

    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        // A fresh database per test, so the stored result in the first test comes only from the
        // row inserted there.
        RuntimeEnvironment.getApplication().deleteDatabase(MyDb.DB_NAME)
        MyDb.init(RuntimeEnvironment.getApplication())
        rig = WatchRig()
        rig.bind()
    }

    @After
    fun tearDown() {
        rig.close()
        MyDb.mDatabase.close()
    }

    private fun open(type: Int): RealTimeMeasurementActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), RealTimeMeasurementActivity::class.java)
            .putExtra("mArg1", type)
        val screen = Robolectric.buildActivity(RealTimeMeasurementActivity::class.java, intent).setup().get()
        // 600 ms of rig time passes before the screen is returned, so the start message is among
        // mReceived when tests look.
        rig.idleFor(Duration.ofMillis(600))
        return screen
    }

    /**
     * Reads the current text of a TextView on the screen by id.
     */
    private fun RealTimeMeasurementActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The watch is told to measure heart rate; live beats show, then the stored result. */
    @Test
    fun heartRateMeasuredOnTheWatchIsShown() {
        val screen = open(RealTimeMeasurementActivity.TYPE_HEARTRATE)
        // last picks the newest measurement command, because a start and later commands may both
        // have been sent.
        val sent = rig.watch.mReceived.last { it.mBleKey == BleKey.REALTIME_MEASUREMENT }
        assertEquals(BleKeyFlag.UPDATE, sent.mBleKeyFlag)
        // Heart-rate switch on with state 2 is the start command. Both sides are compared as lists
        // because arrays compare by identity.
        assertEquals(BleRealTimeMeasurement(mHRSwitch = 1, mState = 2).toByteArray().toList(), sent.mData.toList())
        assertEquals(screen.getString(R.string.measuring), screen.text(R.id.tv_info))

        // A live reading of 72 from the watch shows as the value while the screen is still
        // measuring.
        rig.watch.push(BleKey.REAL_TIME_HEART_RATE, BleKeyFlag.UPDATE, BleHeartRate(0, 72).toByteArray())
        rig.idle()
        assertEquals("72", screen.text(R.id.tv_value))

        // The final value comes from the database: the stored 75 row plus the heart_rate_change
        // post makes the screen read it and show measured.
        MyDb.mDatabase.heartRateDao().insert(listOf(HeartRate(mTime = System.currentTimeMillis(), mBpm = 75)))
        EventTracker.post("heart_rate_change")
        rig.idle()
        assertEquals(screen.getString(R.string.measured), screen.text(R.id.tv_info))
        assertEquals("75", screen.text(R.id.tv_value))
    }

    /** A measurement the watch reports as failed, or that brings nothing for two minutes, fails. */
    @Test
    fun failedOrSilentMeasurementFails() {
        val screen = open(RealTimeMeasurementActivity.TYPE_BLOOD_OXYGEN)
        // the watch's early reports (within a second of the start) are not taken as failures
        Thread.sleep(1100)
        // After the first second, a blood-oxygen report with state 1 turns the info text to
        // failed.
        rig.watch.push(BleKey.REALTIME_MEASUREMENT, BleKeyFlag.UPDATE, BleRealTimeMeasurement(mBOSwitch = 1, mState = 1).toByteArray())
        rig.idle()
        assertEquals(screen.getString(R.string.measure_failed), screen.text(R.id.tv_info))

        // After 60 silent seconds the screen is still measuring; 61 more seconds take it past two
        // minutes, where it fails.
        val silent = open(RealTimeMeasurementActivity.TYPE_HEARTRATE)
        rig.idleFor(Duration.ofSeconds(60))
        assertEquals(silent.getString(R.string.measuring), silent.text(R.id.tv_info))
        rig.idleFor(Duration.ofSeconds(61))
        assertEquals(silent.getString(R.string.measure_failed), silent.text(R.id.tv_info))
    }

    /** Leaving at once: the watch is told to stop, and no start follows after the screen is gone. */
    @Test
    fun leavingAtOnceLeavesTheWatchStopped() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RealTimeMeasurementActivity::class.java)
            .putExtra("mArg1", RealTimeMeasurementActivity.TYPE_BLOOD_OXYGEN)
        val controller = Robolectric.buildActivity(RealTimeMeasurementActivity::class.java, intent).setup()
        // The bottom button is pressed and the screen is destroyed before the 600 ms have passed.
        controller.get().onBottomClick(controller.get().findViewById(R.id.btn_bottom))
        controller.pause().stop().destroy()
        // Any start still pending would go out during this wait; the newest command must remain
        // the stop.
        rig.idleFor(Duration.ofMillis(600))
        val sent = rig.watch.mReceived.last { it.mBleKey == BleKey.REALTIME_MEASUREMENT }
        // Blood-oxygen switch on with state 1 is the stop message.
        assertEquals(BleRealTimeMeasurement(mBOSwitch = 1, mState = 1).toByteArray().toList(), sent.mData.toList())
    }
}
