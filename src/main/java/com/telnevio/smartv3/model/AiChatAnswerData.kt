package com.telnevio.smartv3.model

/**
 * One piece of a streamed AI chat answer; ended is 1 on the last piece.
 */
data class AiChatAnswerData(
    val text: String = "",
    val ended: Int = 0,
)
