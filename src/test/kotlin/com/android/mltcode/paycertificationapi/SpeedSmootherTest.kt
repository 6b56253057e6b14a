/*
 * Feeds CustomLocation fixes into SpeedSmoother and checks the shown speed. A phone GPS fix
 * (source 0) is converted from m/s to km/h, and a watch fix (source 1) is already in km/h. Slow
 * speeds show as 0, and a NET-type fix changes nothing.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.location.CustomLocation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpeedSmootherTest {
    private fun fix(speed: Float, source: Int, type: CustomLocation.TYPE = CustomLocation.TYPE.NORMAL) =
        CustomLocation(speed = speed, sourceType = source, locationType = type)

    @Test
    fun gpsSpeedIsShownInKmPerHourWithSlowDriftAsStandingStill() {
        val smoother = SpeedSmoother()
        val shown = mutableListOf<Float>()

        smoother.updateSpeed(fix(2f, 0)) { shown += it }      // m/s from the phone's GPS
        smoother.updateSpeed(fix(0.5f, 0)) { shown += it }    // below 0.99 m/s: standing still
        smoother.updateSpeed(fix(10f, 1)) { shown += it }     // km/h from the watch
        smoother.updateSpeed(fix(3f, 1)) { shown += it }      // below 3.564 km/h

        // 2 m/s × 3.6 = 7.2 km/h; 0.99 m/s × 3.6 = 3.564 km/h, so both thresholds match.
        assertEquals(listOf(7.2f, 0f, 10f, 0f), shown)
    }

    @Test
    fun aNetworkFixLeavesTheSpeedAsItWas() {
        val smoother = SpeedSmoother()
        smoother.updateSpeed(fix(5f, 0))
        var called = false
        smoother.updateSpeed(fix(1f, 0, CustomLocation.TYPE.NET)) { called = true }
        // 18 is the first fix's 5 m/s × 3.6, kept through the network fix.
        assertEquals(18f, smoother.currentSpeed, 0.001f)
        assertEquals(false, called)
    }
}
