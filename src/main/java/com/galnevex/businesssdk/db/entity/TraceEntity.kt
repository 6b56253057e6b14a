package com.galnevex.businesssdk.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign the key on insert; retryCount starts at zero.
 */
@Entity(tableName = "trace_events")
data class TraceEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val eventJson: String,
    val eventType: String,
    val timestamp: Long,
    var retryCount: Int = 0
)
