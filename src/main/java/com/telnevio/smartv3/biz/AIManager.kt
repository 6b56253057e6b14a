package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.codes
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.biz.ai.AIError

/**
 * The AI services' common handling.
 */
object AIManager {

    private const val TAG = "AIManager"
    private const val OPEN_AI_CHAT_MODEL = "gpt-3.5-turbo"

    /**
     * An error the AI service answered with: logged, and its message shown to the user.
     */
    fun handleAIError(error: AIError) {
        AppLogger.log("$TAG handleAIError -> $error")
        if (error.message.isNotEmpty()) ToastUtils.showLong(error.message)
    }

    /** The body of an OpenAI chat completion that streams its answer to [query]. */
    fun buildChatCompletionBody(query: String, maxTokens: Int): String = Gson().toJson(
        mapOf(
            "model" to OPEN_AI_CHAT_MODEL, "stream" to true, "max_tokens" to maxTokens,
            "messages" to listOf(mapOf("role" to "user", "content" to query)),
        )
    )

    /** The picture category of a watch-face request of [stId] (0 to 3), else the user's chosen style. */
    fun getStyle(stId: Int): String =
        codes.getOrElse(if (stId in 0..3) stId else SpStore.userSp.getInt("AIGC_STYLE", 0)) { codes[0] }
}
