/*
 * Holds one sport record entry; workoutId defaults to -1, every other property to zero or empty.
 */
package com.telnevio.smartv3.model

data class MySportRecordList(
    val icon: Int = 0,
    val title: String = "",
    val workoutId: Int = -1,
    val value: Int = 0,
    val valueStr: String = "",
    val time: Long = 0,
    val iconInt: Int = 0
)
