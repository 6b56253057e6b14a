/*
 * Turns each NORMAL location fix's speed into km/h and zeroes readings under a cutoff. It stores
 * the result in currentSpeed, passes it to the optional callback, then logs it. Fixes of other
 * location types leave currentSpeed unchanged, and reset sets it directly.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.location.CustomLocation
import kotlin.math.max

class SpeedSmoother {
    private val tag = "SpeedFromGPSHelp"
    private val speedFactor = 0.99f
    var currentSpeed = 0f

    /** Starts over from [speed] (km/h), as at the start of a workout. */
    fun reset(speed: Float) {
        currentSpeed = speed
    }

    fun updateSpeed(
        newLocation: CustomLocation,
        function: ((Float) -> Unit)? = null
    ) {

        if (newLocation.locationType != CustomLocation.TYPE.NORMAL) {
            return
        }

        // With sourceType 0 the speed is in m/s, so below 0.99 it counts as 0 and 2.0 becomes 7.2
        // km/h. Other sources are used without conversion against a cutoff of 0.99 × 3.6 = 3.564.
        val rawSpeed = if (newLocation.sourceType == 0) { // m/s -> km/h
            if (newLocation.speed < speedFactor) {
                0f
            } else {
                (newLocation.speed * 3.6).toFloat()
            }
        } else {
            if (newLocation.speed < (speedFactor * 3.6)) {
                0f
            } else {
                newLocation.speed.toFloat()
            }
        }

        //防止算法中出现负数
        currentSpeed = max(rawSpeed, 0f)

        function?.invoke(currentSpeed)

        AppLogger.instance.log("$tag originalGpsSpeed = ${newLocation.speed} m/s , Speed = $currentSpeed km/h")
    }

}
