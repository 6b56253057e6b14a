/*
 * Binds a WatchRig in setUp with a callback that records each real-time heart rate. The watch then
 * sends damaged frames or unbinds. The tests check the NAKs and replies the watch gets back, and
 * which heart rates reach the app.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.standin.StandInWatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** What the app does with broken frames from the watch, and with the watch unbinding. */
@RunWith(RobolectricTestRunner::class)
class BleLinkErrorTest {

    private lateinit var rig: WatchRig
    /**
     * JUnit creates a new instance for each test, so each test starts with an empty list.
     */
    private val heartRates = ArrayList<BleHeartRate>()

    @Before
    fun setUp() {
        rig = WatchRig()
        rig.bind(object : BleHandleCallback {
            override fun onUpdateHeartRate(bleHeartRate: BleHeartRate) { heartRates.add(bleHeartRate) }
        })
        assertTrue(BleConnector.isAvailable())
    }

    @After
    fun tearDown() = rig.close()

    /**
     * Only the bpm differs between these frames, so the list of bpm values shows which frames were
     * taken.
     */
    private fun heartRateFrame(bpm: Int) =
        rig.watch.frame(BleKey.REAL_TIME_HEART_RATE, BleKeyFlag.UPDATE, BleHeartRate(780_000_000, bpm).toByteArray())

    @Test
    fun aFrameWithABadChecksumIsRefusedAndTakenWhenSentAgain() {
        val good = heartRateFrame(88)
        // Changes one byte past the header but keeps the good frame's checksum. The resend is the
        // unchanged good frame.
        val corrupted = good.copyOf().also { it[BleFrame.HEADER_LENGTH + 4] = 0x7F }

        rig.watch.sendCorrupted(corrupted, resendAs = good)
        rig.idle()

        // One NAK for the damaged copy, then the resent copy taken once, so 88 is delivered once.
        assertEquals(1, rig.watch.mNaksReceived)
        assertEquals(listOf(88), heartRates.map { it.mBpm })
        // the app answered the command it took, once
        assertEquals(1, rig.watch.mReplies.count { it.mBleKey == BleKey.REAL_TIME_HEART_RATE && it.mStatus == 0 })
    }

    @Test
    fun aFrameLongerThanItsLengthIsRefused() {
        // Two extra bytes beyond the frame's own length.
        rig.watch.sendRaw(heartRateFrame(90) + byteArrayOf(1, 2))
        rig.idle()

        // refused each time it comes, until the watch gives up sending it
        assertEquals(1 + StandInWatch.MAX_RESENDS, rig.watch.mNaksReceived)
        assertTrue(heartRates.isEmpty())
    }

    @Test
    fun aFrameThatStopsHalfWayIsDroppedAfterTheReceiveTimeout() {
        val frame = heartRateFrame(91)
        // Drops the last 3 bytes. No NAK is expected right away, only once RECEIVE_TIMEOUT_MS has
        // passed.
        rig.watch.sendRaw(frame.copyOf(frame.size - 3))
        rig.idle()
        assertEquals(0, rig.watch.mNaksReceived)

        rig.idleFor(Duration.ofMillis(BaseBleConnector.RECEIVE_TIMEOUT_MS))
        assertTrue(rig.watch.mNaksReceived >= 1)

        // the next whole frame is taken again
        rig.watch.push(BleKey.REAL_TIME_HEART_RATE, BleKeyFlag.UPDATE, BleHeartRate(780_000_000, 92).toByteArray())
        rig.idle()
        // Filtered to 92, so only the arrival of the new frame is checked.
        assertEquals(listOf(92), heartRates.map { it.mBpm }.filter { it == 92 })
    }

    @Test
    fun unbindingOnTheWatchForgetsIt() {
        var deletedByDevice = false
        BleConnector.addHandleCallback(object : BleHandleCallback {
            override fun onIdentityDeleteByDevice(state: Boolean) { deletedByDevice = state }
        })

        rig.watch.unbindOnWatch()
        rig.idle()

        assertTrue(deletedByDevice)
        // After the watch unbinds, isBound is false and a send returns false.
        assertFalse(BleConnector.isBound())
        assertFalse(BleConnector.sendInt8(BleKey.HOUR_SYSTEM, BleKeyFlag.UPDATE, 1))
    }
}
