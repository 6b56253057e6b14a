package com.telnevio.smartv3.util.websocket.data

import androidx.annotation.Keep
import com.android.mltcode.paycertificationapi.NonNull2

/**
 * Every field has a default, so this can be built with no arguments.
 */
@Keep
data class TranslationFreeTimeEntity(
    val totalDuration: Float = 0f,

    val remainDuration: Float = 0f,

    @NonNull2 val expireTime: String = ""
)
