package com.telnevio.smartv3.biz.ai

/** One server-sent event of a streamed OpenAI answer: its data, "[DONE]" after the last one. */
class SSE(val data: String) {
    val isDone: Boolean get() = data == "[DONE]"
}
