/*
 * Collects streamed TTS text from WebSocketManager into a shared StringBuilder. After every chunk
 * it republishes one mutable AIAnswer to AIManager.callback. Emotion events reuse the same
 * AIAnswer by switching its type for one dispatch and then restoring it.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.toInt
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.biz.voice.ai.WebSocketManager
import com.telnevio.smartv3.model.AIAnswer
import com.telnevio.smartv3.model.AIFunctionType

class StreamCallback(private val builder: StringBuilder, private val answer: AIAnswer) :
    WebSocketManager.OnCallback {
    override fun onTtsStart() {

    }

    override fun onTtsText(text: String, isFinal: Boolean) {
        LogUtils.d("AIManager onTtsText  text = ${text} , isFinal = ${isFinal}  ")

        // The builder is never cleared here, so each chunk is added to all the earlier text.
        builder.append(text)
        answer.ended = isFinal.toInt()
        if (isFinal) {
            answer.text = builder.toString()
        } else {
            // Partial text is marked with "...": the chunks "Hel" then "lo" publish "Hel..." and
            // "Hello...", and the final chunk publishes "Hello".
            answer.text = "${builder}..."
        }
        AIManager.callback?.handleResponse(answer)
    }

    override fun onSttText(text: String, isFinal: Boolean) {
        LogUtils.d("AIManager onSttText  text = ${text} , isFinal = ${isFinal}  ")
    }

    override fun onEmotion(emotion: String) {
        checkAISop(emotion)
    }

    override fun onTtsStop() {

    }

    // Forwards the device emotion to the current AI callback when AI is enabled
    private fun checkAISop(emotion: String) {
        // Emotions are forwarded only when AI is enabled and a callback is set.
        if (AndroidVersionConfig.isAiEnabled()) {
            AIManager.callback?.let {
                answer.let { answer ->
                    val previousType = answer.type
                    answer.type = AIFunctionType.DEVICE_EMOTION
                    answer.text = emotion
                    it.handleResponse(answer)
                    // The type is restored so later onTtsText updates keep the original type, but
                    // text keeps the emotion until the next chunk overwrites it.
                    answer.type = previousType
                }
            }
        }
    }
}
