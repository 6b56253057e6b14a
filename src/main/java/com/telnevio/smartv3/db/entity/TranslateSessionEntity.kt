/*
 * Room table of translation sessions keyed by sessionId, with isDelete defaulting to the
 * INCOMPLETE flag.
 */
package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.telnevio.smartv3.ui.translate.ActionDoneType

@Entity
data class TranslateSessionEntity(
    @PrimaryKey
    val sessionId: String,
    var audioPath: String,
    var duration: Float,
    var createTime: Long,
    var isDelete: Int = ActionDoneType.INCOMPLETE.flag,
) {
    /**
     * Room does not persist this field, so each loaded row starts unselected.
     */
    @Ignore
    var isSelected = false

}
