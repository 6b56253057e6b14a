/*
 * Handles a streamed chat answer the same way as the AI chat handler: chunks are throttled to the
 * watch over BLE, and the last stored voice message is updated while it is still in status 1. Here
 * the send interval is 500 ms and no label is appended. Errors are simpler: anything containing
 * "200" is only logged, and everything else is toasted and mapped to a common or network error.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.AppLogger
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

class DuserStreamChatHandler : ResponseHandler<AIAnswer> {
    private var index = 0
    private var lastSendTime = System.currentTimeMillis()

    override fun handleResponse(data: AIAnswer?) {
        data ?: return
        index++
        val isNeedSendData = if (index == 1 || data.ended == 1) {
            true
        } else {
            when {
                // 超过单包长度的中间结果不发送
                data.text.toByteArray().size >= BleVoice.CONTENT_MAX_LENGTH -> false
                // 限制发送时间
                System.currentTimeMillis() - lastSendTime > 500 -> true
                else -> false
            }
        }
        if (isNeedSendData) {
            VoiceManager.sendAudioTextToDevice(BleVoice(
                mType = 1, mVoiceMode = VoiceManager.mVoiceMode,
                mTimestamp = System.currentTimeMillis(), mContent = data.text
            ))
            BleConnector.setDisableStreamLog(true)
            lastSendTime = System.currentTimeMillis()
        }

        val prefs = SpStore.getUserSp()
        val voiceMessages: MutableList<VoiceMessage> = try {
            JsonParser.parseString(prefs.getString(VoiceMessage::class.java.name + "_list")).asJsonArray.map {
                Gson().fromJson(it, VoiceMessage::class.java)
            }
        } catch (e: Exception) {
            emptyList()
        }.toMutableList()
        // No stored list, or an empty one, ends handling here without posting an event.
        val lastVoiceMessage = voiceMessages.lastOrNull() ?: return
        if (lastVoiceMessage.mStatus == 1) {
            if (data.ended == 1) {
                lastVoiceMessage.mStatus = 0
                VoiceManager.isAiTaskRunning = false
            }
            // Overwrites the stored content with this chunk's text rather than appending; the
            // final chunk's status 0 stops later chunks from matching.
            lastVoiceMessage.mContent = data.text
            SpStore.getUserSp().put(VoiceMessage::class.java.name + "_list", Gson().toJson(voiceMessages))
            VoiceManager.postEvent("SEND_VOICE")
        }
    }

    override fun handleError(error: String) {
        AppLogger.log("AIManager VoiceManager duserStreamChat -> error:$error")
        VoiceManager.isAiTaskRunning = false
        // Unlike the AI chat handler, "2004" also matches here and is only logged.
        if (error.contains("200")) {
            AppLogger.log("AIManager VoiceManager duserStreamChat -> error:异常中断, index:$index")
        } else {
            ToastUtils.showLong(error)
            when (error) {
                "null" ->   VoiceManager.sendError(getStringById(R.string.voice_assistant_common_error))
                else ->  VoiceManager.sendError(getStringById(R.string.voice_assistant_network_error))
            }
        }
    }
}
