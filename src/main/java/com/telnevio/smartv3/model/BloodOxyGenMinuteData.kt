/*
 * Running sum and count of readings in one minute slot.
 */
package com.telnevio.smartv3.model

data class BloodOxyGenMinuteData(var total: Int, var num: Int)
