/*
 * Room stores ChatShowType by constant name; valueOf throws IllegalArgumentException for stored
 * text matching no constant.
 */
package com.telnevio.smartv3.db.converter

import androidx.room.TypeConverter
import com.telnevio.smartv3.dto.ChatShowType

class ChatShowTypeConverter {
    @TypeConverter
    fun fromShowType(type: ChatShowType): String {
        return type.name
    }

    @TypeConverter
    fun toShowType(value: String): ChatShowType {
        return ChatShowType.valueOf(value)
    }
}
