/*
 * Consumes WebSocket AI chat events. Final speech-to-text adds a user message and a pending answer
 * to the stored chat history. Streamed TTS text builds up in answerBuilder into the AIAnswer held
 * by aiAnswerRef. handMessage sends that answer to the device with throttling and writes it into
 * the pending history entry. The final chunk marks the entry done, clears the AI-task flag, and
 * resets the builder, the answer and index for the next reply.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.SmaConfig
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.mapToDeviceEmotion
import com.android.mltcode.paycertificationapi.toInt
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.voice.ai.WebSocketManager
import com.telnevio.smartv3.model.AIAnswer
import com.telnevio.smartv3.model.AIFunctionType
import com.telnevio.smartv3.util.getResString
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleRecordPacket
import com.valrevia.smable3.entity.BleVoice
import kotlin.jvm.internal.Ref

class WebSocketAnswerCallback(
    private val answerBuilder: StringBuilder,
    private val aiAnswerRef: Ref.ObjectRef<AIAnswer>
) : WebSocketManager.OnCallback {

    /**
     * This counts chunks handled since the last final chunk. Its value of 1 marks the first chunk
     * of a reply.
     */
    private var index = 0
    /**
     * This is the time of the last chunk actually sent to the device, which the 600 ms gap is
     * measured from.
     */
    private var lastSendTime = System.currentTimeMillis()

    private fun handMessage(aiAnswer: AIAnswer?) {
        Logger2.log("AIManager VoiceManager AIChat handleResponse -> $aiAnswer")
        if (aiAnswer == null) return

        index++
        // Intermediate chunks are throttled: only sent when short enough and at least 600 ms apart
        if (index != 1) {
            // The first and final chunks always pass. For example, a middle chunk 400 ms after the
            // last send is dropped, while one 700 ms later goes out if its UTF-8 size is below
            // CONTENT_MAX_LENGTH. A dropped chunk updates neither the device nor the history.
            // Because text is cumulative, the next chunk that passes carries everything.
            if (aiAnswer.ended != 1) {
                val byteSize = aiAnswer.text.toByteArray().size
                if ((byteSize >= BleVoice.CONTENT_MAX_LENGTH) || (System.currentTimeMillis() - lastSendTime) <= 600) {
                    return
                }
            }
        }
        var content = aiAnswer.text
        // The label is added only to the copy sent to the device. The history stores aiAnswer.text
        // without it.
        if (SmaConfig.AiGeneratedContentLabel) {
            content += ("\n " + getResString(R.string.ai_generated_label))
        }
        VoiceManager.sendAudioTextToDevice(
            BleVoice(
                1, 0, VoiceManager.mVoiceMode, null, System.currentTimeMillis(), content
            )
        )
        BleConnector.disableStreamLog = true
        lastSendTime = System.currentTimeMillis()
        val spUtils = SpStore.userSp
        val messages: List<VoiceMessage> = try {
            JsonParser.parseString(spUtils.getString(VoiceMessage::class.java.name + "_list"))
                .asJsonArray.map { Gson().fromJson(it, VoiceMessage::class.java) }
        } catch (e: Exception) {
            emptyList()
        }
        val list = messages.toMutableList()
        // Expects the pending answer added by onSttText or RealTimeDownloader to be the last
        // entry. An empty history is left alone.
        val message = list.lastOrNull() ?: return
        // Once a final chunk sets the status to 0, later calls leave that entry untouched.
        if (message.mStatus == 1) {
            if (aiAnswer.ended == 1) {
                message.mStatus = 0
                VoiceManager.isAiTaskRunning = false
            }
            // Text that is not final still ends with "...", so the history shows the answer as
            // unfinished.
            message.mContent = aiAnswer.text
            SpStore.userSp.put(VoiceMessage::class.java.name + "_list", Gson().toJson(list))
            VoiceManager.postEvent("SEND_VOICE")
        }
    }

    override fun onEmotion(emotion: String) {
        // When emotions are enabled, a type 2 packet carries the mapped emotion and no text.
        if (SmaConfig.emotionEnabled) {
            VoiceManager.sendAudioTextToDevice(
                BleVoice(
                    2, 0, VoiceManager.mVoiceMode, emotion.mapToDeviceEmotion(), System.currentTimeMillis()
                )
            )
        }
    }

    /**
     * Only a final call appends a new user/pending-answer pair.
     */
    override fun onSttText(text: String, isFinal: Boolean) {
        LogUtils.d("AIManager VoiceManager onSttText  text = $text , isFinal = $isFinal  ")
        VoiceManager.sendTranslationResultInput(text)
        // Partial text reaches the translation input only; the history is left as it is.
        if (!isFinal) return

        val spUtils = SpStore.userSp
        val messages: List<VoiceMessage> = try {
            JsonParser.parseString(spUtils.getString(VoiceMessage::class.java.name + "_list"))
                .asJsonArray.map { Gson().fromJson(it, VoiceMessage::class.java) }
        } catch (e: Exception) {
            emptyList()
        }
        val list = messages.toMutableList()
        VoiceManager.postEvent("SEND_VOICE_START_AUTO_REFRESH")
        list.add(
            VoiceMessage(
                mType = 1,
                mContent = text,
            )
        )
        // This is the same pending placeholder RealTimeDownloader adds, which handMessage later
        // fills in.
        list.add(
            VoiceMessage(
                mType = 2,
                mContent = "",
                mStatus = 1,
                mMode = VoiceManager.mAIMode,
            )
        )
        SpStore.userSp.put(VoiceMessage::class.java.name + "_list", Gson().toJson(list))
        VoiceManager.postEvent("SEND_VOICE")
    }

    /**
     * TTS start is reported as an UPDATE record packet with status 6, and onTtsStop sends status
     * 7.
     */
    override fun onTtsStart() {
        BleConnector.sendObject(BleKey.RECORD_PACKET, BleKeyFlag.UPDATE,
            BleRecordPacket().apply {
                mStatus = 6
            }
        )
    }

    override fun onTtsStop() {
        BleConnector.sendObject(BleKey.RECORD_PACKET, BleKeyFlag.UPDATE,
            BleRecordPacket().apply {
                mStatus = 7
            }
        )
    }

    override fun onTtsText(text: String, isFinal: Boolean) {
        LogUtils.d("AIManager VoiceManager onTtsText  text = $text , isFinal = $isFinal  ")

        // Each chunk is appended, so the text is the whole answer so far, and ended becomes 1 only
        // on the final chunk.
        answerBuilder.append(text)
        aiAnswerRef.element.ended = isFinal.toInt()
        // For example, "Hel" and then "lo" give "Hel..." and then "Hello...". A final "!" then
        // gives "Hello!".
        aiAnswerRef.element.text = if (isFinal) {
            answerBuilder.toString()
        } else {
            answerBuilder.toString() + "..."
        }
        handMessage(aiAnswerRef.element)

        // The reset runs after handMessage, so the final text is handled first. The ref gets a new
        // AIAnswer instead of the old one being changed. Holders of aiAnswerRef see the fresh
        // object, and the previous one keeps the final text.
        if (isFinal) {
            aiAnswerRef.element = AIAnswer(AIFunctionType.AI, ended = 0)
            answerBuilder.clear()
            // Resetting index lets the first chunk of the next reply skip the throttle.
            index = 0
        }
    }
}
