/*
 * Holds total and remaining free translation duration plus an expiry string, which default to zero
 * and empty.
 */
package com.telnevio.smartv3.util.websocket.data

import androidx.annotation.Keep
import androidx.annotation.NonNull

@Keep
data class TranslationFreeTimeEntity(
    val totalDuration: Float = 0f,

    val remainDuration: Float = 0f,

    @NonNull val expireTime: String = ""
)
