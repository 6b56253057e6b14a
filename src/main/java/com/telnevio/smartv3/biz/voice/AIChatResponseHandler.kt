/*
 * Handles streamed AI chat answers for one query. Each non-null chunk may be forwarded to the
 * watch over BLE, and it also updates the last stored voice message in user preferences before
 * posting a refresh event. Forwarding is throttled: the first chunk and the final chunk (ended ==
 * 1) always go out. Intermediate chunks go out only when they are under the single-packet byte
 * limit and arrive more than 120 ms after the previous send. Errors clear the running-task flag
 * and are either only logged or shown and mapped to a device error or event.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AIAnswer
import com.telnevio.smartv3.util.getStringById
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleVoice

class AIChatResponseHandler(private val query: String) : ResponseHandler<AIAnswer> {
    /**
     * Counts the non-null chunks received; the value 1 marks the first chunk, which is always
     * sent.
     */
    private var index = 0
    /**
     * Starts at construction time, so the first throttle window runs from when the handler was
     * created, though chunk 1 bypasses it anyway.
     */
    private var lastSendTime = System.currentTimeMillis()

    override fun handleResponse(data: AIAnswer?) {
        AppLogger.log("AIManager VoiceManager AIChat handleResponse -> $query $data")
        data ?: return
        index++
        val isNeedSendData = if (index == 1 || data.ended == 1) {
            true
        } else {
            when {
                // 超过单包长度的中间结果不发送
                data.text.toByteArray().size >= BleVoice.CONTENT_MAX_LENGTH -> false
                // 限制发送时间
                System.currentTimeMillis() - lastSendTime > 120 -> true
                else -> false
            }
        }

        if (isNeedSendData) {
            // The label is appended only to what goes to the device; the stored message below
            // keeps the plain chunk text.
            val text = data.text + if (DeviceCapabilities.isF9Supported) "\n ${getStringById(R.string.ai_generated_label)}" else ""
            VoiceManager.sendAudioTextToDevice(BleVoice(
                mType = 1, mVoiceMode = VoiceManager.mVoiceMode,
                mTimestamp = System.currentTimeMillis(), mContent = text
            ))
            BleConnector.setDisableStreamLog(true)
            lastSendTime = System.currentTimeMillis()
        }

        val prefs = SpStore.getUserSp()
        // A missing or malformed JSON list falls back to an empty list, and the next line then
        // returns without touching storage or posting an event.
        val voiceMessages: MutableList<VoiceMessage> = try {
            JsonParser.parseString(prefs.getString(VoiceMessage::class.java.name + "_list")).asJsonArray.map {
                Gson().fromJson(it, VoiceMessage::class.java)
            }
        } catch (e: Exception) {
            emptyList()
        }.toMutableList()
        val lastVoiceMessage = voiceMessages.lastOrNull() ?: return
        if (lastVoiceMessage.mStatus == 1) {
            if (data.ended == 1) {
                lastVoiceMessage.mStatus = 0
                VoiceManager.isAiTaskRunning = false
            }
            // Replaces rather than appends, so the stored reply always equals the latest chunk's
            // text; a final chunk also sets status 0, so later chunks no longer match.
            lastVoiceMessage.mContent = data.text
            SpStore.getUserSp().put(VoiceMessage::class.java.name + "_list", Gson().toJson(voiceMessages))
            VoiceManager.postEvent("SEND_VOICE")
        }
    }

    override fun handleError(error: String) {
        AppLogger.log("AIManager VoiceManager AIChat -> error:$error, index:$index")
        VoiceManager.isAiTaskRunning = false
        // Example: "2001" or a SocketException message is only logged, while "2004" contains "200"
        // but is excluded, so it reaches the toast branch.
        if ((error.contains("200") && error != "2004") || error.startsWith("java.net.SocketException")) {
            AppLogger.log("AIManager VoiceManager AIChat -> error:, index:$index")
        } else {
            // The raw error string is toasted first, and then the code-specific handling below
            // runs as well.
            ToastUtils.showLong(error)
            AppLogger.log("AIManager VoiceManager AIChat ->  error: 11 $error")
            when (error) {
                "2004" -> ToastUtils.showLong(R.string.login_user_info_error)
                "4006", "5001", "5002", "5003" ->VoiceManager. postEvent("AI_VOICE_TIP_MEMBER", error)
                "null" -> VoiceManager.sendError(getStringById(R.string.voice_assistant_common_error))
                else -> VoiceManager.sendError(getStringById(R.string.voice_assistant_network_error))
            }
        }
    }
}
