/*
 * Pairs a choice index and finish reason with a delta ChatMessage, all with defaults.
 */
package com.telnevio.smartv3.biz.ai.completion.chat

import com.telnevio.smartv3.model.JsonFieldContainer

data class ChatCompletionChoice(
    var index: Int = 0,
    var delta: ChatMessage = ChatMessage(),
    var finishReason: String = "",
) : JsonFieldContainer()
