/*
 * textAIFunction hands a sentence to translation or to chat. chat numbers the question, posts it
 * and reads each streamed line as a Response of AiChatAnswerData, appending its text to one
 * buffer. Partial lines give the callback the text so far; the line marked ended sends the whole
 * answer to the watch, speaks it and completes. The shared counter question lets a newer chat, or
 * an error, silence every later line of an older stream.
 */
package com.telnevio.smartv3.biz.voice.v2

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResultCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.voice.DcsTtsPlayer
import com.telnevio.smartv3.model.AiChatAnswerData
import com.telnevio.smartv3.model.AiChatQuestionData
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.getStringRes

/**
 * What the assistant does with a recognised sentence: in the translation modes it is translated
 * (AITranslationManager); otherwise the app's AI chat (/ai/chat, a streamed answer) answers it,
 * the answer goes to the watch as it grows and is spoken when complete.
 */
object AIModelManagerV2 {

    private const val TAG = "AIManagerV2 AIModelManagerV2"
    private const val CHAT = "/ai/chat"

    interface OnAIModelCallback {
        fun onComplete(text: String)
        fun onAIModelError(msg: String)
        fun onProcessComplete(text: String)
    }

    /** Each question remembers its number; an answer to an older one is dropped. */
    private var question = 0

    fun textAIFunction(text: String, callback: OnAIModelCallback, aiMode: Int = -1) {
        AppLogger.log("$TAG textAIFunction aiMode=$aiMode: $text")
        if (VoiceManagerV2.isTranslation()) {
            AITranslationManager.textTranslation(text, callback)
            return
        }
        chat(text, callback)
    }

    private fun chat(text: String, callback: OnAIModelCallback) {
        // Example: with question at 3 this chat gets 4; if another chat then starts (5), every
        // line and error of this one is ignored.
        val asked = ++question
        val answer = StringBuilder()
        val type = TypeToken.getParameterized(Response::class.java, AiChatAnswerData::class.java).type
        DcsTtsPlayer.initSegmentation()
        NetWorkUtils.postStreamRequest(CHAT, Gson().toJson(AiChatQuestionData(text = text)), object : ResultCallback<String> {
            override fun handleResponse(line: String?) {
                if (asked != question) return
                // A line Gson cannot parse becomes null and is handled as an error below.
                val reply = try {
                    Gson().fromJson<Response<AiChatAnswerData>>(line, type)
                } catch (e: Exception) {
                    null
                }
                val data = reply?.data
                if (data == null) {
                    // Bumping the counter ends this stream: its remaining lines and any
                    // handleError are dropped, so the error is reported once.
                    question++
                    callback.onAIModelError(reply?.message ?: getStringRes(R.string.voice_assistant_common_error))
                    return
                }
                answer.append(data.text)
                // Example: lines "Hel" (ended 0) then "lo" (ended 1) give
                // onProcessComplete("Hel"), then "Hello" to the watch, the speaker and onComplete.
                if (data.ended == 1) {
                    val whole = answer.toString()
                    VoiceManagerV2.sendTranslationResult(outputText = whole)
                    DcsTtsPlayer.play(whole, from = TAG)
                    callback.onComplete(whole)
                } else {
                    callback.onProcessComplete(answer.toString())
                }
            }

            override fun handleError(error: String) {
                if (asked != question) return
                AppLogger.log("$TAG chat error $error")
                callback.onAIModelError(getStringRes(R.string.voice_assistant_common_error))
            }
        })
    }
}
