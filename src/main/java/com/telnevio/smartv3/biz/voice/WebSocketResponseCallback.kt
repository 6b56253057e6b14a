/*
 * Consumes WebSocket AI conversation events. Transcripts are shown as input and, once final,
 * stored as an input plus a pending reply in the preference-backed history. Answer pieces build up
 * in answerBuilder and go to the watch and into that pending reply. TTS start and stop become
 * record-packet updates, and emotions are sent when supported. The shared answerBuilder and
 * aiAnswerRef are reset after each final piece.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.toEmotion
import com.android.mltcode.paycertificationapi.toInt
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.voice.ai.WebSocketManager
import com.telnevio.smartv3.model.AIAnswer
import com.telnevio.smartv3.model.AIFunctionType
import com.telnevio.smartv3.util.getString
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleRecordPacket
import com.valrevia.smable3.entity.BleVoice
import kotlin.jvm.internal.Ref

class WebSocketResponseCallback(
    private val answerBuilder: StringBuilder,
    private val aiAnswerRef: Ref.ObjectRef<AIAnswer>
) : WebSocketManager.OnCallback {

    /**
     * Counts pieces passed to handMessage since the last final piece; 1 marks the first piece of
     * an answer.
     */
    private var index = 0
    /**
     * Time of the last text sent to the device, used to throttle intermediate pieces.
     */
    private var lastSendTime = System.currentTimeMillis()

    /**
     * Only a final call appends a new input/reply pair to history.
     */
    override fun onSttText(text: String, isFinal: Boolean) {
        LogUtils.d("AIManager VoiceManager onSttText  text = $text , isFinal = $isFinal  ")

        //发送输入结果
        VoiceManager.sendTranslationResultInput(text)
        if (!isFinal) return

        //插入数据
        val inputItem = VoiceMessage(mType = 1, mContent = text)
        val replyItem = VoiceMessage(mType = 2, mContent = "", mStatus = 1, mAIMode = VoiceManager.mAIMode)
        val preferences = SpStore.getUserSp()
        val list = try {
            JsonParser.parseString(preferences.getString(VoiceMessage::class.java.name + "_list"))
                .asJsonArray
                .map { Gson().fromJson(it, VoiceMessage::class.java) }
        } catch (e: Exception) {
            emptyList()
        }.toMutableList()
        VoiceManager.postEvent("SEND_VOICE_START_AUTO_REFRESH")
        list.add(inputItem)
        list.add(replyItem)
        SpStore.getUserSp().put(VoiceMessage::class.java.name + "_list", Gson().toJson(list))
        VoiceManager.postEvent("SEND_VOICE")
    }

    override fun onTtsText(text: String, isFinal: Boolean) {
        LogUtils.d("AIManager VoiceManager onTtsText  text = $text , isFinal = $isFinal  ")
        // Example: "Hel" then "lo" as final give "Hel..." with ended 0, then "Hello" with ended 1.
        answerBuilder.append(text)
        aiAnswerRef.element.ended = isFinal.toInt()
        aiAnswerRef.element.text = if (isFinal) answerBuilder.toString() else answerBuilder.toString() + "..."
        handMessage(aiAnswerRef.element)
        if (isFinal) {
            // A fresh answer and cleared buffer let the next reply start empty, and index 0 lets
            // its first piece bypass the throttle.
            aiAnswerRef.element = AIAnswer(AIFunctionType.AI, ended = 0)
            answerBuilder.clear()
            index = 0
        }
    }

    override fun onTtsStart() {
        BleConnector.sendObject(BleKey.RECORD_PACKET, BleKeyFlag.UPDATE, BleRecordPacket().apply {
            mStatus = 6
        })
    }

    override fun onTtsStop() {
        BleConnector.sendObject(BleKey.RECORD_PACKET, BleKeyFlag.UPDATE, BleRecordPacket().apply {
            mStatus = 7
        })
    }

    override fun onEmotion(emotion: String) {
        // Emotions reach the device only when DeviceStatus reports support.
        if (DeviceStatus.isEmotionSupported) {
            VoiceManager.sendAudioTextToDevice(
                BleVoice(
                    mVoiceMode = VoiceManager.mVoiceMode,
                    mType = 2,
                    mTimestamp = System.currentTimeMillis(),
                    mEmotion = emotion.toEmotion()
                )
            )
        }
    }


    private fun handMessage(data: AIAnswer?) {
        AppLogger.log("AIManager VoiceManager AIChat handleResponse -> $data")
        data ?: return
        //中间结果节流：内容超长或距上次发送不足600毫秒时不发送
        if (++index != 1 && data.ended != 1) {
            if (data.text.toByteArray().size >= BleVoice.CONTENT_MAX_LENGTH || System.currentTimeMillis() - lastSendTime <= 600) {
                return
            }
        }
        var sendText = data.text
        //需要时附加AI生成标识
        if (DeviceStatus.isF9Supported) {
            // The label goes only to the device; stored history keeps data.text without it.
            sendText += "\n " + getString(R.string.ai_generated_label)
        }
        val voice = BleVoice(
            mVoiceMode = VoiceManager.mVoiceMode,
            mType = 1,
            mTimestamp = System.currentTimeMillis(),
            mContent = sendText
        )
        VoiceManager.sendAudioTextToDevice(voice)
        BleConnector.disableStreamLog = true
        lastSendTime = System.currentTimeMillis()
        val preferences = SpStore.getUserSp()
        val list = try {
            JsonParser.parseString(preferences.getString(VoiceMessage::class.java.name + "_list"))
                .asJsonArray
                .map { Gson().fromJson(it, VoiceMessage::class.java) }
        } catch (e: Exception) {
            emptyList()
        }.toMutableList()
        val last = list.last()
        // Only a pending last entry (mStatus 1) is updated; the final piece sets mStatus 0 and
        // clears isAiTaskRunning, so RealTimeSpeechDownloader accepts a new query.
        if (last.mStatus == 1) {
            if (data.ended == 1) {
                last.mStatus = 0
                VoiceManager.isAiTaskRunning = false
            }
            last.mContent = data.text
            SpStore.getUserSp().put(VoiceMessage::class.java.name + "_list", Gson().toJson(list))
            VoiceManager.postEvent("SEND_VOICE")
        }
    }
}
