/*
 * A Room table row that holds one voice-assistant chat message, with its text in data and its
 * function type, AI mode, end flag and show type. The aiMode default is read from
 * ThirdPartyDeviceInfo.chatAiMode each time an instance is built without one, so it follows the
 * device setting at that moment.
 */
package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.telnevio.smartv3.db.converter.ChatAiModeConverter
import com.telnevio.smartv3.db.converter.ChatShowTypeConverter
import com.telnevio.smartv3.db.converter.FunctionTypeConverter
import com.telnevio.smartv3.dto.ChatAiMode
import com.telnevio.smartv3.dto.ChatEndType
import com.telnevio.smartv3.dto.ChatShowType
import com.telnevio.smartv3.dto.FunctionType
import com.telnevio.smartv3.dto.ThirdPartyDeviceInfo

/**
 * The index on type is not unique, so many messages may share one function type.
 */
@Entity(
    indices = [
        Index(
            "type"
        )
    ]
)
/**
 * Room needs these converters to store the enum-like fields as columns, and it fails to compile if
 * a field type lacks one.
 */
@TypeConverters(
    FunctionTypeConverter::class,
    ChatShowTypeConverter::class,
    ChatAiModeConverter::class,
)
/**
 * When no aiMode is passed, each new instance reads the saved device's AI model (chatAiMode).
 */
data class ChatVoiceAssistantMessage(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    var data: String = "",
    val type: FunctionType = FunctionType.THIRD_PARTY_AI_ASSISTANT,
    val aiMode: ChatAiMode = ThirdPartyDeviceInfo.chatAiMode,
    var ended: Int = ChatEndType.Sending.flag,
    var showType: ChatShowType = ChatShowType.FROM,
) {
    /**
     * Computed from ended on each read, so it is not a column; only the value 1 counts as ended.
     */
    val isEnded: Boolean
        get() = ended == 1
}
