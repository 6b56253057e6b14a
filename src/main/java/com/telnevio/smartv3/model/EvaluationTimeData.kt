/*
 * Plain holder for time, versionCode, clickTime and the noShowPop flag.
 */
package com.telnevio.smartv3.model

data class EvaluationTimeData(
    val time: Long = 0,
    val versionCode: Int = 0,
    var clickTime: Long = 0,
    var noShowPop: Boolean = false
)
