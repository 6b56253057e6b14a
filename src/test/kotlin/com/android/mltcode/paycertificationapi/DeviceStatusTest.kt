/*
 * Drives DeviceStatus, DeviceCapabilities and BleActionGuard against a WatchRig. Before bind(),
 * feature checks and guarded actions report false. After bind(), they read the flags set on the
 * rig's device info. The second test stores a DeviceConfigInfo JSON in the developer preferences
 * under that class's name. That stored config overrides the built-in schedule limit, the
 * read-alarm flag and NFC support.
 */
package com.android.mltcode.paycertificationapi

import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the joined DeviceStatus/DeviceCapabilities objects answer comes from the watch that was bound. */
@RunWith(RobolectricTestRunner::class)
class DeviceStatusTest {

    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        rig = WatchRig(name = "B10")
        // Set before bind(), so the watch that gets bound reports stock and ring-vibration
        // support.
        rig.watch.mDeviceInfo.mSupportStock = 1
        rig.watch.mDeviceInfo.mSupportRingVibrationSet = 1
    }

    @After
    fun tearDown() = rig.close()

    @Test
    fun featuresFollowTheBoundWatchAndActionsWaitForTheLink() {
        var ran = 0
        // With no link the block is skipped and runIfConnected returns false, leaving the counter
        // at 0.
        assertFalse(BleActionGuard.runIfConnected(false) { ran++ })
        assertFalse(DeviceStatus.isStockSupported())

        rig.bind()

        assertTrue(DeviceStatus.isStockSupported())
        assertTrue(DeviceCapabilities.isRingVibrationSupported())
        assertTrue(DeviceCapabilities.isBracelet())
        assertFalse(DeviceStatus.supportsWorldClock())
        // a member asked on the other object answers the same
        assertEquals(DeviceStatus.isRn01(), DeviceCapabilities.isRn01())
        assertTrue(BleActionGuard.runIfConnected(false) { assertTrue(it === BleConnector); ran++ })
        assertEquals(1, ran)
    }

    @Test
    fun theServersDeviceConfigOverridesTheBuiltInDefaults() {
        rig.bind()
        val key = com.telnevio.smartv3.model.DeviceConfigInfo::class.java.name
        // Starts from no stored config, so the values read next are the built-in defaults.
        SpStore.getDeveloperSp().remove(key)
        assertEquals(0, DeviceStatus.getScheduleMaxOrDefault())
        val byDefault = DeviceStatus.requiresReadAlarm()
        assertEquals(DeviceStatus.requiresReadAlarmByDefault(), byDefault)

        // Stores the opposite of the default, so the assertion can tell the stored value from the
        // fallback.
        val flag = if (byDefault) 0 else 1
        SpStore.getDeveloperSp().put(key, """{"scheduleMax":6,"requireReadAlarm":$flag,"supportNFC":1}""")
        assertEquals(6, DeviceStatus.getScheduleMaxOrDefault())
        assertEquals(!byDefault, DeviceStatus.requiresReadAlarm())
        assertTrue(DeviceStatus.supportsNfc())
        // Removes the key so later tests see the defaults again.
        SpStore.getDeveloperSp().remove(key)
    }
}
