/*
 * Groups id, object, created, model and a list of ChatCompletionChoice entries; object is
 * backtick-escaped because it is a Kotlin keyword.
 */
package com.telnevio.smartv3.biz.ai.completion.chat

import com.telnevio.smartv3.model.JsonFieldContainer

data class ChatCompletionResult(
    var id: String = "",
    var `object`: String = "",
    var created: Long = 0,
    var model: String = "",
    var choices: List<ChatCompletionChoice> = mutableListOf()
) : JsonFieldContainer()
