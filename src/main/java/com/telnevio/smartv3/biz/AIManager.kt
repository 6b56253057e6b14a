package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.codes
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.ai.AIError
import com.telnevio.smartv3.model.AIAnswer
import com.telnevio.smartv3.model.AIQuestion
import com.telnevio.smartv3.model.AITranslationUrl
import com.telnevio.smartv3.model.AiChatAnswerData
import com.telnevio.smartv3.model.AiChatQuestionData
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.getStringRes

/**
 * The AI services' common handling.
 */
object AIManager {

    private const val TAG = "AIManager"
    private const val OPEN_AI_CHAT_MODEL = "gpt-3.5-turbo"

    /** Who hears the answer a StreamCallback streams (the growing text, the device emotion), while one is set. */
    var callback: ResultCallback<AIAnswer>? = null

    /**
     * An error the AI service answered with: logged, and its message shown to the user.
     */
    fun handleAIError(error: AIError) {
        AppLogger.log("$TAG handleAIError -> $error")
        if (error.message.isNotEmpty()) ToastUtils.showLong(error.message)
    }

    /**
     * Opens a call-translation room between [from] and [to] (the two sides' speech codes) for a
     * [mode] "video" or "audio" call (/ai/callTranslation); [onResult] gets its links, or null
     * when the request failed.
     */
    fun getCallTranslationUrl(from: String, to: String, mode: String, onResult: (AITranslationUrl?) -> Unit) {
        NetWorkUtils.post("/ai/callTranslation", mapOf("from" to from, "to" to to, "mode" to mode), CallTranslationUrlCallback(onResult))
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

    /**
     * Asks the app's AI chat (/ai/chat, answered as a stream of pieces). With [useStream] the
     * callback hears the growing answer (ended 0) and then the whole one (ended 1); without it only
     * the whole answer. A reply without data or a failed request reaches handleError.
     */
    fun askQuestion(question: AIQuestion, callback: ResultCallback<AIAnswer>, useStream: Boolean) =
        askQuestionWithOptions(question, callback, useStream)

    /** [askQuestion], also asking the service for an answer of at most [maxWords] words (0: no limit). */
    fun askQuestionWithOptions(question: AIQuestion, callback: ResultCallback<AIAnswer>, useStream: Boolean = true, maxWords: Int = 0) {
        val body = Gson().toJsonTree(AiChatQuestionData(text = question.text)) as JsonObject
        if (maxWords > 0) body.addProperty("maxWords", maxWords)
        val type = TypeToken.getParameterized(Response::class.java, AiChatAnswerData::class.java).type
        val answer = StringBuilder()
        var ended = false
        NetWorkUtils.postStreamRequest("/ai/chat", body.toString(), object : ResultCallback<String> {
            override fun handleResponse(line: String?) {
                if (ended) return
                val data = try {
                    Gson().fromJson<Response<AiChatAnswerData>>(line, type)
                } catch (e: Exception) {
                    null
                }
                val piece = data?.data
                if (piece == null) {
                    ended = true
                    callback.handleError(data?.message ?: getStringRes(R.string.voice_assistant_common_error))
                    return
                }
                answer.append(piece.text)
                if (piece.ended == 1) ended = true
                if (ended || useStream) callback.handleResponse(AIAnswer(question.type, answer.toString(), piece.ended))
            }

            override fun handleError(error: String) {
                AppLogger.log("$TAG askQuestion error $error")
                if (!ended) callback.handleError(error)
                ended = true
            }
        })
    }
}
