package com.telnevio.smartv3.model

/**
 * A question to the app's AI chat from one AI function (the chat, the health Q&A, a report
 * analysis).
 */
data class AIQuestion(
    val type: AIFunctionType,
    val text: String,
)
