/*
 * Running sum and count of the readings in one minute bucket.
 */
package com.telnevio.smartv3.model

data class BloodGlucoseMinuteData (
    var total: Int,
    var num: Int
)
