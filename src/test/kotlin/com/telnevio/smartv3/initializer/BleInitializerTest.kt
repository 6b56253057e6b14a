/*
 * Runs BleInitializer against a rig whose watch holds records, then binds and checks what the app
 * sent and stored. The rig is built with HEART_RATE, ENERGY_RATING and WORKOUT4 as its data keys.
 * Each test calls MyDb.init and BleInitializer.initialize before bind, and queues records with
 * addRecords or addRawRecords before binding. Saving happens off the test thread, so results are
 * polled from the database. Stored times are checked by moving the watch's seconds onto Unix
 * seconds, converting to milliseconds and taking away the local zone offset.
 */
package com.telnevio.smartv3.initializer

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleEnergyRating
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleTime
import com.android.mltcode.paycertificationapi.EventBusProvider
import com.android.mltcode.paycertificationapi.EventTag
import com.brinomex.baseble.data.BleReadable
import com.telnevio.smartv3.db.MyDb
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start of the watch link: once a session opens the watch's clock is set and its records are read and stored. */
@RunWith(RobolectricTestRunner::class)
class BleInitializerTest {

    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        // The data keys are passed as their numeric mKey values.
        rig = WatchRig(dataKeys = listOf(BleKey.HEART_RATE, BleKey.ENERGY_RATING, BleKey.WORKOUT4).map { it.mKey })
    }

    @After
    fun tearDown() = rig.close()

    @Test
    fun aSessionSetsTheWatchClockAndSyncsItsRecords() {
        MyDb.init(rig.app)
        BleInitializer.initialize(rig.app)
        rig.watch.addRecords(BleKey.HEART_RATE, listOf(BleHeartRate(780_000_000, 70)))
        val heartRates = ArrayList<BleHeartRate>()
        // The callback collects every heart rate handed to onReadHeartRate, so the read can be
        // checked apart from the database write.
        rig.bind(object : BleHandleCallback {
            override fun onReadHeartRate(list: List<BleHeartRate>) { heartRates.addAll(list) }
        })

        // The first TIME packet with the UPDATE flag is the clock the app set.
        val time = rig.watch.mReceived.firstOrNull { it.mBleKey == BleKey.TIME && it.mBleKeyFlag == BleKeyFlag.UPDATE }
        assertNotNull(time)
        val sent = BleReadable.ofObject(time!!.mData, BleTime::class.java)!!
        // Only the year is compared, so the seconds between sending and checking do not matter.
        assertEquals(BleTime.ofLocal(System.currentTimeMillis()).mYear, sent.mYear)
        assertTrue(rig.watch.mReceived.any { it.mBleKey == BleKey.TIME_ZONE && it.mBleKeyFlag == BleKeyFlag.UPDATE })
        assertEquals(listOf(BleHeartRate(780_000_000, 70)), heartRates)
        // the record's save task writes it to the database in the background
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s; lastHeartRate stays null until the save has run.
        while (MyDb.mDatabase.heartRateDao().lastHeartRate == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val stored = MyDb.mDatabase.heartRateDao().lastHeartRate
        assertNotNull(stored)
        assertEquals(70, stored!!.mBpm)
        // 780,000,000 + 946,684,800 = 1,726,684,800 s, which is 1,726,684,800,000 ms. In a zone
        // one hour ahead of UTC, taking away 3,600,000 ms gives 1,726,681,200,000.
        assertEquals((780_000_000 + 946684800) * 1000L - TimeZone.getDefault().getOffset(System.currentTimeMillis()), stored.mTime)
        // After the records are stored the sync has ended and the connector reports itself
        // available.
        assertFalse(BleInitializer.isSyncing())
        assertTrue(BleConnector.isAvailable())
    }

    /**
     * Counts each event posted under "DAILY_ENERGY_RATING_CHANGE", whatever its payload.
     */
    class EnergyRatingListener {
        var changes = 0

        @EventTag(tag = "DAILY_ENERGY_RATING_CHANGE")
        fun onDataChanged(data: Any) { changes++ }
    }

    @Test
    fun energyRatingsAndWorkout4RecordsOfASyncAreStored() {
        MyDb.init(rig.app)
        BleInitializer.initialize(rig.app)
        val listener = EnergyRatingListener()
        EventBusProvider.getDefault().register(listener)
        rig.watch.addRecords(BleKey.ENERGY_RATING, listOf(BleEnergyRating(780_000_000, 82)))
        // a workout as the watch keeps it: header (start, duration ms, size, child, mode), then
        // key 150 (personal heart-rate zones, seven int16) and the closing key 0
        val zones = listOf(0, 100, 120, 140, 160, 180, 200)
        // 12 header bytes (int start, int duration, short size, byte child, byte mode), then 4
        // bytes for key 150 and its length 14, 14 bytes for the seven int16 zones, and 2 bytes for
        // the closing key.
        val workout = ByteBuffer.allocate(12 + 4 + 14 + 2).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(780_000_100).putInt(1_800_000).putShort(0).put(0).put(9)
            .putShort(150).putShort(14).apply { zones.forEach { putShort(it.toShort()) } }.putShort(0).array()
        rig.watch.addRawRecords(BleKey.WORKOUT4, listOf(workout))
        rig.bind()

        val deadline = System.currentTimeMillis() + 10_000
        // Waits for both results, since the energy event and the workout row are written
        // independently.
        while ((listener.changes == 0 || MyDb.mDatabase.workoutDao().getList().isEmpty()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            rig.idle()
        }
        EventBusProvider.getDefault().unregister(listener)
        // The same conversion as the heart-rate test, applied to the energy record's 780,000,000
        // s.
        val start = (780_000_000 + 946684800) * 1000L - TimeZone.getDefault().getOffset(System.currentTimeMillis())
        // The query window [start, start + 1) matches only the record at exactly start.
        assertEquals(listOf(82), MyDb.mDatabase.energyRatingDao().getEnergyRating(start, start + 1).map { it.mScore })
        // Exactly one change event for the one energy record.
        assertEquals(1, listener.changes)
        // The zones come back in the order they were written.
        assertEquals(zones, MyDb.mDatabase.workoutDao().getList().single().mPersonalZone!!.toList())
    }

    @Test
    fun aWorkout4RecordWithNoDataRecordsIsStored() {
        MyDb.init(rig.app)
        BleInitializer.initialize(rig.app)
        // the header (start, duration ms, size, child, mode) and at once the closing key 0
        val workout = ByteBuffer.allocate(12 + 2).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(780_000_100).putInt(1_800_000).putShort(0).put(0).put(9).putShort(0).array()
        // Only 14 bytes: the header followed at once by the closing key 0.
        rig.watch.addRawRecords(BleKey.WORKOUT4, listOf(workout))
        rig.bind()

        val deadline = System.currentTimeMillis() + 10_000
        while (MyDb.mDatabase.workoutDao().getList().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            rig.idle()
        }
        // One row, even though the record carries no data records.
        assertEquals(1, MyDb.mDatabase.workoutDao().getList().size)
    }
}
