/*
 * Runs one streamed chat completion on a background thread and relays the reply as it arrives.
 * doInBackground posts the query, reports any non-200 response as an error, and otherwise reads
 * the body as server-sent events, appending each delta to a buffer. While streaming, it pushes
 * partial text to the device at most every 500 ms and rewrites the last stored voice message if
 * that message is still pending with mStatus 1. On the done event it sends the full text, plays it
 * through DcsTtsPlayer and marks the stored message finished. VoiceManager.isAiTaskRunning stays
 * true while this work runs.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIManager
import com.telnevio.smartv3.biz.ai.AIBase
import com.telnevio.smartv3.biz.ai.AIError
import com.telnevio.smartv3.biz.ai.SSE
import com.telnevio.smartv3.biz.ai.completion.chat.ChatCompletionResult
import com.telnevio.smartv3.util.fromJson
import com.telnevio.smartv3.util.getResString
import com.valrevia.smable3.entity.BleVoice
import java.io.BufferedReader
import java.io.InterruptedIOException

class OpenAiChatCompletionTask(private val query: String) : ThreadUtils.SimpleTask<Void>() {
    override fun doInBackground(): Void? {
        // Both the non-200 return and the end of the method set this back to false, including
        // after a caught exception.
        VoiceManager.isAiTaskRunning = true

        AppLogger.log("AIManager VoiceManager openAiChatCompletion -> $query")
        val openAiKey = DeviceCapabilities.getOpenAiKey()
        // Runs synchronously on this worker thread. The bearer key comes from DeviceCapabilities,
        // and AIManager builds the body for the query with maxTokens 150.
        val request = AndroidNetworking.post("https://api.openai.com/v1/chat/completions")
                .setContentType("application/json")
                .addHeaders("Authorization", "Bearer $openAiKey")
                .addByteBody(AIManager.buildChatCompletionBody(query, maxTokens = 150).toByteArray())
                .setPriority(Priority.LOW)
                .setTag("openAiChatCompletion")
                .build().executeForOkHttpResponse()

        try {
            // A missing response yields a null code, which also takes the non-200 branch.
            val resultCode = request.okHttpResponse?.code
            if (resultCode != 200) {
                val errorBody = request.okHttpResponse?.body?.string()
                // The body is parsed as AIBase. If it has no error object, an AIError holding the
                // status code, such as "401", goes to AIManager.handleAIError. An empty body skips
                // this step but still sends the generic error.
                if (!errorBody.isNullOrEmpty()) {
                    val error = errorBody.fromJson(AIBase::class.java)?.error ?: AIError("$resultCode")
                    AIManager.handleAIError(error)
                }
                AppLogger.log("AIManager VoiceManager openAiChatCompletion -> code:$resultCode, error:$errorBody")
                VoiceManager.sendError(R.string.openai_request_error.getResString())
                VoiceManager.isAiTaskRunning = false
                return null
            }

            // Lines are read as server-sent events: a data: line stores the pending event, and a
            // blank line dispatches it.
            val reader = BufferedReader(request.okHttpResponse?.body?.charStream())
            var line = reader.readLine()
            val voiceBuilder = StringBuilder()
            var sse: SSE? = null
            // Starts the 500 ms clock before any line is read. For example, if deltas arrive 300
            // ms and 700 ms after this point, only the one at 700 ms triggers a device send.
            var time = System.currentTimeMillis()
            while (line != null) {
                AppLogger.log("AIManager VoiceManager openAiChatCompletion -> $line")
                if (line.startsWith("data:")) {
                    // Drops the five-character data: prefix and trims whitespace. A second data:
                    // line before a blank line replaces the first rather than joining it.
                    val dataString = line.substring(5).trim { it <= ' ' }
                    sse = SSE(dataString)
                } else if (line == "" && sse != null) {
                    // The done event sends the full text once more, ignoring both the size limit
                    // and the 500 ms gap, then plays it as speech and ends the loop.
                    if (sse.isDone) {
                        VoiceManager.sendAudioTextToDevice(BleVoice(1, mVoiceMode = VoiceManager.mVoiceMode,
                                mTimestamp = System.currentTimeMillis(), mContent = voiceBuilder.toString()))
                        DcsTtsPlayer.play(voiceBuilder.toString(), from = "openAiChatCompletion")

                        val sp = SpStore.getUserSp()
                        val list = try {
                            JsonParser.parseString(sp.getString(VoiceMessage::class.java.name + "_list")).asJsonArray
                                    .map { Gson().fromJson(it, VoiceMessage::class.java) }
                        } catch (e: Exception) {
                            emptyList<VoiceMessage>()
                        }.toMutableList()
                        val message = list.lastOrNull()
                        // Only a last message still pending with mStatus 1 is finalized: its
                        // status becomes 0 and its content becomes the full text.
                        if (message != null && message.mStatus == 1) {
                            message.mStatus = 0
                            message.mContent = voiceBuilder.toString()
                            SpStore.getUserSp().put(VoiceMessage::class.java.name + "_list", Gson().toJson(list))
                            VoiceManager.postEvent("SEND_VOICE")
                        }
                        break
                    }

                    // Each other event is parsed as ChatCompletionResult, and only the delta
                    // content of the first choice is appended.
                    val result = Gson().fromJson(sse.data, ChatCompletionResult::class.java)
                    voiceBuilder.append(result.choices[0].delta.content)

                    // Send to the device only while the text fits and at most every 500 ms
                    if (voiceBuilder.toString().toByteArray().size < BleVoice.CONTENT_MAX_LENGTH && System.currentTimeMillis() - time > 500) {
                        // The buffer only grows, so once its UTF-8 size reaches CONTENT_MAX_LENGTH
                        // no more partial sends happen; only the done event delivers the rest.
                        VoiceManager.sendAudioTextToDevice(BleVoice(1, mVoiceMode = VoiceManager.mVoiceMode,
                                mTimestamp = System.currentTimeMillis(), mContent = voiceBuilder.toString()))
                        time = System.currentTimeMillis()
                    }

                    // The stored list is reloaded and rewritten for each event so listeners see
                    // the text grow; the status stays 1 until the done event.
                    val sp = SpStore.getUserSp()
                    val list = try {
                        JsonParser.parseString(sp.getString(VoiceMessage::class.java.name + "_list")).asJsonArray
                                .map { Gson().fromJson(it, VoiceMessage::class.java) }
                    } catch (e: Exception) {
                        emptyList<VoiceMessage>()
                    }.toMutableList()
                    val message = list.lastOrNull()
                    if (message != null && message.mStatus == 1) {
                        message.mContent = voiceBuilder.toString()
                        SpStore.getUserSp().put(VoiceMessage::class.java.name + "_list", Gson().toJson(list))
                        VoiceManager.postEvent("SEND_VOICE")
                    }
                    // The 500 ms gap counts from the last send to the device.
                    // Cleared so repeated blank lines do not handle the same event twice.
                    sse = null
                }

                line = reader.readLine()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // SocketTimeoutException extends InterruptedIOException, so timeouts are only logged.
            // Any other exception shows a toast and sends the generic error.
            if (e !is InterruptedIOException) {
                ToastUtils.showLong(e.message)
                VoiceManager.sendError(R.string.openai_request_error.getResString())
            }
            AppLogger.log("AIManager VoiceManager openAiChatCompletion -> error:${e.message}")
        } finally {
            // Runs on every path, including the non-200 return from inside try.
            request.okHttpResponse?.close()
        }

        VoiceManager.isAiTaskRunning = false
        return null
    }

    /**
     * Nothing happens here, because doInBackground delivers all results itself.
     */
    override fun onSuccess(result: Void?) {
    }
}
