package com.telnevio.smartv3.model

import android.util.SparseIntArray

/**
 * A sleep data entity.
 */
data class SleepDayData(
        var total: Int = 0,
        var startTime: Int = 0,
        var status: SparseIntArray = SparseIntArray(),
        var evaluation: String = "--"
)
