package com.telnevio.smartv3.model

import java.io.Serializable

/**
 * A call-translation room of the AI service: createUrl opens it, shareUrl is sent to the other side.
 */
data class AITranslationUrl(
    var createUrl: String = "",
    var shareUrl: String = "",
) : JsonFieldContainer(), Serializable
