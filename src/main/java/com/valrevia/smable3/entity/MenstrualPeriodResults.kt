/*
 * Holds a calendar string paired with an integer type code.
 */
package com.valrevia.smable3.entity

data class MenstrualPeriodResults(
    var mCalendar: String = "",
    var mType: Int = 0,
)
