/*
 * Room saves FunctionType as its constant name and restores it with valueOf, which throws on
 * unknown names.
 */
package com.telnevio.smartv3.db.converter

import androidx.room.TypeConverter
import com.telnevio.smartv3.dto.FunctionType

class FunctionTypeConverter {
    @TypeConverter
    fun fromFunctionType(type: FunctionType): String {
        return type.name
    }

    @TypeConverter
    fun toFunctionType(value: String): FunctionType {
        return FunctionType.valueOf(value)
    }
}
