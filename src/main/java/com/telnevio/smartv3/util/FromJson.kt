package com.telnevio.smartv3.util

import com.google.gson.Gson

/** This JSON text as a [type], or null when it is not one. */
fun <T> String.fromJson(type: Class<T>): T? = try {
    Gson().fromJson(this, type)
} catch (e: Exception) {
    null
}
