/*
 * Runs the blood glucose screen end to end against a bound watch rig and a local cloud server.
 * Opening the screen sends a start command to the watch. PPG packets pushed by the watch go to the
 * estimate service, and the range it returns is stored in the database and shown. setUp deletes
 * the database before init so each test starts empty, and it points API_BASE_URL at the server
 * before binding. A second test checks that a failed report from the watch leaves the value at no
 * data.
 */
package com.telnevio.smartv3.ui.status.bg

import android.app.Application
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.server.LocalCloudServer
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.entity.BleMeasurement
import com.valrevia.smable3.entity.BleMeasurementPPG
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
class BloodGlucoseMeasurementActivityTest {

    private lateinit var server: LocalCloudServer
    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        app.deleteDatabase(MyDb.DB_NAME)
        MyDb.init(app)
        // Port 0 lets the server choose a free port; baseUrl then carries the real one.
        server = LocalCloudServer(0)
        server.start()
        rig = WatchRig()
        SdkBootstrap.initialize(app)
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
        rig.bind()
    }

    @After
    fun tearDown() {
        rig.close()
        server.stop()
        MyDb.mDatabase.close()
    }

    /** Lets the requests run, the screen's clock going on a second a step. */
    private fun waitFor(condition: () -> Boolean) {
        // Ten seconds of real time at most; it does not assert, so a timeout surfaces in the query
        // that follows.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // Each step moves the main looper's clock on one second, so the screen's 20 s wait
            // passes in about twenty steps, while the short real sleep gives the server threads
            // time to answer.
            rig.idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
    }

    /** The watch's PPG readings go to the estimate service; its range is stored and shown. */
    @Test
    fun theWatchsReadingsGiveAStoredRange() {
        val screen = Robolectric.buildActivity(BloodGlucoseMeasurementActivity::class.java).setup().get()
        rig.idle()
        val start = rig.watch.mReceived.last { it.mBleKey == BleKey.MEASUREMENT }
        // Opening the screen must send a MEASUREMENT command whose bytes equal BleMeasurement(0,
        // 0).
        assertEquals(BleMeasurement(0, 0).toByteArray().toList(), start.mData.toList())

        // Eight samples alternating 12000 and 4000 give the mean 8000 and deviation 4000 the
        // comment below relies on.
        val samples = BleMeasurementPPG(List(8) { if (it % 2 == 0) 12000 else 4000 }).toByteArray()
        // Thirty packets carrying the same samples, the fifth argument counting 0 to 29.
        repeat(30) {
            rig.watch.push(BleKey.MEASUREMENT, BleKeyFlag.UPDATE, BleMeasurement(0, 1, 9, 5, it, 0, samples).toByteArray())
        }
        // BleMeasurement(0, 2) ends the run, after which the screen must read as measured.
        rig.watch.push(BleKey.MEASUREMENT, BleKeyFlag.UPDATE, BleMeasurement(0, 2).toByteArray())
        rig.idle()
        assertEquals(screen.getString(R.string.measured), screen.findViewById<TextView>(R.id.tv_info).text.toString())

        // the service answers with the measurement's id; the estimate is fetched 20 s later
        waitFor { MyDb.mDatabase.bloodGlucose2Dao().getList(0, Long.MAX_VALUE).isNotEmpty() }

        // mean 8000 and deviation 4000 of a 16-bit scale, fasting: 4.66 mmol/L +- 0.30
        val stored = MyDb.mDatabase.bloodGlucose2Dao().getList(0, Long.MAX_VALUE).single()
        // 4.66 − 0.30 = 4.36 and 4.66 + 0.30 = 4.96, stored to one decimal as 4.4 and 5.0.
        assertEquals(4.4f, stored.mLowerBound)
        assertEquals(5.0f, stored.mUpperBound)
        // Lets the screen pick up the stored range before its text is read.
        rig.idle()
        assertEquals("4.4-5.0", screen.findViewById<TextView>(R.id.tv_value).text.toString())
    }

    /** A measurement the watch reports as failed shows as failed, not as measured. */
    @Test
    fun aFailedMeasurementShowsAsFailed() {
        val screen = Robolectric.buildActivity(BloodGlucoseMeasurementActivity::class.java).setup().get()
        rig.idle()
        rig.watch.push(BleKey.MEASUREMENT, BleKeyFlag.UPDATE, BleMeasurement(0, 3).toByteArray())
        rig.idle()
        assertEquals(screen.getString(R.string.measure_failed), screen.findViewById<TextView>(R.id.tv_info).text.toString())
        // A failed measurement leaves the value text at the no-data string.
        assertEquals(screen.getString(R.string.data_none), screen.findViewById<TextView>(R.id.tv_value).text.toString())
    }
}
