/*
 * Room fills the translations list with every TranslateEntity sharing the session's sessionId, and
 * leaves it empty if none match.
 */
package com.telnevio.smartv3.db.entity

import androidx.room.Embedded
import androidx.room.Relation

data class TranslateSessionWithTranslation(
    @Embedded val session: TranslateSessionEntity,
    @Relation(parentColumn = "sessionId", entityColumn = "sessionId")
    val translations: List<TranslateEntity>
)
