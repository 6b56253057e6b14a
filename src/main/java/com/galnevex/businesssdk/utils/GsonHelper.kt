/*
 * Keeps one shared Gson instance for every conversion. fromJson logs and returns null for blank
 * input and for JSON that fails to parse or does not fit the type, so callers check for null
 * instead of catching.
 */
package com.galnevex.businesssdk.utils

import com.google.gson.Gson

object GsonHelper {
    private val gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun toJson(value: Any): String = gson.toJson(value)

    /** null for blank or malformed JSON. */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? = try {
        if (json.isNullOrBlank()) null else gson.fromJson(json, type)
    } catch (e: Exception) {
        Logger.e("GsonHelper", "fromJson failed: ${type.simpleName}", e)
        null
    }
}
