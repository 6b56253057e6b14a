/*
 * Per-slot glucose summary; zeros mark empty slots and "--" an unlabeled status.
 */
package com.telnevio.smartv3.model

class BloodGlucoseDayData (
    var max: Int = 0,
    var min: Int = 0,
    var avg: Int = 0,
    var status: String = "--"
)
