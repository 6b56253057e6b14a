/*
 * Room table of translated utterances, each linked by sessionId to a TranslateSessionEntity row.
 * Deleting a session cascades to its rows, and the index serves that lookup. Two mappers copy a
 * row into message and record objects.
 */
package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.android.mltcode.paycertificationapi.AiMessageData
import com.telnevio.smartv3.dto.ChatShowType

@Entity(foreignKeys = [
    androidx.room.ForeignKey(TranslateSessionEntity::class, ["sessionId"], ["sessionId"], onDelete = androidx.room.ForeignKey.CASCADE)
], indices = [androidx.room.Index("sessionId")])
data class TranslateEntity(
    @PrimaryKey val requestId: String,
    val text: String,
    val translate: String,
    val sessionId: String,
    var duration: Float,
    var isUpLoaded: Boolean = false,
    var audioPath: String = "",
    var fromLanguage: String,
    var toLanguage: String,
    var createTime: Long,
    val showType: Int = ChatShowType.FROM.flag
) {

    fun transferToAiMessageData(): AiMessageData {
        // audioPath and showType are passed by position, and type is fixed at 1. requestId,
        // duration, createTime and isUpLoaded are not carried over.
        return AiMessageData(audioPath, showType, text = text, translate = translate, fromLanguage = fromLanguage, toLanguage = toLanguage, sessionId = sessionId, type = 1)

    }

    fun transferToAiRecords(): AIRecords {
        // The session id goes into mExtraInfo, and the translated text is dropped.
        return AIRecords(mExtraInfo = sessionId, mContent = text, mFromLanguage = fromLanguage, mToLanguage = toLanguage)
    }
}
