/*
 * Sends a chat question as JSON to "/ai/chat" over a streaming POST and republishes the growing
 * answer through a throttled flow. sendText sets the state to Sending. Each streamed response then
 * either marks the call Failed or adds its fragment to a per-call StringBuilder, emits the text so
 * far and marks Success. A fragment with ended == 1 makes the full answer play through server TTS.
 * The throttle fields are shared by every collector and every sendText call.
 */
package com.telnevio.smartv3.util

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SendState
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AiChatAnswerData
import com.telnevio.smartv3.model.AiChatQuestionData
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.audio_play.MediaPlayManager
import com.telnevio.smartv3.util.tts.ServerTTSStrategy
import com.telnevio.smartv3.util.tts.TTSData
import com.telnevio.smartv3.util.tts.TTSManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter

class ChatWithQWManager {
    private val tag = "ChatWithQWManager"
    private val mutableState = MutableStateFlow<SendState>(SendState.Idle)
    val state: StateFlow<SendState> = mutableState.asStateFlow()

    /**
     * tryEmit never suspends here. Up to 64 answers wait for slow collectors and later ones are
     * dropped. With no collector, emitted answers are not kept.
     */
    private val answerChannel = MutableSharedFlow<AiChatAnswerData>(extraBufferCapacity = 64)
    /**
     * The filter runs once per collector but updates the same throttle fields, so two collectors
     * thin each other's stream.
     */
    val answerFlow: Flow<AiChatAnswerData> =
        answerChannel.asSharedFlow().filter { checkThrottle(it) }

    /**
     * Starting at 0 makes the first answer pass, because timeDiff is then the whole current time.
     */
    private var lastUpdateTime = 0L
    private var lastTextLength = 0
    private val maxCharDelta = 5
    private val throttleIntervalMs = 60L

    private val ttsManager: TTSManager = TTSManager()
    private val strategy: ServerTTSStrategy = ServerTTSStrategy()
    private val player: MediaPlayManager = MediaPlayManager()
    /**
     * Reuses the same strategy and player instances for every answer that is spoken.
     */
    fun speakQuestion(chatQuestion: AiChatQuestionData) {
        val ttsData = TTSData(chatQuestion.text, chatQuestion.model, TTSData.TTSType.Server)
        ttsManager.setStrategy(strategy).setPlayer(player).execute(ttsData)
    }

    fun buildQuestion(data: String): AiChatQuestionData {
        return AiChatQuestionData(text = data)
    }

    fun stopTts() {
        ttsManager.release()
    }

    // Lets an answer through only when enough time has passed, the stream has ended,
    // or enough new text has arrived since the last one.
    private fun checkThrottle(data: AiChatAnswerData): Boolean {
        val now = System.currentTimeMillis()
        val timeDiff = now - lastUpdateTime
        // Worked example with the last pass at 20 chars, time 1000: at 1030 with 24 chars,
        // timeDiff 30 and charDiff 4, so it is dropped; at 27 chars charDiff is 7 > 5, so it
        // passes. After a new, shorter answer charDiff is negative, so only time or the end lets
        // it through.
        val charDiff = data.text.length - lastTextLength

        val shouldSend =
            timeDiff > throttleIntervalMs || data.ended == 1 || charDiff > maxCharDelta

        if (shouldSend) {
            lastUpdateTime = System.currentTimeMillis()
            lastTextLength = data.text.length
        }
        return shouldSend
    }

    fun sendText(data: String) {
        val questionData = buildQuestion(data)
        val method = "/ai/chat"
        val gson = Gson()
        val json = gson.toJson(questionData)
        // The builder belongs to this call only, so fragments from separate sendText calls never
        // mix.
        val builder = StringBuilder()
        mutableState.value = SendState.Sending
        NetWorkUtils.postStreamRequest(method, json = json, callback = object : ResultCallback<String> {
            override fun handleError(error: String) {
                AppLogger.log("$tag  handleError-> error:$error")
                mutableState.value = SendState.Finished.Failed(error)
            }

            override fun handleResponse(response: String?) {
                try {
                    val type = TypeToken.getParameterized(
                        Response::class.java, AiChatAnswerData::class.java
                    ).type
                    val reply = gson.fromJson<Response<AiChatAnswerData>>(
                        response, type
                    )
                    // A reply without data counts as a failure. Codes 4006 and 5001–5003 report
                    // just the number, and 4009 also shows the message as a toast. Other codes use
                    // the message, falling back to the code when the message is null.
                    if (reply.data == null) {
                        val errorMessage = when (reply.code) {
                            4006 -> "${reply.code}"
                            5001, 5002, 5003 -> "${reply.code}"
                            4009 -> {
                                ToastUtils.showLong(reply.message)
                                reply.message
                            }
                            else -> reply.message
                        }
                        AppLogger.log("$tag Response Message:$errorMessage")
                        mutableState.value = SendState.Finished.Failed(errorMessage ?: "${reply.code}")
                        return
                    }
                    val answerData = reply.data
                    if (answerData != null) {
                        builder.append(answerData.text)
                        if (answerData.ended == 1) {
                            // Copying questionData keeps the question's model field for the TTS
                            // request.
                            speakQuestion(questionData.copy(text = builder.toString()))
                        }
                        // Emits the accumulated text rather than the fragment, so collectors
                        // always get the whole answer so far.
                        answerChannel.tryEmit(answerData.copy(text = builder.toString()))
                    }
                    // Set after every fragment, not only the last one.
                    mutableState.value = SendState.Finished.Success
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A parse failure reports the raw response, or "null" when there was none.
                    mutableState.value = SendState.Finished.Failed(response ?: "null")
                }
            }
        })
    }
}
