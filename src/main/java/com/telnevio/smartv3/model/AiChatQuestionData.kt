package com.telnevio.smartv3.model

/**
 * A question to the app's AI chat (/ai/chat): the text and the model that should answer ("" the
 * server's default).
 */
data class AiChatQuestionData(
    val text: String = "",
    val model: String = "",
)
