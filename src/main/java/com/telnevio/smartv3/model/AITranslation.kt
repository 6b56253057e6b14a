package com.telnevio.smartv3.model

/**
 * A recognised sentence and its translation: text what was said, dst the translation; status 2
 * marks the final result of a sentence (0 its start, 1 a partial result).
 */
data class AITranslation(
    var text: String = "",
    var dst: String = "",
    var status: Int = 0,
)
