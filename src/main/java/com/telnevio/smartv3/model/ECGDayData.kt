/*
 * Per-day heart-rate summary; zeros and "--" mean no records.
 */
package com.telnevio.smartv3.model

class ECGDayData(
    var max: Int = 0,
    var min: Int = 0,
    var avg: Int = 0,
    var status: String = "--"
)
