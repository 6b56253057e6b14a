/*
 * Carries a message's role, content and name strings, each defaulting to empty.
 */
package com.telnevio.smartv3.biz.ai.completion.chat

import com.telnevio.smartv3.model.JsonFieldContainer

data class ChatMessage(
    var role: String = "",
    var content: String = "",
    var name: String = ""
) : JsonFieldContainer()
