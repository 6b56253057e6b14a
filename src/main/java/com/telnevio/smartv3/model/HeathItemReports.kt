/*
 * Holds one report item: a time, a data type, a number and extra text, each with an empty default.
 */
package com.telnevio.smartv3.model

data class HeathItemReports(
    var time: Long = 0L,
    val dataType: String = "",
    var number: Int = 0,
    var aiExtraInfo: String = ""
)
