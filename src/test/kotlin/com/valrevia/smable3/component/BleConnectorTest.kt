/*
 * Drives BleConnector against a WatchRig. Each test builds a fresh rig in setUp, binds it through
 * rig.bind, either directly or through the bound helper, and then sends commands. It calls
 * rig.idle or rig.idleFor before checking results. Those results are read from the
 * BleHandleCallback overrides the test passes in, from BleCache, and from the watch's fields such
 * as mReceived and mIdLists.
 */
package com.valrevia.smable3.component

import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.ScanFilterFactory
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleSedentarinessSettings
import com.valrevia.smable3.entity.BleWorldClock
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The watch link's jobs, through BleConnector, against the stand-in watch. */
@RunWith(RobolectricTestRunner::class)
class BleConnectorTest {

    /**
     * Replaced before every test and closed after it, so no link state carries over through the
     * rig.
     */
    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        rig = WatchRig(dataKeys = listOf(BleKey.HEART_RATE.mKey, BleKey.SLEEP.mKey))
    }

    @After
    fun tearDown() = rig.close()

    @Test
    fun scanFindsTheWatchAndBindingOpensTheSession() {
        rig.advertise()
        val found = ArrayList<BleDevice>()
        // Devices arrive only through the listener. The check below expects exactly one device, so
        // it also fails if the same watch is reported twice.
        ScanFilterFactory.createFilter(scanMode = ScanMode.LOW_LATENCY)
            .withCallback(object : BleScanListener {
                override fun onScanStateChanged(start: Boolean) {}
                override fun onDeviceFound(bleDevice: BleDevice) { found.add(bleDevice) }
                override fun onScanFinished() {}
            })
            .scanLeDevice(true)
        rig.idle()
        assertEquals(listOf(rig.name), found.map { it.mName })

        var identity: BleDeviceInfo? = null
        var session = false
        var firmware = ""
        rig.bind(object : BleHandleCallback {
            override fun onIdentityCreate(success: Boolean, bleDeviceInfo: BleDeviceInfo?) { identity = bleDeviceInfo }
            override fun onSessionStateChange(state: Boolean) { session = state }
            override fun onReadFirmwareVersion(value: String) { firmware = value }
        })

        // No idle call follows rig.bind, so these checks expect bind to have delivered the
        // identity, session and firmware callbacks, and filled BleCache, by the time it returns.
        assertEquals(rig.name, identity?.mBleName)
        assertTrue(session)
        assertEquals("1.0.3", firmware)
        assertTrue(BleConnector.isBound() && BleConnector.isAvailable())
        assertEquals(rig.address, BleCache.mBleAddress)
        assertEquals("1.0.3", BleCache.getString(BleKey.FIRMWARE_VERSION))
        assertEquals(rig.watch.mBoundId, BleCache.mDeviceInfo?.mId)
    }

    /**
     * An object overriding nothing compiles only because BleHandleCallback gives every member a
     * body. The availability check makes a failed bind fail here, not in a later assertion.
     */
    private fun bound(callback: BleHandleCallback = object : BleHandleCallback {}) {
        rig.bind(callback)
        assertTrue(BleConnector.isAvailable())
    }

    @Test
    fun aSettingWrittenToTheWatchIsCachedAndReadsBack() {
        val replies = ArrayList<Pair<BleKeyFlag, Boolean>>()
        var read: BleSedentarinessSettings? = null
        bound(object : BleHandleCallback {
            override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, success: Boolean) {
                // Replies for any other key are ignored, so the list holds only SEDENTARINESS
                // replies.
                if (bleKey == BleKey.SEDENTARINESS) replies.add(bleKeyFlag to success)
            }
            override fun onReadSedentariness(bleSedentarinessSettings: BleSedentarinessSettings) {
                read = bleSedentarinessSettings
            }
        })
        val settings = BleSedentarinessSettings(1, 0x1F, 9, 0, 18, 30, 45)

        assertTrue(BleConnector.sendObject(BleKey.SEDENTARINESS, BleKeyFlag.UPDATE, settings))
        rig.idle()
        assertEquals(listOf(BleKeyFlag.UPDATE to true), replies)
        assertEquals(settings, BleCache.getObject(BleKey.SEDENTARINESS, BleSedentarinessSettings::class.java))

        // Clearing the entry first means the cache check after the READ passes only if the read
        // reply wrote the settings back.
        BleCache.remove(BleKey.SEDENTARINESS)
        BleConnector.sendData(BleKey.SEDENTARINESS, BleKeyFlag.READ)
        rig.idle()
        assertEquals(settings, read)
        assertEquals(settings, BleCache.getObject(BleKey.SEDENTARINESS, BleSedentarinessSettings::class.java))
    }

    @Test
    fun entriesCreatedInARowAreCachedAsSentAndEachGetsTheLowestFreeId() {
        bound()
        // No id is set here. The ids 0, 1 and 2 come from sendObject taking the lowest free id
        // each time: none taken gives 0, then 1, then 2.
        val clocks = listOf("Oslo", "Lima", "Pune").map { BleWorldClock(mCityName = it) }
        clocks.forEach { assertTrue(BleConnector.sendObject(BleKey.WORLD_CLOCK, BleKeyFlag.CREATE, it)) }

        // the cache holds them before the watch answers
        assertEquals(listOf(0, 1, 2), BleCache.getIdObjects(BleKey.WORLD_CLOCK).map { it.mId })
        rig.idle()
        // The watch stores the same three ids the phone chose.
        assertEquals(setOf(0, 1, 2), rig.watch.mIdLists.getValue(BleKey.WORLD_CLOCK).keys)
    }

    @Test
    fun recordsTheWatchHoldsReachTheirCallbackWhenSynced() {
        val heartRates = ArrayList<BleHeartRate>()
        val syncStates = ArrayList<Pair<Int, BleKey>>()
        bound(object : BleHandleCallback {
            override fun onReadHeartRate(list: List<BleHeartRate>) { heartRates.addAll(list) }
            override fun onSyncData(syncState: Int, bleKey: BleKey) { syncStates.add(syncState to bleKey) }
        })
        val records = listOf(BleHeartRate(780_000_000, 72), BleHeartRate(780_000_060, 75))
        rig.watch.addRecords(BleKey.HEART_RATE, records)

        assertTrue(BleConnector.syncData())
        rig.idle()

        assertEquals(records, heartRates)
        // One state per data key, in the order setUp lists them: 50 after HEART_RATE, then 100
        // after SLEEP, the second of the two.
        assertEquals(listOf(50 to BleKey.HEART_RATE, 100 to BleKey.SLEEP), syncStates)
        assertEquals(0, rig.watch.recordCount(BleKey.HEART_RATE))
    }

    @Test
    fun aCommandWhileUnboundIsRefusedAndNothingIsSent() {
        // This test never binds. sendObject must return false, and even after idle the watch's
        // mReceived must stay empty.
        assertFalse(BleConnector.isBound())
        assertFalse(BleConnector.sendObject(BleKey.SEDENTARINESS, BleKeyFlag.UPDATE, BleSedentarinessSettings()))
        rig.idle()
        assertTrue(rig.watch.mReceived.isEmpty())
    }

    @Test
    fun aCommandTheWatchNeverAnswersTimesOutAfterOneResend() {
        val timeouts = ArrayList<BleKey>()
        bound(object : BleHandleCallback {
            override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) { timeouts.add(bleKey) }
        })
        rig.watch.mSilentKeys.add(BleKey.STEP_GOAL)

        BleConnector.sendInt32(BleKey.STEP_GOAL, BleKeyFlag.UPDATE, 8000)
        BleConnector.sendInt8(BleKey.HOUR_SYSTEM, BleKeyFlag.UPDATE, 1)
        // The wait is REQUEST_TIMEOUT_MS times REQUEST_ATTEMPTS. The two STEP_GOAL receipts
        // checked below are the first send and one resend. HOUR_SYSTEM, sent second, is expected
        // to reach the cache only after STEP_GOAL has timed out.
        rig.idleFor(Duration.ofMillis(BaseBleConnector.REQUEST_TIMEOUT_MS * BaseBleConnector.REQUEST_ATTEMPTS))

        assertEquals(listOf(BleKey.STEP_GOAL), timeouts)
        assertEquals(2, rig.watch.mReceived.count { it.mBleKey == BleKey.STEP_GOAL })
        // the queue goes on after the timeout
        assertEquals(1, BleCache.getInt(BleKey.HOUR_SYSTEM))
    }
}
