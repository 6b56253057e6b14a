package com.android.mltcode.paycertificationapi

import java.time.Instant

/**
 * Codes skip 1 to 3; awake is 7, above every sleeping stage.
 */
object SleepStage {

    /** Sleep stage is unknown. */
    const val STAGE_UNKNOWN: Int = 0

    /** Sleep stage: awake. */
    const val STAGE_AWAKE: Int = 7

    /** Sleep stage: sleeping lightly. */
    const val STAGE_LIGHT: Int = 4

    /** Sleep stage: sleeping deeply. */
    const val STAGE_DEEP: Int = 5

    /** Sleep stage: sleeping REM. */
    const val STAGE_REM: Int = 6

    fun getDeepStage(): Int {
        return STAGE_DEEP
    }

    fun getAwakeStage(): Int {
        return STAGE_AWAKE
    }

    fun getRemStage(): Int {
        return STAGE_REM
    }

    fun getUnknownStage(): Int {
        return STAGE_UNKNOWN
    }

    fun getLightStage(): Int {
        return STAGE_LIGHT
    }

    /**
     * Nothing here checks that stage is a listed code or that endTime follows startTime.
     */
    data class SleepSessionRecordData(
        val startTime: Instant,
        val endTime: Instant,
        val stage: Int,
    )

}
