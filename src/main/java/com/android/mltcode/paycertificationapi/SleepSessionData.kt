/*
 * Holds one sleep session: uid, optional title and notes, start and end instants with optional
 * offsets, optional duration, and Health Connect stages that default to empty.
 */
package com.android.mltcode.paycertificationapi

import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset

data class SleepSessionData(
    val uid: String,
    val title: String?,
    val notes: String?,
    val startTime: Instant,
    val startZoneOffset: ZoneOffset?,
    val endTime: Instant,
    val endZoneOffset: ZoneOffset?,
    val duration: Duration?,
    val stages: List<androidx.health.connect.client.records.SleepSessionRecord.Stage> = emptyList(),
)
