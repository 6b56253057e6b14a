package com.android.mltcode.paycertificationapi

import java.time.ZonedDateTime

/**
 * Represents a segment of time when the user was exercising.
 */
data class ExerciseSession(
    /** Start time of this session */
    val startTime: ZonedDateTime,
    /** End time of this session */
    val endTime: ZonedDateTime,
    /** Id of this session. */
    val id: String,
    /** Title of the session (if set) */
    val title: String?,
    /** [HealthConnectAppInfo] of the given entry */
    val sourceAppInfo: HealthConnectAppInfo?
)
