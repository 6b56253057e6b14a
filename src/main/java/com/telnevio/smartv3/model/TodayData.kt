package com.telnevio.smartv3.model

/**
 * One line of the health report: a reading of one kind (dataType, e.g. "heart_rate") with its
 * shown title, content and state; stateColor 2 is normal, 1 low, 3 high. value1/value2 carry the
 * numbers, mExtraInfo the AI analysis text.
 */
data class TodayData(
    var time: Long = 0,
    var title: String = "",
    var content: String = "",
    var state: String = "",
    var stateColor: Int = 2,
    var dataType: String = "",
    var mExtraInfo: String = "",
    var value1: Float = 0f,
    var value2: Float = 0f,
)
