/*
 * Mutable holder for one chart slot's scaled bounds and status text.
 */
package com.telnevio.smartv3.model

class BloodGlucose2DayData (
    var max: Int = 0,
    var min: Int = 0,
    var status: String = "--"
)
