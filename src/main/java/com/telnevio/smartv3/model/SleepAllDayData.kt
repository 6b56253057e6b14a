package com.telnevio.smartv3.model

import android.util.SparseIntArray
import com.valrevia.smable3.entity.BleSleep

/**
 * A sleep data entity.
 */
data class SleepAllDayData(
        var total: Int = 0,
        var startTime: Int = 0,
        var endTime: Int = 0,
        var status: SparseIntArray = SparseIntArray(),
        var evaluation: String = "--",
        var analyseSleep: List<BleSleep> = emptyList()
)
