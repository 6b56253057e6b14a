/*
 * Running sum and count of heart-rate values in one slot.
 */
package com.telnevio.smartv3.model

data class ECGMinuteData constructor(
    var total: Int,
    var num: Int
)
