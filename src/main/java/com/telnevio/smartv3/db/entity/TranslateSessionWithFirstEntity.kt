/*
 * A single row pairs a session with one translation whose columns carry the child_ prefix.
 */
package com.telnevio.smartv3.db.entity

import androidx.room.Embedded

data class TranslateSessionWithFirstEntity(
    @Embedded val session: TranslateSessionEntity,
    @Embedded(prefix = "child_") val translations: TranslateEntity
)
