package com.telnevio.smartv3.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson

/**
 * Stores an IntArray as a JSON array text such as [100,120,140]; null stays null.
 */
class IntArrayConverter {
    @TypeConverter
    fun fromIntArray(value: IntArray?): String? {
        return value?.let { Gson().toJson(it) }
    }

    @TypeConverter
    fun toIntArray(value: String?): IntArray? {
        return value?.let { Gson().fromJson(it, IntArray::class.java) }
    }
}
