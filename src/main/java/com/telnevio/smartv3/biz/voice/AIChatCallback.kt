/*
 * Handles each answer chunk for one query: it forwards some chunks to the watch as BleVoice text
 * and writes the chunk's text into the last stored VoiceMessage. The fields index and lastSendTime
 * persist across calls, so one instance must serve one query's whole stream. The first chunk and a
 * chunk with ended == 1 are always sent. Other chunks are throttled. On error, it clears
 * VoiceManager.isAiTaskRunning, then shows a toast and routes known codes to events or to a device
 * error message.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.AppConfig
import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AIAnswer
import com.telnevio.smartv3.util.getStringRes
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleVoice

class AIChatCallback(val query: String) : ResultCallback<AIAnswer> {
    /**
     * Counts non-null answers handled. It is pre-incremented at the send check, so the first
     * answer sees 1.
     */
    private var index = 0
    /**
     * Starts at construction time and is reset after every send. The throttle below compares
     * against it.
     */
    private var lastSendTime = System.currentTimeMillis()
    override fun handleResponse(answer: AIAnswer?) {
        Logger2.instance.log("AIManager VoiceManager AIChat handleResponse -> $query $answer")
        if (answer != null) {
            // A shared lambda, so every branch sends the same way. It appends the label when
            // enabled, builds a type 1 BleVoice with the current voice mode, and records the send
            // time.
            val send = {
                val text = if (AppConfig.instance.aiLabelEnabled) {
                    answer.text + "\n " + getStringRes(R.string.ai_generated_label)
                } else {
                    answer.text
                }
                val bleVoice = BleVoice(
                    mType = 1,
                    mVoiceMode = VoiceManager.mVoiceMode,
                    mTimestamp = System.currentTimeMillis(),
                    mContent = text,
                )
                VoiceManager.sendAudioTextToDevice(bleVoice)
                BleConnector.disableStreamLog = true
                lastSendTime = System.currentTimeMillis()
            }
            // Size is counted in bytes of the answer text alone. The label that send appends is
            // not included in this check.
            val data = answer.text.toByteArray()
            // The first and the final chunk always go to the device; others only if short enough and not too frequent
            when {
                ++index == 1 || answer.ended == 1 -> send()
                else -> if (data.size < BleVoice.CONTENT_MAX_LENGTH) {
                    // Example: after a send at t=1000 ms, a chunk at t=1100 is dropped and one at
                    // t=1130 is sent. Dropped chunks are not queued.
                    if (System.currentTimeMillis() - lastSendTime > 120) {
                        send()
                    }
                }
            }
            val sp = SpStore.userSp
            // A missing or malformed stored list becomes an empty list. In that case lastOrNull is
            // null and nothing is saved or posted.
            val list = try {
                JsonParser.parseString(sp.getString(VoiceMessage::class.java.name + "_list")).asJsonArray.map {
                    Gson().fromJson(it, VoiceMessage::class.java)
                }
            } catch (e: Exception) {
                emptyList()
            }.toMutableList()
            val msg = list.lastOrNull()
            if (msg != null) {
                // Only the last message with mStatus 1 is updated. That is the pending reply
                // placeholder appended by AiTranscriptionsAudioFileCallback. Once ended == 1 sets
                // it to 0, later chunks leave it alone.
                if (msg.mStatus == 1) {
                    if (answer.ended == 1) {
                        msg.mStatus = 0
                        VoiceManager.isAiTaskRunning = false
                    }
                    // Replaces the content rather than appending to it.
                    msg.mContent = answer.text
                    sp.put(VoiceMessage::class.java.name + "_list", Gson().toJson(list))
                    // Posted after the list is saved, so listeners reading storage see the new
                    // text.
                    VoiceManager.postEvent("SEND_VOICE")
                }
            }
        }
    }

    override fun handleError(error: String) {
        Logger2.instance.log("AIManager VoiceManager AIChat -> error:${error}, index:$index")
        // Cleared before any branching, so every error ends the AI task.
        VoiceManager.isAiTaskRunning = false
        // Errors containing "200" (other than code 2004) and socket exceptions are only logged:
        // no toast and no error sent to the device.
        if ((error.contains("200") && error != "2004") || error.startsWith("java.net.SocketException")) {
            Logger2.instance.log("AIManager VoiceManager AIChat -> error:, index:$index")
        } else {
            // The raw error string is toasted first. For "2004" a second toast follows.
            ToastUtils.showLong(error)

            Logger2.instance.log("AIManager VoiceManager AIChat ->  error: 11 $error" )

            // "4006", "5001", "5002" and "5003" each post AI_VOICE_TIP_MEMBER with the code. The
            // literal "null" sends the common error to the device. "2004" sends nothing to the
            // device. Any other string sends the network error.
            when (error) {
                "2004" -> {
                    ToastUtils.showLong(R.string.login_user_info_error)
                }
                "4006" -> {
                    VoiceManager.postEvent("AI_VOICE_TIP_MEMBER", error)
                }
                "null" -> {
                    VoiceManager.sendError(getStringRes(R.string.voice_assistant_common_error))
                }
                "5001" -> {
                    VoiceManager.postEvent("AI_VOICE_TIP_MEMBER", error)
                }
                "5002" -> {
                    VoiceManager.postEvent("AI_VOICE_TIP_MEMBER", error)
                }
                "5003" -> {
                    VoiceManager.postEvent("AI_VOICE_TIP_MEMBER", error)
                }
                else -> {
                    VoiceManager.sendError(getStringRes(R.string.voice_assistant_network_error))
                }
            }
        }
    }
}
