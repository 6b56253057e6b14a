package com.telnevio.smartv3.util

import com.telnevio.smartv3.model.ExternalKeyManager

/** The key pair for the log: each key shortened to its first 4 characters and its length. */
fun ExternalKeyManager.toLogString(): String {
    fun short(key: String) = if (key.length <= 4) "*".repeat(key.length) else key.take(4) + "…(" + key.length + ")"
    return "ExternalKeyManager(first=${short(first)}, second=${short(second)}, timestamp=$timestamp)"
}
